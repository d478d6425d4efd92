/*
 * The contract for one step that restyles an inflated screen, given its activity and saved state.
 */
package com.ixritec.common.config.uifc

import android.app.Activity
import android.os.Bundle
import android.view.View

interface IUiFlavorConfigurable {
    fun applyFlavorUiConfig(activity: Activity, view: View, savedInstanceState: Bundle?)
}
