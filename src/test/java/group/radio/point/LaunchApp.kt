/*
 * Asserts nothing: the test passes whenever the app starts and the radio screen shows within the
 * wait, leaving the printed texts and the picture for a person to check.
 */
package group.radio.point

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app from its launcher activity, prints the texts on screen and saves a picture of it
 * to target/screen.png. Run with: mvn test -Dtest=LaunchApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class LaunchApp : AppTest() {
    @Test
    fun launch() {
        val activity = startApp().get()
        waitUntil("the radio screen shows") { activity.findViewById<View>(R.id.main_content)?.isShown == true }
        val root = activity.window.decorView
        // Depth-first in child order; a view not shown drops its whole subtree, and views other
        // than text and groups add nothing.
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        println("On screen: " + texts(root).filter { it.isNotBlank() }.joinToString(" | "))
        // Sized to the laid-out root; native graphics mode lets draw fill real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }
}
