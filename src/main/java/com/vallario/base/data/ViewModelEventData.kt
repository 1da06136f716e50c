/*
 * Immutable event payload whose defaults describe an EVENT_NONE event with empty text.
 */
package com.vallario.base.data

data class ViewModelEventData(
	val type: ViewModelEventType = ViewModelEventType.EVENT_NONE,
	val pageStatus: Int = -1,
	val title: String = "",
	val desc: String = "",
	val toastType: Int = 0,
	val retryText: String? = ""
)
