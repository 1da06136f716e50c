package com.calmevel.merchant.page.user

import textwatch.TextChangeListener
import textwatch.TextChangeWatcher
import watcher.PhoneTextListener

/** The bind page's phone input watcher: TextChangeWatcher's 3-4-4 format, told to one PhoneTextListener. */
class PhoneTextWatcher : TextChangeWatcher() {
    private var lastLength = 0

    fun setListener(listener: PhoneTextListener) {
        addListener(object : TextChangeListener() {
            override fun onTextChanged(editTextString: String?, checkByRegax: Boolean) {
                val length = editTextString?.length ?: 0
                listener.onPhoneChanged(editTextString, length < lastLength)
                lastLength = length
            }
        })
    }
}
