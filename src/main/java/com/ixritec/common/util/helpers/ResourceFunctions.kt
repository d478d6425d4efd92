/*
 * Resolves string and colour resources through IxriTecApplication.context, without a
 * caller-supplied Context. Calling these before the application's onCreate reads an unset lateinit
 * property and throws.
 */
package com.ixritec.common.util.helpers

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.ixritec.common.gui.IxriTecApplication

fun asString(@StringRes res: Int, vararg args: Any): String = IxriTecApplication.context.getString(res, *args)

fun @receiver:StringRes Int.asString(): String = IxriTecApplication.context.getString(this)

fun @receiver:ColorRes Int.asColor(): Int = ContextCompat.getColor(IxriTecApplication.context, this)
