/*
 * Visibility and clickability helpers for single views and lists of views. Each list form applies
 * the single-view form to every element.
 */
package com.ixritec.common.util.helpers

import android.view.View

fun View.makeClickable() { isClickable = true }
fun View.makeNonClickable() { isClickable = false }

fun List<View>.showIf(condition: Boolean, invisible: Boolean = false) = forEach { it.showIf(condition, invisible) }
fun List<View>.show() = forEach { it.show() }
fun List<View>.invisible() = forEach { it.invisible() }
fun List<View>.hide() = forEach { it.hide() }

/**
 * When condition is false, invisible = true gives INVISIBLE, which keeps the layout space;
 * otherwise the view becomes GONE.
 */
fun View.showIf(condition: Boolean, invisible: Boolean = false) { if (condition) show() else if (invisible) this.invisible() else hide()}
fun View.show() { visibility = View.VISIBLE }
fun View.invisible() { visibility = View.INVISIBLE }
fun View.hide() { visibility = View.GONE }
/**
 * Only GONE counts as hidden, so an INVISIBLE view returns false.
 */
fun View.isHidden() = visibility == View.GONE
