/*
 * Sets the promo screen's cancel button text color from a fixed ARGB string, but only outside
 * landscape.
 */
package com.ixritec.common.config.uifc

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixritec.common.R

class PromoUifc : IUiFlavorConfigurable {
    override fun applyFlavorUiConfig(activity: Activity, view: View, savedInstanceState: Bundle?) {
        // Skipped in landscape and for any view that is not a ConstraintLayout.
        if(view is ConstraintLayout && activity.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            view.findViewById<Button>(R.id.refCodeCancelBtn).setTextColor(Color.parseColor("#4D000000"))
        }
    }
}
