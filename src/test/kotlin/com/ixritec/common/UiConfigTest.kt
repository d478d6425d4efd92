/*
 * Runs UIFlavorConfig's step lists through BaseActivity.applyUifcs on hand-built view trees that
 * hold only the ids the steps look up. It checks what each list restyles in portrait, and that
 * landscape leaves screens as they are except for steps that ignore orientation.
 */
package com.ixritec.common

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixritec.common.config.uifc.IUiFlavorConfigurable
import com.ixritec.common.config.uifc.UIFlavorConfig
import com.ixritec.common.gui.base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** UIFlavorConfig's lists applied to a screen's root through BaseActivity. */
@RunWith(RobolectricTestRunner::class)
class UiConfigTest {
    private val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

    /**
     * Assigns each child its id before adding it, and returns the root as its own type.
     */
    private fun <T : ViewGroup> root(root: T, vararg children: Pair<View, Int>) = root.apply {
        children.forEach { (child, id) -> addView(child.apply { this.id = id }) }
    }

    /**
     * The activity's list is shared across calls, so clearing it keeps earlier lists from running
     * again.
     */
    private fun apply(uifcs: List<IUiFlavorConfigurable>, root: View) {
        activity.uifcs.clear()
        activity.uifcs.addAll(uifcs)
        activity.applyUifcs(activity, root, null)
    }

    private fun promoScreen() = root(ConstraintLayout(activity), Button(activity) to R.id.refCodeCancelBtn, View(activity) to R.id.promo_bottom)

    private fun inviteCodeScreen(root: ViewGroup) = root(root, Button(activity) to R.id.refCodeCancelBtn,
        TextView(activity) to R.id.tv_invite_code_instruction, View(activity) to R.id.invite_code_bottom)

    @Test
    fun portraitScreensAreRestyled() {
        val promo = promoScreen()
        apply(UIFlavorConfig.promoCodeUifc, promo)
        assertEquals(R.drawable.actionbar_background, promo.backgroundRes())
        // This literal fits in an Int, unlike 0xFF212121 below, which needs toInt.
        assertEquals(0x4D000000, promo.findViewById<Button>(R.id.refCodeCancelBtn).currentTextColor)
        assertEquals(R.drawable.actionbar_background, promo.findViewById<View>(R.id.promo_bottom).backgroundRes())

        val inviteCode = inviteCodeScreen(ConstraintLayout(activity))
        apply(UIFlavorConfig.inviteCodeUifc, inviteCode)
        assertEquals(0xFF212121.toInt(), inviteCode.findViewById<TextView>(R.id.tv_invite_code_instruction).currentTextColor)
        assertEquals(R.drawable.actionbar_background, inviteCode.backgroundRes())
        assertEquals(R.drawable.actionbar_background, inviteCode.findViewById<View>(R.id.invite_code_bottom).backgroundRes())

        // The same children under a FrameLayout keep their background and text colour, so these
        // invite code changes happen only under a ConstraintLayout root.
        val frame = inviteCodeScreen(FrameLayout(activity))
        val instruction = frame.findViewById<TextView>(R.id.tv_invite_code_instruction)
        val color = instruction.currentTextColor
        apply(UIFlavorConfig.inviteCodeUifc, frame)
        assertNull(frame.background)
        assertEquals(color, instruction.currentTextColor)

        // The twitch button starts as GONE so that showing it is observable.
        val main = root(FrameLayout(activity), View(activity).apply { visibility = View.GONE } to R.id.twitch_btn)
        apply(UIFlavorConfig.mainUifc, main)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.twitch_btn).visibility)
        assertEquals(R.drawable.actionbar_alt_background, main.backgroundRes())
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapeKeepsLayoutsUnlessForced() {
        val promo = promoScreen()
        val button = promo.findViewById<Button>(R.id.refCodeCancelBtn)
        val color = button.currentTextColor
        apply(UIFlavorConfig.promoCodeUifc, promo)
        // In landscape, the promo steps change neither the background nor the text colour.
        assertNull(promo.background)
        assertNull(promo.findViewById<View>(R.id.promo_bottom).background)
        assertEquals(color, button.currentTextColor)

        val chest = FrameLayout(activity)
        apply(UIFlavorConfig.chestUifc, chest)
        // chestUifc's background step still applies in landscape.
        assertEquals(R.drawable.actionbar_background, chest.backgroundRes())
    }
}
