/*
 * Starts MainActivity with setup and drains the main looper so that work posted during start-up
 * runs. It then draws the decor view into a bitmap of its laid-out size and saves the bitmap as a
 * PNG.
 */
package com.ixritec.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.ixritec.common.gui.activities.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start: `mvn -B test -Dtest=Launch` starts MainActivity from the manifest under Robolectric,
 * resumed and visible, and saves its window to target/launch.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun launch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // createBitmap rejects a zero width or height, so this step needs the window to be laid
        // out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument has no effect.
        File("target/launch.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("MainActivity resumed; its window is in target/launch.png")
    }
}
