/*
 * create stores the optional target screen under the to_screen argument. Each time the layout is
 * inflated, including after recreation, every step of UIFlavorConfig.mainUifc restyles the root
 * view.
 */
package com.ixritec.common.gui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

import com.ixritec.common.R
import com.ixritec.common.config.uifc.UIFlavorConfig

class MainMenuFragment : Fragment(R.layout.fragment_main_menu) {

    companion object {
        fun create(toScreen: String?) = MainMenuFragment().apply {
            arguments = Bundle().apply { putString("to_screen", toScreen) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UIFlavorConfig.mainUifc.forEach { it.applyFlavorUiConfig(requireActivity(), view, savedInstanceState) }
    }
}
