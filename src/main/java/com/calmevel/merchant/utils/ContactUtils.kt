package com.calmevel.merchant.utils

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract

/**
 * Opens the system contacts editor with a name and phone number filled in.
 */
object ContactUtils {
    fun addContact(activity: Activity, name: String, phone: String) {
        val intent = Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone)
        activity.startActivity(intent)
    }
}
