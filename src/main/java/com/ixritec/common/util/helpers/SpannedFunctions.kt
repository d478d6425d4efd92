/*
 * Shortcuts that render marked-up text into a TextView or TextSwitcher through
 * GldSpannableBuilder. The setSpannedText(String) forms switch bold on, and the default forms keep
 * the builder's initial settings. The lambda forms return a configured builder, and the caller
 * finishes it with apply.
 */
package com.ixritec.common.util.helpers

import android.widget.TextSwitcher
import android.widget.TextView

fun TextView.setSpannedText(text: String) {
    // apply already writes the text into the view; the run block then assigns the same result
    // again.
    setSpannedText { bold() }.apply(text).run { this@setSpannedText.text = this }
}

fun TextSwitcher.setSpannedText(text: String) {
    setSpannedText { bold() }.apply(text).run { this@setSpannedText.setText(this) }
}

fun TextView.setDefaultSpannedText(text: String) {
    setSpannedText { }.apply(text).run { this@setDefaultSpannedText.text = this }
}

fun TextSwitcher.setDefaultSpannedText(text: String) {
    setSpannedText { }.apply(text).run { this@setDefaultSpannedText.setText(this) }
}

fun TextView.setSpannedText(init: GldSpannableBuilder.() -> Unit) = GldSpannableBuilder(this).apply(init)
fun TextSwitcher.setSpannedText(init: GldSpannableBuilder.() -> Unit) = GldSpannableBuilder(this).apply(init)
