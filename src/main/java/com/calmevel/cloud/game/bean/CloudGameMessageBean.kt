package com.calmevel.cloud.game.bean

import androidx.annotation.Keep
import com.calmevel.cloud.game.enums.MessageTypeEnum

/** A message to the cloud instance: its type and its JSON data. */
@Keep
class CloudGameMessageBean(val type: MessageTypeEnum, val data: String)
