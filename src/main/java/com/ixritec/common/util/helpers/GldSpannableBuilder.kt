/*
 * Turns a string with inline markers into styled text and shows it in a TextView or TextSwitcher.
 * Callers configure the builder with bold, link, foreground, background, onClick or copyOnClick,
 * then call apply. apply first resolves one link marker through setLinksSpan, then styles and
 * strips each "**" pair, then writes the result into the view. The action and clickableSpan fields
 * carry the click behaviour from configuration into the spans. The crossout flavor gets a
 * background highlight by default, and every other flavor gets a foreground colour.
 */
package com.ixritec.common.util.helpers

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.annotation.ColorRes

import com.ixritec.common.R
import com.ixritec.common.util.copyToBuffer

/**
 * The result is written only when view is a TextView or a TextSwitcher; setText ignores any other
 * View.
 */
class GldSpannableBuilder(private var view: View) {

    private var bold = true
    private var link = false
    private var foreground = !isCrossout()
    private var foregroundColorRes = R.color.highlightTextSpanColor
    private var background = isCrossout()
    private var backgroundColorRes = R.color.highlight
    /**
     * action is used by the "**" fragments, and clickableSpan by "##" links. setLinksSpan replaces
     * clickableSpan when it finds a "[text](http...)" link.
     */
    private var action: (() -> Unit)? = null
    private var clickableSpan: ClickableSpan? = null

    fun bold(value: Boolean = true) { bold = value }
    fun link(value: Boolean = true) { link = value }
    fun foreground(@ColorRes colorRes: Int) { foreground = true; foregroundColorRes = colorRes }
    fun background(@ColorRes colorRes: Int) { background = true; backgroundColorRes = colorRes }

