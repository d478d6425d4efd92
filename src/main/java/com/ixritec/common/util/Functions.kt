/*
 * String and clipboard helpers. appName reads its resource through the global application context,
 * getFromHtml parses markup in legacy mode, and copyToBuffer replaces the primary clip with plain
 * text labelled by the app name.
 */
package com.ixritec.common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat

import com.ixritec.common.R
import com.ixritec.common.util.helpers.asString

fun appName() = R.string.app_name.asString()

fun String.getFromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

fun Context.copyToBuffer(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(appName(), text))
}
