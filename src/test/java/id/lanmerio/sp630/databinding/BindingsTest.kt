package id.lanmerio.sp630.databinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every binding class binds its layout: each id it needs is there, of the type it declares.
 * ActivityFocusBinding hosts Home, which only runs in FocusActivity: the job tests bind it there.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun everyBindingBindsItsLayout() {
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().layoutInflater
        val failures = File("src/main/java/id/lanmerio/sp630/databinding").list()!!.map { it.removeSuffix(".java") }.minus("ActivityFocusBinding").mapNotNull { name ->
            runCatching {
                Class.forName("id.lanmerio.sp630.databinding.$name").getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            }.exceptionOrNull()?.let { "$name: ${it.cause ?: it}" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
