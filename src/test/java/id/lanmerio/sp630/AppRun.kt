/*
 * Walks the launch path by building each started activity in turn, then reports on the last one.
 * Each step waits for the current activity to start another, and the chain ends when none does
 * within eight seconds. The final activity is then drawn into a bitmap at its decor view's
 * laid-out size.
 */
package id.lanmerio.sp630

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as the device would (README): the stand-in server, then the manifest's launcher
 * activity under Robolectric, followed from screen to screen until none opens another; prints the
 * activity, its fragments and the texts on screen, and writes the screen to target/screen.png.
 * Run alone: mvn -B test -Dtest=AppRun
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "in-rID")
class AppRun : AppTest() {
    @Test
    fun run() {
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        // Each activity in the chain is fully set up (created, started, resumed) before its
        // successor is looked for.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            intent = nextScreen(activity)
        }
        val screen = activity!!
        val fragments = (screen as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().flatMap { shown(it) }
        println("activity: ${screen.javaClass.name}")
        println("fragments: ${fragments.joinToString { it.javaClass.simpleName }}")
        println("texts: ${screen.window.decorView.visibleTexts().filter { it.isNotBlank() }}")
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/screen.png")
    }

    private fun nextScreen(activity: Activity): Intent? {
        var next: Intent? = null
        // On timeout, waitFor throws an AssertionError and runCatching swallows it. A screen that
        // opens nothing therefore returns null and ends the loop instead of failing the test.
        runCatching { waitFor("the next screen", 8000) { shadowOf(activity).nextStartedActivity?.also { next = it } != null } }
        return next
    }

    /**
     * Walks depth first: a fragment, then its visible children. A hidden fragment leaves out its
     * whole subtree.
     */
    private fun shown(fragment: Fragment): List<Fragment> =
        if (!fragment.isVisible) emptyList() else listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { shown(it) }

    /**
     * An invisible or gone view adds nothing, and neither do its children. Buttons and fields are
     * included because they are TextViews.
     */
    private fun View.visibleTexts(): List<String> = if (visibility != View.VISIBLE) emptyList() else when (this) {
        is android.widget.TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).visibleTexts() }
        else -> emptyList()
    }
}
