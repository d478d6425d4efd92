/*
 * Publishes the application as a global context once onCreate runs; the resource and preference
 * helpers depend on it.
 */
package com.ixritec.common.gui

import android.app.Application
import android.content.Context

class IxriTecApplication : Application() {

    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
    }
}
