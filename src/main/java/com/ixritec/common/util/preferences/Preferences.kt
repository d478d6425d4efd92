/*
 * Each Entry binds one key and fetches the private file from the global context on every call.
 * Entries therefore work only after the application is created, and they always see the latest
 * stored values.
 */
package com.ixritec.common.util.preferences

import android.content.Context
import android.content.SharedPreferences

import com.ixritec.common.gui.IxriTecApplication

/**
 * Entries of the app's SharedPreferences file "preferences".
 */
object Preferences {
    val activeSessionId = Entry("active_session_id")
    val gdprConsent = Entry("gdpr_consent")

    private val preferences: SharedPreferences
        get() = IxriTecApplication.context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    class Entry(private val key: String) {
        fun getString(): String? = preferences.getString(key, null)
        fun putBoolean(value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    }
}
