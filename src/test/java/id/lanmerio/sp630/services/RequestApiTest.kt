/*
 * Calls RequestApi directly and checks which of its two callbacks gets each kind of reply and what
 * text reaches onFailed. A false status and an error body both pass the server's message through,
 * a 502 HTML page turns into Server Error, and register field errors reach the caller as raw JSON.
 */
package id.lanmerio.sp630.services

import com.sun.net.httpserver.HttpServer
import id.lanmerio.sp630.AppTest
import java.net.InetSocketAddress
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the screens rest on, through RequestApi and its callbacks against the stand-in. */
class RequestApiTest : AppTest() {
    /**
     * Message passed to the last onFailed; reset by every call.
     */
    private var failed: String? = null

    /**
     * Starts a request with callbacks that keep the result or the failure, waits until either
     * arrives, and returns null when it failed.
     */
    private fun <T> call(start: (onSuccess: (T) -> Unit, onFailed: (String) -> Unit) -> Unit): T? {
        var result: T? = null
        failed = null
        start({ result = it }, { failed = it })
        waitFor("a reply") { result != null || failed != null }
        return result
    }

    @Test
    fun falseStatusGoesToOnFailedWithTheServersMessage() {
        // A wrong password gives a reply that must reach onFailed with the server's message rather
        // than onSuccess.
        assertNull(call<ResponseJsonVerf> { ok, ko -> RequestApi.checkAkun("081234567890", "salah", ok, ko) })
        assertEquals("Password yang anda masukkan salah", failed)
        val customer = call<ResponseJsonVerf> { ok, ko -> RequestApi.checkAkun("081234567890", "rahasia123", ok, ko) }
        assertEquals("Toko Sinar Jaya", customer!!.data.name)
    }

    @Test
    fun errorBodysMessageAndUnauthenticatedReachOnFailed() {
        val token = storeSession()
        // Unknown id 999 gives an error body whose message must be passed on.
        assertNull(call<String> { ok, ko -> RequestApi.detailTransaction("prabayar", 999, token, ok, ko) })
        assertEquals("Transaksi tidak ditemukan", failed)
        // A bad token must give Unauthenticated. through onFailed.
        assertNull(call<String> { ok, ko -> RequestApi.listHistoryTransaction("prabayar", 1, "", "bad-token", ok, ko) })
        assertEquals("Unauthenticated.", failed)
    }

    @Test
    fun gatewayErrorPageReachesOnFailed() {
        // Port 0 lets the system pick a free port; every path answers 502 with an HTML page.
        val gateway = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        gateway.createContext("/") { ex ->
            val page = "<html><body><h1>502 Bad Gateway</h1></body></html>".toByteArray()
            ex.sendResponseHeaders(502, page.size.toLong())
            ex.responseBody.use { it.write(page) }
        }
        gateway.start()
        // Sets the sp630.api property to this server, so the two calls below get the 502 page.
        System.setProperty("sp630.api", "http://127.0.0.1:${gateway.address.port}/")
        try {
            assertNull(call<ResponseJsonVerf> { ok, ko -> RequestApi.sendOTP("081234567890", "1", ok, ko) })
            assertEquals("Server Error", failed)
            assertNull(call<ResponseObjListDownline> { ok, ko -> RequestApi.doWithdrawal("token", 10000, "rahasia123", ok, ko) })
            assertEquals("Server Error", failed)
        } finally {
            gateway.stop(0)
        }
    }

    @Test
    fun registerFieldErrorsReachTheCallerRaw() {
        // An empty name and passwords 12 and 13 make the server reject name, phone and password;
        // failed then holds the JSON body with its errors object.
        assertNull(call<ResponseJsonVerifyOTP> { ok, ko -> RequestApi.signUp("", "081234567890", "12", "13", "", ok, ko) })
        val errors = JSONObject(failed!!).getJSONObject("errors")
        assertTrue(errors.has("name") && errors.has("phone") && errors.has("password"))
    }
}
