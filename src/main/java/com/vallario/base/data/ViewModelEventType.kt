package com.vallario.base.data

/**
 * What a view model asks of its screen.
 */
enum class ViewModelEventType {
    EVENT_NONE,
    EVENT_SHOW_LOADING,
    EVENT_DISMISS_LOADING,
    EVENT_TOAST,
    EVENT_PAGE_STATUS,
    EVENT_PAGE_SUCCEED,
    EVENT_FINISH
}
