/*
 * Checks the marked-text helpers: a fragment wrapped in double asterisks becomes bold and
 * coloured, one wrapped in ## becomes another clickable fragment, and [label](url) becomes a link
 * that opens the URL. Spans are matched by exact bounds over a fragment, and clicks call onClick
 * directly.
 */
package com.ixritec.common

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.TextSwitcher
import android.widget.TextView
import com.ixritec.common.gui.base.BaseActivity
import com.ixritec.common.util.helpers.setDefaultSpannedText
import com.ixritec.common.util.helpers.setSpannedText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Highlighted text through GldSpannableBuilder and SpannedFunctions. */
@RunWith(RobolectricTestRunner::class)
class SpannedTextTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A started activity supplies the context for the TextView, so link clicks can start
     * activities, which shadowOf(activity) records.
     */
    private val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
    private val view = TextView(activity)

    /**
     * Keeps spans of type T whose start and end match the first occurrence of text; in a b c, the
     * fragment b gives 2 to 3.
     */
    private inline fun <reified T> Spanned.spansOver(text: String) =
        getSpans(0, length, T::class.java).filter { getSpanStart(it) == indexOf(text) && getSpanEnd(it) == indexOf(text) + text.length }

    /**
     * single fails unless exactly one clickable span covers the fragment.
     */
    private fun Spanned.click(text: String) = spansOver<ClickableSpan>(text).single().onClick(view)

    @Test
    fun markedFragmentsAreStyledAndShown() {
        view.setSpannedText("a **b** c")
        val shown = view.text as Spanned
        assertEquals("a b c", shown.toString())
        assertEquals(Typeface.BOLD, shown.spansOver<StyleSpan>("b").single().style)
        // The literal is a Long in Kotlin, so toInt gives the signed ARGB int that the span
        // returns.
        assertEquals(0xFFC62828.toInt(), shown.spansOver<ForegroundColorSpan>("b").single().foregroundColor)

        val switcher = TextSwitcher(app).apply { setFactory { TextView(app) } }
        switcher.setDefaultSpannedText("x **y**")
        // The test does not assert which of the two children receives the text, so it looks for
        // exactly one Spanned across both.
        val switched = (0..1).map { (switcher.getChildAt(it) as TextView).text }.filterIsInstance<Spanned>().single()
        assertEquals("x y", switched.toString())
        assertEquals(1, switched.spansOver<StyleSpan>("y").size)

        view.setDefaultSpannedText("no markers")
        assertEquals("no markers", view.text.toString())
        // Unmarked text still arrives as a Spanned, but with no character styles.
        assertEquals(0, (view.text as Spanned).getSpans(0, view.text.length, CharacterStyle::class.java).size)
    }

    @Test
    fun fragmentsAndLinksRunTheirActions() {
        var clicks = 0
        // The block configures the builder; apply returns the Spanned that it also shows in the
        // view.
        val linked = view.setSpannedText { link(); onClick { clicks++ } }.apply("see **more** or ##this##")
        assertEquals("see more or this", view.text.toString())
        assertEquals(linked.toString(), view.text.toString())
        assertEquals(1, linked.spansOver<UnderlineSpan>("more").size)
        linked.click("more")
        linked.click("this")
        // Both marker kinds share the one onClick action, so two clicks count two.
        assertEquals(2, clicks)

        // Even an empty block turns [label](url) into a link that starts ACTION_VIEW with that
        // URL.
        val url = view.setSpannedText { }.apply("open [site](https://site.example/page) now")
        assertEquals("open site now", url.toString())
        url.click("site")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://site.example/page"), started.data)

        // copyOnClick puts the given text on the clipboard when the fragment is clicked.
        view.setSpannedText { copyOnClick("CODE-1") }.apply("code **CODE-1**").click("CODE-1")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("CODE-1", clipboard.primaryClip!!.getItemAt(0).text)
        assertTrue(view.movementMethod != null)
    }
}
