/*
 * Reveals the view with id twitch_btn through the show helper, in either orientation, whenever a
 * configured screen contains it.
 */
package com.ixritec.common.config.uifc

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.ixritec.common.R
import com.ixritec.common.util.helpers.show

class TwitchButtonUifc : IUiFlavorConfigurable {
    override fun applyFlavorUiConfig(activity: Activity, view: View, savedInstanceState: Bundle?) {
        // Screens without a twitch button are left as they are.
        view.findViewById<View?>(R.id.twitch_btn)?.show()
    }
}
