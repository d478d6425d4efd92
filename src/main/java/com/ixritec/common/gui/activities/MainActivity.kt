/*
 * Hosts the main menu fragment and provides intent builders that open it on a chosen screen. Each
 * builder stores the screen name under the "to_screen" extra and clears the existing task.
 * onCreate reads that extra and passes it, possibly null, to MainMenuFragment.create.
 */
package com.ixritec.common.gui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.ixritec.common.R
import com.ixritec.common.gui.base.BaseActivity
import com.ixritec.common.gui.fragments.MainMenuFragment

class MainActivity: BaseActivity() {

    companion object {

        /**
         * Without toScreen no extra is put, so onCreate reads null. The application context lets
         * callers outside an activity use this intent.
         */
        fun getMainIntent(context: Context, toScreen: String? = null): Intent {
            return Intent(context.applicationContext, MainActivity::class.java).apply {
                if (toScreen != null) {
                    putExtra("to_screen", toScreen)
                }
                // NEW_TASK plus CLEAR_TASK discards every activity in the task, leaving this one
                // as the only root.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }

        fun getChestIntent(context: Context): Intent {
            return Intent(context.applicationContext, MainActivity::class.java).apply {
                putExtra("to_screen", "CHEST")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }

        /**
         * Routes to the screen named "EVENTS".
         */
        fun getPayoutsIntent(context: Context): Intent {
            return Intent(context.applicationContext, MainActivity::class.java).apply {
                putExtra("to_screen", "EVENTS")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }

        fun getCashbackIntent(context: Context): Intent {
            return Intent(context.applicationContext, MainActivity::class.java).apply {
                putExtra("to_screen", "CASHBACK")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_layout)

        // This runs only on first creation. After recreation the fragment manager restores the
        // tagged fragment, and replacing it again would rebuild it and lose its state.
        if (savedInstanceState == null) {
            val toScreen = intent.getStringExtra("to_screen")
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MainMenuFragment.create(toScreen), "MAIN_MENU")
                .commit()
        }
    }
}