    /**
     * The span reads the action field when it is clicked, not when it is built, so a later onClick
     * call also changes what an already-built span does.
     */
    fun onClick(action: () -> Unit) {
        this.action = action
        clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) { this@GldSpannableBuilder.action?.invoke() }
        }
    }

    fun copyOnClick(infoToCopy: String) {
        onClick { view.context.copyToBuffer(infoToCopy) }
    }

    // Styles every "**...**" fragment and strips the markers, then shows the result in the view.
    fun apply(text: String): SpannableStringBuilder {
        val spanConstraintsForFront = Spanned.SPAN_INCLUSIVE_INCLUSIVE
        val spanConstraintsForBackground = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

        return SpannableStringBuilder(text).setLinksSpan().apply {
            while (true) {
                // Each fragment gets a fresh ClickableSpan. One span object cannot cover two
                // separate ranges.
                val optionalAction = if (action != null) object : ClickableSpan() {
                    override fun onClick(view: View) { action?.invoke() }
                } else null

                // indexOf returns -1 when no marker is found, so the index becomes 1. The break
                // below tests for that value. For "a **b** c", initialIndex is 4 and finalIndex is
                // 5, so the spans cover "b".
                val initialIndex = indexOf("**") + 2
                val finalIndex =  indexOf("**", initialIndex)

                // The loop ends when there is no opening marker or no closing marker. An unpaired
                // "**" stays in the text.
                if (initialIndex == 1 || finalIndex == -1) break

                if (bold) {
                    setSpan(StyleSpan(Typeface.BOLD), initialIndex, finalIndex, spanConstraintsForFront)
                    // Setting an already attached span again only moves its range, so the fragment
                    // keeps one click span. It gets that span only if at least one style flag is
                    // on.
                    optionalAction?.let { setSpan(it, initialIndex, finalIndex, spanConstraintsForFront) }
                }

                if (link) {
                    setSpan(UnderlineSpan(), initialIndex, finalIndex, spanConstraintsForFront)
                    optionalAction?.let { setSpan(it, initialIndex, finalIndex, spanConstraintsForFront) }
                }

                if (background) {
                    setSpan(BackgroundColorSpan(backgroundColorRes.asColor()), initialIndex, finalIndex, spanConstraintsForBackground)
                    optionalAction?.let { setSpan(it, initialIndex, finalIndex, spanConstraintsForFront) }
                }

                if (foreground) {
                    setSpan(ForegroundColorSpan(foregroundColorRes.asColor()), initialIndex, finalIndex, spanConstraintsForFront)
                    optionalAction?.let { setSpan(it, initialIndex, finalIndex, spanConstraintsForFront) }
                }
                // The closing marker is deleted first because deleting the opening marker first
                // would shift finalIndex by 2. Existing spans shift with each deletion, so "a
                // **b** c" becomes "a b c" with the styles on "b".
                delete(finalIndex, finalIndex + 2)
                delete(initialIndex - 2, initialIndex)
            }
            setText(this)
        }
    }

    // Handles either a "##text##" link bound to the current click action or a "[text](http...)" link.
    private fun SpannableStringBuilder.setLinksSpan(): SpannableStringBuilder {

        // Only the first "##" pair is handled, and its click comes from the clickableSpan built by
        // onClick.
        if (contains("##")) {
            val spanConstraintsForFront = Spanned.SPAN_INCLUSIVE_INCLUSIVE

            val text = toString()
            val initialIndex = text.indexOf("##") + 2
            val finalIndex =  text.indexOf("##", initialIndex)

            if (initialIndex == 1 || finalIndex == -1) return this

            val underlineSpan = object : UnderlineSpan() {}
            this.setSpan(clickableSpan, initialIndex, finalIndex, spanConstraintsForFront)
            this.setSpan(underlineSpan, initialIndex, finalIndex, spanConstraintsForFront)
            this.setSpan(ForegroundColorSpan(R.color.highlightTextSpanColor.asColor()), initialIndex, finalIndex, spanConstraintsForFront)

            this.delete(finalIndex, finalIndex + 2)
            this.delete(initialIndex - 2, initialIndex)

            return this
        } else {
            // This branch runs only when the text contains a bracketed label followed by a
            // parenthesised address that starts with http.
            if (!"\\[.+\\]\\(http.+\\)".toRegex().containsMatchIn(this)) return this

            val text = toString()
            var url = text.substring(text.indexOf("(http") + 1)
            url = url.substring(0, url.lastIndexOf(')'))

            // Removes "(http" through the next ')', leaving "[x]" in place.
            val textWithoutUrl = text.removeRange(text.indexOf("(http").let { it..text.indexOf(")", it) }).toString()
            // This replaces any span built by onClick, so tapping the label opens the url with an
            // ACTION_VIEW intent.
            clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }

            // The method returns a new builder made from the stripped text, and apply goes on
            // styling that builder.
            return SpannableStringBuilder(textWithoutUrl).apply {
                val spanConstraintsForFront = Spanned.SPAN_INCLUSIVE_INCLUSIVE

                val initialIndex = textWithoutUrl.indexOf("[") + 1
                val finalIndex =  textWithoutUrl.indexOf("]", initialIndex)

                if (initialIndex == 1 || finalIndex == -1) return this

                val underlineSpan = object : UnderlineSpan() {}
                setSpan(clickableSpan, initialIndex, finalIndex, spanConstraintsForFront)
                setSpan(underlineSpan, initialIndex, finalIndex, spanConstraintsForFront)
                setSpan(ForegroundColorSpan(R.color.highlightTextSpanColor.asColor()), initialIndex, finalIndex, spanConstraintsForFront)

                // The closing bracket is removed first so that initialIndex stays valid for
                // removing the opening bracket.
                this.delete(finalIndex, finalIndex + 1)
                this.delete(initialIndex - 1, initialIndex)
            }
        }
    }

    private fun setText(text: SpannableStringBuilder) {
        when (val target = view) {
            is TextView -> {
                target.text = text
                // LinkMovementMethod is needed for taps on the ClickableSpans to reach their
                // onClick. The TextSwitcher branch sets only the text.
                target.movementMethod = LinkMovementMethod.getInstance()
            }

            is TextSwitcher -> {
                target.setText(text)
            }
        }
    }
}
