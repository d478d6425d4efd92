/*
 * Owns a mutable list of UI steps that callers fill before calling applyUifcs. applyUifcs runs
 * each step in insertion order on the given view, so when two steps set the same property, the
 * later one wins.
 */
package com.ixritec.common.gui.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

import com.ixritec.common.config.uifc.IUiFlavorConfigurable

open class BaseActivity : AppCompatActivity() {

    val uifcs = mutableListOf<IUiFlavorConfigurable>()

    fun applyUifcs(activity: Activity, view: View, savedInstanceState: Bundle?) {
        uifcs.forEach { it.applyFlavorUiConfig(activity, view, savedInstanceState) }
    }

    /**
     * No parent activity is declared, so Up acts as Back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
