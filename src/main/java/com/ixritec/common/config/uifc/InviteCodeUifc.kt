/*
 * Recolors the invite code screen's cancel button and instruction text and sets its root
 * background, but only outside landscape.
 */
package com.ixritec.common.config.uifc

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixritec.common.R
import com.ixritec.common.util.helpers.asColor

class InviteCodeUifc : IUiFlavorConfigurable {
    override fun applyFlavorUiConfig(activity: Activity, view: View, savedInstanceState: Bundle?) {
        // The view must be the ConstraintLayout root; any other view type, or landscape
        // orientation, leaves the screen untouched.
        if(view is ConstraintLayout && activity.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            view.findViewById<Button>(R.id.refCodeCancelBtn).setTextColor(Color.parseColor("#4D000000"))
            view.findViewById<TextView>(R.id.tv_invite_code_instruction).setTextColor(R.color.textMainColor.asColor())

            // The background goes on the root that was passed in, not on a child.
            view.setBackgroundResource(R.drawable.actionbar_background)
        }
    }
}
