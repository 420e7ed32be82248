package id.lanmerio.sp630

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.StubServer
import java.io.File

/**
 * Each test gets a fresh stand-in server on 127.0.0.1, and the app is pointed at it. The app's
 * replies arrive on the main looper, so waitFor runs it (and its clock) until the screen shows
 * what is awaited.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer
    lateinit var baseUrl: String
    val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() = serve(StubServer())

    /** Puts a new stand-in in place of the running one, its seed first changed by edit when given. */
    fun restartServer(edit: ((JsonObject) -> Unit)? = null) {
        server.stop()
        serve(if (edit == null) StubServer() else StubServer(File.createTempFile("seed", ".json").apply {
            deleteOnExit(); writeText(JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject.also(edit).toString())
        }))
    }

    private fun serve(stub: StubServer) {
        server = stub
        baseUrl = "http://127.0.0.1:${server.start()}/"
        System.setProperty("sp630.api", baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    fun waitFor(what: String, timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** A call to the stand-in as a test's own client, outside the app. */
    fun api(method: String, path: String, body: JsonObject? = null, token: String? = null): JsonObject {
        val request = Request.Builder().url(baseUrl + path).header("Accept", "application/json")
        token?.let { request.header("Authorization", "Bearer $it") }
        if (method != "GET") request.method(method, (body ?: JsonObject()).toString().toRequestBody("application/json".toMediaType()))
        OkHttpClient().newCall(request.build()).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Signs in through the API with the code the stand-in sent, and keeps the session as the sign-in screen does. */
    fun storeSession(phone: String = "081234567890", password: String = "rahasia123"): String {
        api("POST", "api/auth/login/request", JsonObject().apply { addProperty("phone", phone); addProperty("sender_id", "1") })
        val verified = api("POST", "api/auth/login/verify", JsonObject().apply {
            addProperty("phone", phone); addProperty("password", password)
            addProperty("verification_code", server.codes[phone]); addProperty("remember_me", true)
        })
        val token = verified["access_token"].asString
        context.getSharedPreferences(context.getString(R.string.secretUserPreferences), Context.MODE_PRIVATE).edit()
            .putString(context.getString(R.string.accessTokenUserPreferences), token)
            .putString(context.getString(R.string.sessionIdUserPreferences), verified["session_id"].asString).commit()
        return token
    }

    /** Builds the activity that the given one started last, as Android would, and waits for it. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        var next: android.content.Intent? = null
        waitFor("${type.simpleName} to start") {
            next = shadowOf(from).nextStartedActivity
            next != null && next!!.component?.className == type.name
        }
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /** Starts the app from its launcher with the stored session and follows it to the main screen. */
    fun startMain(): id.lanmerio.sp630.focus.FocusActivity {
        val splash = Robolectric.buildActivity(SpalshscreenActivity::class.java).setup().get()
        return follow(splash, id.lanmerio.sp630.focus.FocusActivity::class.java)
    }

    /** The page with this tag in the pager of the tab that the main screen shows. */
    fun id.lanmerio.sp630.focus.FocusActivity.tabPage(tag: String) =
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager?.findFragmentByTag(tag)

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
