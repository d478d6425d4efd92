/*
 * Gives the agreement screen's root frame the action bar background drawable.
 */
package com.ixritec.common.config.uifc

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.ixritec.common.R

class AgreementUifc : IUiFlavorConfigurable {
    override fun applyFlavorUiConfig(activity: Activity, view: View, savedInstanceState: Bundle?) {
        // View.findViewById also matches the view itself, so passing the root frame works.
        view.findViewById<FrameLayout>(R.id.agreement_root_fl).setBackgroundResource(R.drawable.actionbar_background)
    }
}
