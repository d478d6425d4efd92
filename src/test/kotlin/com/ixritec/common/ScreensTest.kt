/*
 * Starts the real activities under Robolectric and checks what a user would see. MainActivity
 * keeps exactly one MainMenuFragment tagged MAIN_MENU and passes the intent's target screen into
 * its arguments. The agreement screen resets consent on start and stores it only on agree, and the
 * web view screen loads only a non-empty URL extra. Consent is read straight from the file that
 * Preferences uses.
 */
package com.ixritec.common

import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.ixritec.common.gui.activities.AgreementActivity
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.gui.activities.WebviewActivity
import com.ixritec.common.gui.fragments.MainMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The screens as the host starts them. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val preferences get() = app.getSharedPreferences("preferences", Context.MODE_PRIVATE)

    /**
     * The cast fails the test if no fragment has that tag or if the fragment is of another type.
     */
    private fun MainActivity.mainMenu() = supportFragmentManager.findFragmentByTag("MAIN_MENU") as MainMenuFragment

    @Test
    fun startPutsMainMenuIntoContainerOnce() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val menu = controller.get().mainMenu()
        assertEquals(R.id.container, menu.id)
        // A marker put into the live arguments survives recreate only if the restored fragment is
        // the saved one, not a new one built by create.
        menu.requireArguments().putString("marker", "restored")
        controller.recreate()
        val fragments = controller.get().supportFragmentManager.fragments
        // One fragment after recreate means that restoring state does not add a second menu.
        assertEquals(1, fragments.size)
        assertEquals("restored", controller.get().mainMenu().requireArguments().getString("marker"))
    }

    @Test
    fun intentsRouteToTheirScreen() {
        // Each intent maps to the to_screen value the menu should receive, which is null for the
        // plain main intent.
        val intents = mapOf(
            MainActivity.getMainIntent(app) to null,
            MainActivity.getMainIntent(app, "CHEST") to "CHEST",
            MainActivity.getChestIntent(app) to "CHEST",
            MainActivity.getPayoutsIntent(app) to "EVENTS",
            MainActivity.getCashbackIntent(app) to "CASHBACK"
        )
        for ((intent, screen) in intents) {
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
            // The extra is present only when a screen is named.
            assertEquals(screen != null, intent.hasExtra("to_screen"))
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            assertEquals(screen, activity.mainMenu().requireArguments().getString("to_screen"))
        }
    }

    @Test
    fun mainMenuGetsForcedAlternativeBackgroundInLandscape() {
        // +land adds landscape to the current qualifiers; the menu root still gets
        // actionbar_alt_background, so that step ignores orientation.
        RuntimeEnvironment.setQualifiers("+land")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(R.drawable.actionbar_alt_background, activity.mainMenu().requireView().backgroundRes())
    }

    @Test
    fun agreementStoresConsentOnlyOnAgree() {
        // Consent is preset to true and read with a default of true, so a false value afterwards
        // proves that the screen wrote false on start.
        preferences.edit().putBoolean("gdpr_consent", true).commit()
        val activity = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        assertFalse(preferences.getBoolean("gdpr_consent", true))
        val agree = activity.findViewById<Button>(R.id.button_agree)
        val box = activity.findViewById<CheckBox>(R.id.checkbox_agreement)
        assertFalse(agree.isEnabled)
        // Each click toggles the box, and the agree button's enabled state follows it; the third
        // click leaves the box checked for the agree click.
        box.performClick()
        assertTrue(agree.isEnabled)
        box.performClick()
        assertFalse(agree.isEnabled)
        box.performClick()
        agree.performClick()
        assertTrue(preferences.getBoolean("gdpr_consent", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun agreementDeclineReportsMetricAndLeavesConsentFalse() {
        val activity = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.button_disagree).performClick()
        // reportEventMetric logs under the tag Metric, so the logged messages are the reported
        // events, of which there is exactly one here.
        assertEquals(listOf("Agreement Decline"), ShadowLog.getLogsForTag("Metric").map { it.msg })
        assertTrue(activity.isFinishing)
        assertFalse(preferences.getBoolean("gdpr_consent", true))
    }

    @Test
    fun agreementShowsLinkedLabelTitleAndBackground() {
        val activity = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        val label = activity.findViewById<TextView>(R.id.checkbox_text)
        assertTrue(label.text.toString().contains(app.getString(R.string.app_name)))
        // Collects the URL spans in the label in document order.
        val links = (label.text as Spanned).getSpans(0, label.text.length, URLSpan::class.java).map { it.url }
        assertEquals(listOf("https://api.rewards-app.example/app/privacy-policy", "https://api.rewards-app.example/app/agreement"), links)
        // Without LinkMovementMethod, the URL spans would not react to taps.
        assertTrue(label.movementMethod is LinkMovementMethod)
        assertEquals(R.drawable.actionbar_background, activity.findViewById<View>(R.id.agreement_root_fl).backgroundRes())
        assertEquals("User agreement", activity.supportActionBar!!.title)
        // The Up item finishes the screen just as Back does.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webviewLoadsTheExtraUrlAndBackCloses() {
        // The extra is put only for a non-null url, so passing null exercises a missing extra.
        fun open(url: String?) = Robolectric.buildActivity(WebviewActivity::class.java,
            Intent(app, WebviewActivity::class.java).apply { if (url != null) putExtra(WebviewActivity.WEBVIEW_EXTRA_URL, url) }
        ).setup().get()
        fun WebviewActivity.loaded() = shadowOf(findViewById<WebView>(R.id.root_wv)).lastLoadedUrl
        val activity = open("https://page.example/")
        assertEquals("https://page.example/", activity.loaded())
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.findViewById<WebView>(R.id.root_wv).settings.mixedContentMode)
        // lastLoadedUrl stays null when loadUrl is never called, so a missing or empty URL loads
        // nothing.
        assertNull(open(null).loaded())
        assertNull(open("").loaded())
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}

/**
 * Returns null when the view has no background; otherwise it returns the drawable resource id that
 * Robolectric recorded when the drawable was created, so tests compare ids rather than drawables.
 */
fun View.backgroundRes() = background?.let { shadowOf(it).createdFromResId }
