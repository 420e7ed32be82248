// Stand-in for the app's backend, for local runs and tests: a small HTTP server on 127.0.0.1 (the
// JDK's com.sun.net.httpserver) that answers the app's API calls from Backend.kt's in-memory state.
package stub

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Serves every endpoint of notes/api.md under /api/ on 127.0.0.1. The state starts from seedFile
 * on each new instance and lives in memory only.
 */
class StubServer(seedFile: File = File("stubs/server/seed.json")) {
    private val backend = Backend(JsonParser.parseString(seedFile.readText()).asJsonObject)
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** The latest one-time code sent per phone, the same one printed as the WhatsApp message. */
    val codes: Map<String, String> get() = backend.codes

    /** Binds 127.0.0.1 on port (0 picks a free one) and returns the port in use. */
    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        val pool = Executors.newCachedThreadPool { Thread(it, "stub-api").apply { isDaemon = true } }
        s.createContext("/") { serve(it) }
        s.executor = pool
        s.start()
        server = s
        executor = pool
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun serve(ex: HttpExchange) {
        val (code, text) = try {
            val uri = ex.requestURI
            if (!uri.rawPath.startsWith("/api/")) 404 to """{"message":"Halaman tidak ditemukan"}"""
            else backend.handle(Req(
                ex.requestMethod,
                uri.rawPath.removePrefix("/api/").split("/").filter { it.isNotEmpty() }.map { decode(it) },
                uri.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
                    .associate { decode(it.substringBefore("=")) to decode(it.substringAfter("=", "")) },
                { ex.requestHeaders.getFirst(it) },
                ex.requestBody.readBytes(),
                "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1") + "/"))
        } catch (e: Exception) {
            e.printStackTrace()
            500 to """{"message":"Server Error"}"""
        }
        println("${ex.requestMethod} ${ex.requestURI} -> $code")
        val bytes = text.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
}

/** Runs the stand-in on -Dstub.port (default 8630) with -Dstub.seed (default stubs/server/seed.json). */
fun main() {
    val server = StubServer(File(System.getProperty("stub.seed", "stubs/server/seed.json")))
    val port = server.start(System.getProperty("stub.port", "8630").toInt())
    println("stand-in API on http://127.0.0.1:$port/")
    Thread.currentThread().join()
}
