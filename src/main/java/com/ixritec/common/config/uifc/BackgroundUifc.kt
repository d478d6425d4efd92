/*
 * Holds one drawable id and one target id fixed at construction, and reads only the activity's
 * current orientation on each call. A single instance can therefore be shared by many screens and
 * applied again after rotation.
 */
package com.ixritec.common.config.uifc

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

/**
 * Sets the background of the view viewId inside the given view (0: the given view itself). Like
 * InviteCodeUifc it skips landscape, unless force is set.
 */
class BackgroundUifc(
    @param:DrawableRes private val backgroundRes: Int,
    @param:IdRes private val viewId: Int,
    private val force: Boolean = false
) : IUiFlavorConfigurable {
    override fun applyFlavorUiConfig(activity: Activity, view: View, savedInstanceState: Bundle?) {
        if (force || activity.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // If the layout lacks viewId, findViewById returns null and the safe call leaves the
            // screen unchanged.
            val target = if (viewId == 0) view else view.findViewById<View?>(viewId)
            target?.setBackgroundResource(backgroundRes)
        }
    }
}
