/*
 * Message envelope exchanged with the IM WebSocket server; toJson serializes every field with
 * Gson, and unset fields default to empty strings and user ID 0.
 */
package com.library.im.bean

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
internal class ImMessageBean {

	// 消息类型：hello、route
	var type: String? = ""

	// 动作：hello、success、failure、run
	var action: String? = ""

	// 标识
	var token: String? = ""

	// 用户ID
	var userId: Long? = 0L

	// 路由地址
	var route: String? = ""

	// app的包名
	var pkgName: String? = ""

	// 激活环境
	var active: String? = ""

	fun toJson(): String = Gson().toJson(this)
}
