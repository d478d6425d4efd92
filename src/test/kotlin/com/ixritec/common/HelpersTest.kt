/*
 * Robolectric tests for the visibility and clickability extensions on single views and on lists,
 * for the flavour predicates, and for PaySystemDto's equality, string form and tip rule.
 */
package com.ixritec.common

import android.view.View
import com.ixritec.common.network.models.profile.PaySystemDto
import com.ixritec.common.network.models.profile.PaySystemDto.PaySystemMetaDto
import com.ixritec.common.util.helpers.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** View helpers, flavour checks and the pay-system model. */
@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    @Test
    fun viewHelpersSetVisibilityAndClickability() {
        val views = List(2) { View(RuntimeEnvironment.getApplication()) }
        val view = views[0]
        // The list extensions apply to every element. isHidden stays false for INVISIBLE, so it
        // tells hiding apart from invisibility.
        views.hide()
        assertTrue(views.all { it.isHidden() })
        views.invisible()
        assertTrue(views.all { it.visibility == View.INVISIBLE && !it.isHidden() })
        views.show()
        assertTrue(views.all { it.visibility == View.VISIBLE })
        // With invisible = true, a false condition yields INVISIBLE rather than hiding the view.
        views.showIf(false, invisible = true)
        assertEquals(View.INVISIBLE, view.visibility)
        view.showIf(true)
        assertEquals(View.VISIBLE, view.visibility)
        view.showIf(false)
        assertTrue(view.isHidden())
        view.makeClickable()
        assertTrue(view.isClickable)
        view.makeNonClickable()
        assertFalse(view.isClickable)
    }

    @Test
    fun noFlavourCheckMatchesFrtnt() {
        val checks = listOf(isFreeFire(), isRoblox(), isDestiny2(), isAmongus(), isApex(), isTf2(), isMinecraft(),
            isCaliber(), isCrossout(), isWot(), isGpCodes(), isSteamCodes(), isPubgCodes(), isUcCodes(), isWarface(),
            isWowsMinekopte(), isWt(), isLol(), isLineage(), isWarships(), isValorant(), isGld())
        // The false results only mean something for the frtnt build, so the flavour is asserted
        // first.
        assertEquals("frtnt", BuildConfig.FLAVOR)
        assertFalse(checks.any { it })
    }

    @Test
    fun paySystemsEqualByIdAndShowTipsFromMeta() {
        // Fixes the minimum sum at 5.0, so the toString of title X is X (5.0).
        fun paySystem(id: Long, title: String) = PaySystemDto().apply { this.id = id; this.title = title; minPaymentSumInCurrency = 5.0 }
        // equals and hashCode depend on id only: two instances with the same id but different
        // titles are equal and collapse to one set element.
        assertEquals(paySystem(1, "X"), paySystem(1, "Y"))
        assertEquals(1, hashSetOf(paySystem(1, "X"), paySystem(1, "Y")).size)
        assertNotEquals(paySystem(1, "X"), paySystem(2, "X"))
        // A string equal to the toString result is still unequal, so equals checks the type too.
        assertNotEquals(paySystem(1, "X"), "X (5.0)")
        assertEquals("X (5.0)", paySystem(1, "X").toString())
        // showTipView is true when the first, second or fourth argument is set; a value in the
        // third argument alone leaves it false.
        assertTrue(PaySystemMetaDto("layout", null, null, null).showTipView)
        assertTrue(PaySystemMetaDto(null, "video", null, null).showTipView)
        assertTrue(PaySystemMetaDto(null, null, null, "link").showTipView)
        assertFalse(PaySystemMetaDto(null, null, "provider", null).showTipView)
    }
}
