/*
 * Shows the user agreement screen and records GDPR consent. Consent is cleared when the screen
 * opens and set only when the user ticks the checkbox and presses agree. Declining reports a
 * metric and closes without consent.
 */
package com.ixritec.common.gui.activities

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import com.ixritec.common.R
import com.ixritec.common.config.uifc.UIFlavorConfig
import com.ixritec.common.gui.base.BaseActivity
import com.ixritec.common.util.appName
import com.ixritec.common.util.getFromHtml
import com.ixritec.common.util.helpers.asString
import com.ixritec.common.util.helpers.reportEventMetric
import com.ixritec.common.util.preferences.Preferences

class AgreementActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is added before applyUifcs is called at the end of onCreate, so the agreement
        // configurator is already in the list.
        uifcs.addAll(UIFlavorConfig.agreementUifc)
        setContentView(R.layout.activity_agreement)
        // Consent is cleared on every creation, so leaving by back or up stores no consent.
        Preferences.gdprConsent.putBoolean(false)
        // Agree stays disabled until the checkbox enables it.
        findViewById<Button>(R.id.button_agree).isEnabled = false
        findViewById<Button>(R.id.button_agree).setOnClickListener {
            Preferences.gdprConsent.putBoolean(true)
            finish()
        }
        findViewById<Button>(R.id.button_disagree).setOnClickListener {
            reportEventMetric("Agreement Decline")
            finish()
        }
        findViewById<CheckBox>(R.id.checkbox_agreement).setOnCheckedChangeListener { _, isChecked ->
            findViewById<Button>(R.id.button_agree).isEnabled = isChecked
        }
        // Fills the label's format arguments with the app name and the privacy policy and terms
        // links, then renders it as HTML with clickable links.
        val text = asString(
            R.string.main_base_privacy_policy_terms_of_use_check_label,
            appName(),
            "https://api.rewards-app.example/app/privacy-policy",
            "https://api.rewards-app.example/app/agreement"
        )
        findViewById<TextView>(R.id.checkbox_text).text = text.getFromHtml()
        findViewById<TextView>(R.id.checkbox_text).movementMethod = LinkMovementMethod.getInstance()
        supportActionBar?.let {
            it.title = R.string.main_base_user_agreement_label.asString()
            it.setDisplayHomeAsUpEnabled(true)
        }
        // The nullable lookup skips styling if the layout lacks this root.
        findViewById<View?>(R.id.agreement_root_fl)?.let { view ->
            applyUifcs(this, view, savedInstanceState)
        }
    }

}
