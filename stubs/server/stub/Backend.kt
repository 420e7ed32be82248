// Stand-in for the app's backend, for local runs and tests: the in-memory state (seeded from
// seed.json) and the rules of every endpoint in notes/api.md. StubServer.kt puts it on HTTP.
package stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/** One request: path segments after "api/", query, header lookup, raw body and the base URL. */
class Req(val method: String, val path: List<String>, val query: Map<String, String>,
          val header: (String) -> String?, val body: ByteArray, val base: String)

/** Ends a handler early with this HTTP code and JSON body. */
private class Fail(val code: Int, val body: JsonObject) : RuntimeException(null, null, false, false)

private class Part(val filename: String?, val data: ByteArray) {
    val text get() = String(data, Charsets.UTF_8).trim()
}

internal class Backend(seed: JsonObject) {
    private val db = seed.deepCopy()
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private val perPage = db.n("per_page").toInt().takeIf { it > 0 } ?: 10
    private val settings = db["settings"].asJsonObject
    private val types = listOf("prabayar", "pascabayar")

    /** Latest one-time code sent per phone (kept after use); otp holds the ones still valid. */
    val codes = ConcurrentHashMap<String, String>()
    private val otp = HashMap<String, String>()
    private val tokens = HashMap<String, Long>()      // access_token -> customer id
    private val sessions = HashMap<String, String>()  // session_id -> access_token

    init {
        for (k in listOf("prabayar", "pascabayar", "deposits", "komisi", "withdrawals", "customers", "care_center", "info"))
            rows(k).forEach { if (!it.has("updated_at")) it.add("updated_at", it["created_at"] ?: JsonNull.INSTANCE) }
    }

    /** Answers one request with an HTTP code and JSON text; requests see the state one at a time. */
    fun handle(r: Req): Pair<Int, String> = synchronized(this) {
        val (code, body) = try { 200 to route(r) } catch (f: Fail) { f.code to f.body }
        code to gson.toJson(body)
    }

    private fun route(r: Req): JsonElement {
        val p = r.path
        val key = r.method + " " + p.joinToString("/")
        val b by lazy { body(r) }
        when (key) {
            "GET asset" -> return ok("Berhasil", "data" to db["assets"], "dataAddon" to db["addons"])
            "GET care-center" -> return data(db["care_center"])
            "GET auth/sender" -> return data(db["senders"])
            "GET tos" -> return data(db["tos"])
            "POST auth/login" -> return ok("Akun ditemukan", "data" to view(account(b)))
            "POST auth/login/request" -> return sendCode(b)
            "POST auth/login/verify" -> return verify(b)
            "POST auth/register" -> return register(b)
            "POST update-firebase-token" -> return firebaseToken(b)
        }
        val me = auth(r)
        return when (key) {
            "POST auth/logout" -> logout(r, me)
            "GET setting" -> data(settings)
            "GET customer" -> data(view(me))
            "GET banner" -> data(arr(rows("banners").filter { it.s("status") == "ACTIVE" }))
            "POST prabayar/category" -> data(db["prabayar_categories"])
            "POST pascabayar/category" -> data(db["pascabayar_categories"])
            "POST prabayar/operator" -> data(arr(rows("operators").filter {
                it.n("prabayar_category_id") == b.n("category_id") && it.s("status") == "ACTIVE" &&
                    (b.s("prefix").isBlank() || it.s("prefix").split(",").contains(b.s("prefix").trim()))
            }))
            "POST prabayar/product" -> data(arr(rows("products").filter { it.n("operator_id") == b.n("operator_id") }))
            "POST prabayar/inquiry-pln" -> {
                if (b.s("no_pelanggan").isBlank()) fail(422, "Nomor meter wajib diisi")
                ok("Pelanggan ditemukan", "data" to (meter(b.s("no_pelanggan").trim()) ?: fail(404, "Nomor meter ${b.s("no_pelanggan")} tidak ditemukan")))
            }
            "POST prabayar/order" -> order(me, b)
            "POST pascabayar/product" -> data(arr(rows("pascabayar_products").filter { it.n("category_id") == b.n("category_id") }))
            "POST pascabayar/checkbill" -> checkBill(me, b)
            "POST pascabayar/paybill" -> payBill(me, b)
            "GET payment" -> data(arr(rows("payments").filter { it.s("status") == "ACTIVE" }))
            "POST deposit" -> deposit(me, b)
            "GET transaction/deposit" -> data(page(r, own("deposits", me).map { depositView(it) }.filter {
                match(r, it.s("id"), it.s("status"), it.s("nominal_transfer"), it["payment"].asJsonObject.s("payment_name"))
            }))
            "POST transfer/check" -> ok("Penerima ditemukan", "data" to pick(transferTarget(me, b).first, "name", "phone"))
            "POST transfer" -> transfer(me, b)
            "POST referral/create" -> createDownline(me, b)
            "POST withdrawal" -> withdraw(me, b)
            "GET info" -> page(r, rows("info").sortedByDescending { it.n("id") })
            "GET faq" -> data(db["faq"])
            "POST update-data-outlet" -> {
                if (b.s("name").isBlank()) invalid(mapOf("name" to "Nama outlet wajib diisi"))
                me.put("name" to b.s("name").trim())
                done("Nama outlet berhasil diubah")
            }
            "POST password" -> updatePassword(me, b)
            "POST pin" -> updatePin(me, b)
            "POST question" -> updateQuestion(me, b)
            "POST upgrade" -> upgrade(me)
            "POST verification/data-diri" -> verification(me, r)
            "POST sender/send" -> sendMessage(me, b)
            else -> when {
                r.method != "GET" -> fail(404, "Halaman tidak ditemukan")
                p.size == 3 && p[0] == "transaction" && p[1] == "deposit" ->
                    data(depositView(own("deposits", me).find { it.s("id") == p[2] } ?: fail(404, "Deposit tidak ditemukan")))
                p.size == 2 && p[0] == "transaction" && p[1] in types -> data(page(r, own(p[1], me).filter {
                    match(r, it.s("id"), it.s("product_name"), it.s("destination"), it.s("no_pelanggan"), it.s("status"), it.s("serial_number"))
                }))
                p.size == 3 && p[0] == "transaction" && p[1] in types ->
                    data(own(p[1], me).find { it.s("id") == p[2] } ?: fail(404, "Transaksi tidak ditemukan"))
                p.size == 2 && p[0] == "referral" -> referrals(r, me, p[1])
                p.size == 2 && p[0] == "info" -> obj("info" to (rows("info").find { it.s("id") == p[1] } ?: fail(404, "Informasi tidak ditemukan")))
                p.size == 3 && p[0] == "print" -> print(me, p[1], p[2])
                else -> fail(404, "Halaman tidak ditemukan")
            }
        }
    }

    // ---- session ----

    private fun auth(r: Req): JsonObject {
        val h = r.header("Authorization").orEmpty()
        val id = if (h.startsWith("Bearer ")) tokens[h.removePrefix("Bearer ").trim()] else null
        return id?.let { customer(it) } ?: fail(401, "Unauthenticated.")
    }

    /** The customer with the body's phone and password, or a status-false reply. */
    private fun account(b: JsonObject): JsonObject {
        val c = byPhone(b.s("phone")) ?: refuse("Nomor handphone belum terdaftar")
        if (c.s("password").isEmpty() || c.s("password") != b.s("password")) refuse("Password yang anda masukkan salah")
        return c
    }

    private fun sendCode(b: JsonObject): JsonObject {
        val c = byPhone(b.s("phone")) ?: refuse("Nomor handphone belum terdaftar")
        val sender = sender(b.s("sender_id")) ?: refuse("Pengirim WhatsApp tidak ditemukan")
        val phone = c.s("phone")
        val code = "%06d".format(random.nextInt(1_000_000))
        otp[phone] = code
        codes[phone] = code
        whatsApp(sender, phone, "Kode OTP ${db["assets"].asJsonObject.s("name_server")}: $code. Jangan berikan kepada siapa pun.")
        return ok("Kode OTP telah dikirim ke WhatsApp $phone")
    }

    private fun verify(b: JsonObject): JsonObject {
        val c = account(b)
        val phone = c.s("phone")
        if (otp[phone] == null || otp[phone] != b.s("verification_code")) refuse("Kode OTP salah atau sudah tidak berlaku")
        otp.remove(phone)
        val token = hex(20)
        val session = hex(16)
        tokens[token] = c.n("id")
        sessions[session] = token
        c.put("last_login" to now())
        if (c.s("status") == "WAITING") c.put("status" to "ACTIVE")
        return ok("Login berhasil", "data" to view(c), "access_token" to token, "session_id" to session)
    }

    private fun logout(r: Req, me: JsonObject): JsonObject {
        val token = r.header("Authorization").orEmpty().removePrefix("Bearer ").trim()
        tokens.remove(token)
        sessions.values.remove(token)
        return ok("Berhasil keluar dari akun ${me.s("name")}")
    }

    private fun firebaseToken(b: JsonObject): JsonObject {
        val c = sessions[b.s("session_id")]?.let { tokens[it] }?.let { customer(it) } ?: refuse("Sesi tidak ditemukan")
        c.put("firebase_token" to b.s("firebase_token"))
        return ok("Token notifikasi disimpan", "detail" to JsonObject())
    }

    private fun register(b: JsonObject): JsonObject {
        val e = newAccountErrors(b)
        val password = b.s("password")
        if (password.length < 6) e["password"] = "Password minimal 6 karakter"
        if (b.s("password_confirmation") != password) e["password_confirmation"] = "Konfirmasi password tidak sama"
        val ref = b.s("referred_by").trim()
        if (ref.isNotEmpty() && rows("customers").none { it.s("affiliate_id") == ref }) e["referred_by"] = "Kode referral tidak ditemukan"
        invalid(e)
        newCustomer(b, password, ref.ifEmpty { null }, "ACTIVE")
        return ok("Pendaftaran berhasil, silakan verifikasi nomor anda")
    }

    private fun newAccountErrors(b: JsonObject): MutableMap<String, String> {
        val e = linkedMapOf<String, String>()
        if (b.s("name").isBlank()) e["name"] = "Nama wajib diisi"
        val phone = normal(b.s("phone"))
        if (!phone.matches(Regex("08\\d{8,12}"))) e["phone"] = "Format nomor handphone tidak valid"
        else if (byPhone(phone) != null) e["phone"] = "Nomor handphone sudah terdaftar"
        return e
    }

    private fun newCustomer(b: JsonObject, password: String, referredBy: String?, status: String) {
        list("customers").add(obj("id" to nextId("customers"), "role" to "Member", "name" to b.s("name").trim(),
            "phone" to normal(b.s("phone")), "email" to null, "password" to password, "pin" to "", "pin_trx" to "DISABLED",
            "balance" to 0, "komisi" to 0, "status" to status,
            "affiliate_id" to rows("customers").maxOf { it.n("affiliate_id") } + 1, "referred_by" to referredBy,
            "account_verified_status" to "UNVERIFIED", "created_at" to now(), "updated_at" to now(), "last_login" to null))
    }

    // ---- prepaid and postpaid ----

    private fun order(me: JsonObject, b: JsonObject): JsonObject {
        val p = rows("products").find { it.s("product_id") == b.s("product_id") } ?: fail(404, "Produk tidak ditemukan")
        if (p.s("status") != "ACTIVE") fail(422, "Produk ${p.s("product_name")} sedang tidak tersedia")
        val dest = b.s("destination").trim()
        if (!dest.matches(Regex("\\d{6,20}"))) fail(422, "Nomor tujuan tidak valid")
        val pln = rows("operators").find { it.n("id") == p.n("operator_id") }?.n("prabayar_category_id") == 7L
        if (pln && meter(dest) == null) fail(422, "Nomor meter $dest tidak ditemukan")
        checkPin(me, b)
        val price = p.n("price")
        val before = pay(me, price)
        val sn = if (pln) (1..5).joinToString("-") { digits(4) } else digits(14)
        val sell = b.s("price_selling").toBigDecimalOrNull()?.toLong()?.takeIf { it > 0 } ?: price
        list("prabayar").add(obj("id" to nextId("prabayar"), "customer_id" to me.n("id"), "product_id" to p.s("product_id"),
            "product_name" to p.s("product_name"), "destination" to dest, "price" to price, "price_selling" to sell,
            "cashback" to p.n("cashback"), "profit" to sell - price, "balance_before_trx" to before,
            "balance_after_trx" to me.n("balance"), "serial_number" to sn, "status" to "SUCCESS",
            "message" to "Transaksi berhasil", "via" to "APP", "created_at" to now(), "updated_at" to now()))
        return ok("Transaksi ${p.s("product_name")} ke $dest berhasil. SN: $sn")
    }

    private fun meter(no: String) = rows("pln").find { it.s("no_pelanggan") == no }

    /** Failures of checkbill carry their text in data.description, which is what the app reads. */
    private fun noBill(text: String): Nothing = throw Fail(404, obj("message" to text, "data" to obj("description" to text)))

    private fun checkBill(me: JsonObject, b: JsonObject): JsonObject {
        val p = rows("pascabayar_products").find { it.n("id") == b.n("product_id") } ?: noBill("Produk tidak ditemukan")
        if (p.s("status") != "ACTIVE") noBill("Produk ${p.s("product_name")} sedang tidak tersedia")
        val no = b.s("no_pelanggan").trim()
        val bill = unpaidBill(p.s("product_id"), no) ?: noBill("Tagihan ${p.s("product_name")} nomor $no tidak ditemukan atau sudah lunas")
        val tagihan = bill.n("tagihan")
        val admin = bill.n("admin")
        val fee = p.n("fee")
        val cashback = if (me.s("role") == "Member") 0 else p.n("cashback")
        val total = tagihan + admin
        val id = nextId("pascabayar")
        list("pascabayar").add(obj("id" to id, "customer_id" to me.n("id"), "product_id" to p.s("product_id"),
            "product_name" to p.s("product_name"), "no_pelanggan" to no, "nama_pelanggan" to bill.s("nama_pelanggan"),
            "bill_invoice" to "$id", "bill_periode" to bill.s("periode"), "bill_tagihan" to tagihan, "bill_admin" to admin,
            "bill_total_tagihan" to total, "bill_fee" to fee, "cashback" to cashback, "bill_total_bayar" to total + fee - cashback,
            "bill_detail" to bill["detail"].toString(), "serial_number" to "", "status" to "INQ",
            "message" to "Menunggu pembayaran", "created_at" to now(), "updated_at" to now()))
        return ok("Tagihan ditemukan", "data" to obj("invoice" to id, "no_pelanggan" to no,
            "nama_pelanggan" to bill.s("nama_pelanggan"), "periode" to bill.s("periode"), "jumlah_tagihan" to "$tagihan",
            "biaya_admin" to "$admin", "total_tagihan" to "$total", "fee" to fee, "cashback" to cashback,
            "total_bayar" to total + fee - cashback, "description" to "Tagihan ${p.s("product_name")} periode ${bill.s("periode")}",
            "detail" to (bill["detail"] ?: JsonArray())))
    }

    private fun unpaidBill(product: String, no: String) =
        rows("bills").find { it.s("product_id") == product && it.s("no_pelanggan") == no && it.s("status") != "PAID" }

    private fun payBill(me: JsonObject, b: JsonObject): JsonObject {
        val t = own("pascabayar", me).find { it.s("id") == b.s("invoice") } ?: fail(404, "Invoice ${b.s("invoice")} tidak ditemukan")
        if (t.s("status") != "INQ") fail(422, "Invoice ${t.s("id")} sudah diproses")
        val bill = unpaidBill(t.s("product_id"), t.s("no_pelanggan")) ?: fail(422, "Tagihan tidak ditemukan atau sudah lunas")
        checkPin(me, b)
        val before = pay(me, t.n("bill_total_bayar"))
        val sn = digits(16)
        bill.put("status" to "PAID")
        t.put("status" to "PAID", "serial_number" to sn, "message" to "Pembayaran berhasil", "balance_before_trx" to before,
            "balance_after_trx" to me.n("balance"), "updated_at" to now())
        return ok("Pembayaran ${t.s("product_name")} ${t.s("no_pelanggan")} berhasil. No. Ref: $sn")
    }

    private fun checkPin(me: JsonObject, b: JsonObject) {
        if (me.s("pin_trx") == "ENABLED" && b.s("pin") != me.s("pin")) fail(422, "PIN transaksi salah")
    }

    /** Takes amount from the balance, or fails when it is short; returns the balance before. */
    private fun pay(me: JsonObject, amount: Long): Long {
        val before = me.n("balance")
        if (before < amount) fail(422, "Saldo anda tidak mencukupi")
        me.put("balance" to before - amount)
        return before
    }

    private fun print(me: JsonObject, type: String, id: String): JsonObject {
        val t = (if (type in types) own(type, me) else emptyList()).find { it.s("id") == id } ?: refuse("Transaksi tidak ditemukan")
        if (t.s("status") != "SUCCESS" && t.s("status") != "PAID") refuse("Struk hanya untuk transaksi yang berhasil")
        val data = if (type == "prabayar") obj("ID TRX" to t.s("id"), "PRODUK" to t.s("product_name"),
            "NO. TUJUAN" to t.s("destination"), "HARGA" to "Rp ${rp(t.n("price_selling"))}", "STATUS" to "BERHASIL")
        else obj("ID TRX" to t.s("id"), "NO. PELANGGAN" to t.s("no_pelanggan"), "NAMA" to t.s("nama_pelanggan"),
            "PERIODE" to t.s("bill_periode"), "JML. TAGIHAN" to "Rp ${rp(t.n("bill_tagihan"))}",
            "BIAYA ADMIN" to "Rp ${rp(t.n("bill_admin"))}", "TOTAL" to "Rp ${rp(t.n("bill_total_tagihan"))}")
        return ok("Berhasil", "detail" to obj("name" to me.s("name"), "datetime" to t.s("created_at"),
            "title" to (if (type == "prabayar") "STRUK PEMBELIAN " else "STRUK PEMBAYARAN ") + t.s("product_name").uppercase(),
            "data" to data, "sn" to t.s("serial_number"), "footer" to "Terima kasih - ${db["assets"].asJsonObject.s("name_server")}"))
    }

    // ---- balance ----

    private fun deposit(me: JsonObject, b: JsonObject): JsonObject {
        val nominal = b.s("nominal").toLongOrNull() ?: refuse("Nominal deposit harus berupa angka")
        val pm = rows("payments").find { it.n("id") == b.n("payment_id") && it.s("status") == "ACTIVE" } ?: refuse("Metode pembayaran tidak tersedia")
        if (nominal < pm.n("min_topup") || nominal > pm.n("max_topup"))
            refuse("Nominal deposit ${pm.s("payment_name")} Rp ${rp(pm.n("min_topup"))} - Rp ${rp(pm.n("max_topup"))}")
        val fee = pm.n("biaya_layanan")
        // The unique code makes the amount to transfer differ from every other waiting deposit.
        val taken = rows("deposits").filter { it.s("status") == "WAITING" }.map { it.n("nominal_transfer") }.toSet()
        val unique = (1L..999L).filter { nominal + fee + it !in taken }.shuffled(random).firstOrNull() ?: refuse("Coba nominal lain")
        val d = obj("id" to nextId("deposits"), "customer_id" to me.n("id"), "payment_id" to pm.n("id"),
            "nominal_request" to nominal, "unique_topup" to unique, "biaya_layanan" to fee,
            "nominal_transfer" to nominal + fee + unique, "saldo_before" to me.n("balance"), "saldo_after" to me.n("balance"),
            "status" to "WAITING", "description" to pm.s("how_to_use"),
            "expired_time" to now(Date(System.currentTimeMillis() + 24 * 3600 * 1000L)), "created_at" to now(), "updated_at" to now())
        list("deposits").add(d)
        return ok("Silakan transfer Rp ${rp(nominal + fee + unique)} ke ${pm.s("payment_name")}", "data" to depositView(d))
    }

    private fun depositView(d: JsonObject): JsonObject {
        val pm = rows("payments").find { it.n("id") == d.n("payment_id") } ?: JsonObject()
        return pick(d, "id", "customer_id", "payment_id", "nominal_request", "unique_topup", "biaya_layanan", "nominal_transfer",
            "saldo_before", "saldo_after", "status", "expired_time", "created_at", "updated_at", "updated_by").put(
            "description" to d.s("description").ifEmpty { pm.s("how_to_use") }, "payment_number" to pm.s("payment_number"),
            "payment" to pick(pm, "id", "payment_name", "payment_logo", "payment_owner", "payment_number"))
    }

    private fun transferTarget(me: JsonObject, b: JsonObject): Pair<JsonObject, Long> {
        val to = byPhone(b.s("phone")) ?: refuse("Nomor ${b.s("phone")} tidak terdaftar")
        if (to.n("id") == me.n("id")) refuse("Tidak dapat transfer ke nomor sendiri")
        val nominal = b.s("nominal").toLongOrNull()?.takeIf { it > 0 } ?: refuse("Nominal transfer tidak valid")
        if (me.n("balance") < nominal) refuse("Saldo anda tidak mencukupi")
        return to to nominal
    }

    private fun transfer(me: JsonObject, b: JsonObject): JsonObject {
        val (to, nominal) = transferTarget(me, b)
        if (b.s("password") != me.s("password")) refuse("Password salah")
        me.put("balance" to me.n("balance") - nominal)
        to.put("balance" to to.n("balance") + nominal)
        return ok("Transfer saldo Rp ${rp(nominal)} ke ${to.s("name")} berhasil")
    }

    // ---- downline ----

    private fun referrals(r: Req, me: JsonObject, type: String) = data(page(r, when (type) {
        "downline" -> rows("customers").filter { it.s("referred_by") == me.s("affiliate_id") }.sortedByDescending { it.n("id") }.map { view(it) }
        "komisi" -> own("komisi", me)
        "withdrawal" -> own("withdrawals", me)
        else -> fail(404, "Halaman tidak ditemukan")
    }))

    private fun createDownline(me: JsonObject, b: JsonObject): JsonObject {
        if (me.s("role") == "Member") fail(403, "Upgrade ke Premium untuk menambah downline")
        invalid(newAccountErrors(b))
        val password = digits(8)
        newCustomer(b, password, me.s("affiliate_id"), "WAITING")
        whatsApp(rows("senders").first(), normal(b.s("phone")), "Anda didaftarkan oleh ${me.s("name")}. Password anda: $password")
        return ok("Downline ${b.s("name").trim()} berhasil ditambahkan, password dikirim lewat WhatsApp")
    }

    private fun withdraw(me: JsonObject, b: JsonObject): JsonObject {
        if (b.s("password") != me.s("password")) fail(422, "Password salah")
        val nominal = b.s("nominal").toBigDecimalOrNull()?.toLong()?.takeIf { it > 0 } ?: fail(422, "Nominal penarikan tidak valid")
        val before = me.n("komisi")
        if (nominal > before) fail(422, "Komisi anda tidak mencukupi")
        me.put("komisi" to before - nominal, "balance" to me.n("balance") + nominal)
        list("withdrawals").add(obj("id" to nextId("withdrawals"), "customer_id" to me.n("id"), "nominal" to nominal,
            "komisi_before" to before, "komisi_after" to before - nominal, "created_at" to now(), "updated_at" to now()))
        list("komisi").add(obj("id" to nextId("komisi"), "customer_id" to me.n("id"), "description" to "Penarikan komisi ke saldo",
            "komisi" to before - nominal, "nominal" to nominal, "type" to "-", "created_at" to now(), "updated_at" to now()))
        return ok("Penarikan komisi Rp ${rp(nominal)} ke saldo berhasil")
    }

    // ---- account ----

    private fun updatePassword(me: JsonObject, b: JsonObject): JsonObject {
        val e = linkedMapOf<String, String>()
        if (b.s("old_password") != me.s("password")) e["old_password"] = "Password lama salah"
        val password = b.s("password")
        if (password.length < 6) e["password"] = "Password minimal 6 karakter"
        else if (password != b.s("password_confirmation")) e["password"] = "Konfirmasi password tidak sama"
        invalid(e)
        me.put("password" to password)
        return done("Password berhasil diubah")
    }

    private fun updatePin(me: JsonObject, b: JsonObject): JsonObject {
        val e = linkedMapOf<String, String>()
        if (b.s("password") != me.s("password")) e["password"] = "Password salah"
        val enable = b.s("pin_trx") == "true"
        if (enable && !b.s("pin").matches(Regex("\\d{6}"))) e["pin"] = "PIN harus 6 digit angka"
        invalid(e)
        me.put("pin_trx" to if (enable) "ENABLED" else "DISABLED")
        if (enable) me.put("pin" to b.s("pin"))
        return done(if (enable) "PIN transaksi berhasil disimpan" else "PIN transaksi dinonaktifkan")
    }

    private fun updateQuestion(me: JsonObject, b: JsonObject): JsonObject {
        val e = linkedMapOf<String, String>()
        if (b.s("password") != me.s("password")) e["password"] = "Password salah"
        if (b.s("security_question").isBlank()) e["security_question"] = "Pertanyaan wajib dipilih"
        if (b.s("security_answer").isBlank()) e["security_answer"] = "Jawaban wajib diisi"
        invalid(e)
        me.put("security_question" to b.s("security_question"), "security_answer" to b.s("security_answer"))
        return done("Pertanyaan keamanan berhasil disimpan")
    }

    private fun upgrade(me: JsonObject): JsonObject {
        if (me.s("role") != "Member") fail(422, "Akun anda sudah ${me.s("role")}")
        pay(me, settings.n("biaya_upgrade_premium"))
        me.put("role" to "Premium")
        return ok("Upgrade akun ke Premium berhasil")
    }

    private fun verification(me: JsonObject, r: Req): JsonObject {
        if (me.s("account_verified_status") in listOf("PROCESS", "Accepted")) fail(422, "Data diri sudah dikirim")
        val parts = multipart(r)
        val e = linkedMapOf<String, String>()
        for (f in listOf("foto_ektp", "foto_wajah", "foto_ektp_wajah"))
            if (parts[f]?.filename.isNullOrEmpty() || parts[f]!!.data.isEmpty()) e[f] = "Foto wajib diunggah"
        val nik = parts["nomor_ektp"]?.text.orEmpty()
        if (!nik.matches(Regex("\\d{16}"))) e["nomor_ektp"] = "Nomor e-KTP harus 16 digit"
        if (parts["nama_ibu_kandung"]?.text.isNullOrEmpty()) e["nama_ibu_kandung"] = "Nama ibu kandung wajib diisi"
        invalid(e)
        me.put("account_verified_status" to "PROCESS", "nomor_ektp" to nik)
        return ok("Data diri terkirim dan sedang diperiksa", "data" to view(me))
    }

    /** Reads a multipart/form-data body into its parts by name. */
    private fun multipart(r: Req): Map<String, Part> {
        val type = r.header("Content-Type").orEmpty()
        val boundary = type.substringAfter("boundary=", "").substringBefore(";").trim('"', ' ')
        if (!type.startsWith("multipart/form-data") || boundary.isEmpty()) fail(415, "Data harus dikirim sebagai multipart/form-data")
        val parts = HashMap<String, Part>()
        for (chunk in String(r.body, Charsets.ISO_8859_1).split("--$boundary")) {
            val head = chunk.substringBefore("\r\n\r\n", "")
            val name = Regex("[; ]name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val filename = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            parts[name] = Part(filename, chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
        return parts
    }

    private fun sendMessage(me: JsonObject, b: JsonObject): JsonObject {
        val e = linkedMapOf<String, String>()
        val dest = normal(b.s("destination"))
        if (!dest.matches(Regex("0\\d{8,14}"))) e["destination"] = "Nomor WhatsApp tujuan tidak valid"
        if (b.s("message").isBlank()) e["message"] = "Pesan wajib diisi"
        val sender = sender(b.s("sender_id"))
        if (sender == null) e["sender_id"] = "Pengirim WhatsApp tidak ditemukan"
        invalid(e)
        whatsApp(sender!!, dest, b.s("message"))
        return done("Pesan dari ${me.s("name")} terkirim ke $dest")
    }

    // ---- helpers ----

    private fun sender(id: String) = rows("senders").find { it.s("id") == id }
    /**
     * Nothing is delivered in this stub: the text, including one-time codes and generated
     * passwords, is only printed to standard output with the sender's name and the phone. A caller
     * that needs a code reads it from codes, where a real WhatsApp sender would deliver it to the
     * phone.
     */
    private fun whatsApp(sender: JsonObject, phone: String, text: String) = println("[WhatsApp ${sender.s("name")} -> $phone] $text")

    private fun view(c: JsonObject) = pick(c, "id", "role", "name", "phone", "email", "balance", "komisi", "pin_trx", "status",
        "affiliate_id", "referred_by", "account_verified_status", "last_login", "created_at", "updated_at")

    private fun list(k: String): JsonArray = db.getAsJsonArray(k)
    private fun rows(k: String): List<JsonObject> = list(k).map { it.asJsonObject }
    private fun own(k: String, me: JsonObject) = rows(k).filter { it.n("customer_id") == me.n("id") }.sortedByDescending { it.n("id") }
    private fun nextId(k: String) = (rows(k).maxOfOrNull { it.n("id") } ?: 0) + 1
    private fun customer(id: Long) = rows("customers").find { it.n("id") == id }
    private fun byPhone(phone: String) = normal(phone).takeIf { it.isNotEmpty() }?.let { p -> rows("customers").find { it.s("phone") == p } }
    private fun normal(phone: String) = phone.filter { it.isDigit() }.let { if (it.startsWith("62")) "0" + it.drop(2) else it }

    /** True when there is no keywords query or one of the fields contains it. */
    private fun match(r: Req, vararg fields: String): Boolean {
        val kw = r.query["keywords"].orEmpty().trim().lowercase()
        return kw.isEmpty() || fields.any { it.lowercase().contains(kw) }
    }

    /** A Laravel-style page of items; a page below 1 (or not a number) is read as page 1. */
    private fun page(r: Req, items: List<JsonObject>): JsonObject {
        val page = (r.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val last = maxOf(1, (items.size + perPage - 1) / perPage)
        val from = minOf((page - 1).toLong() * perPage, items.size.toLong()).toInt()
        val slice = items.drop(from).take(perPage)
        val url = r.base + "api/" + r.path.joinToString("/")
        return obj("current_page" to page, "data" to arr(slice), "first_page_url" to "$url?page=1",
            "from" to if (slice.isEmpty()) null else from + 1, "last_page" to last, "last_page_url" to "$url?page=$last",
            "next_page_url" to if (page < last) "$url?page=${page + 1}" else null, "path" to url, "per_page" to perPage,
            "prev_page_url" to if (page > 1) "$url?page=${page - 1}" else null,
            "to" to if (slice.isEmpty()) null else from + slice.size, "total" to items.size)
    }

    private fun body(r: Req): JsonObject = if (r.body.isEmpty()) JsonObject() else try {
        JsonParser.parseString(String(r.body, Charsets.UTF_8)).asJsonObject
    } catch (e: Exception) {
        fail(400, "Body harus berupa JSON object")
    }

    private fun ok(message: String, vararg kv: Pair<String, Any?>) = obj("status" to true, "message" to message, *kv)
    private fun data(d: Any?) = ok("Berhasil", "data" to d)
    private fun done(message: String) = ok(message, "errors" to JsonObject())
    private fun fail(code: Int, message: String): Nothing = throw Fail(code, obj("message" to message))
    private fun refuse(message: String): Nothing = throw Fail(200, obj("status" to false, "message" to message))

    /** 422 with Laravel's validation body {message, errors:{field:[text]}}; returns when e is empty. */
    private fun invalid(e: Map<String, String>) {
        if (e.isNotEmpty()) throw Fail(422, obj("message" to e.values.first(),
            "errors" to obj(*e.map { (k, v) -> k to JsonArray().apply { add(v) } }.toTypedArray())))
    }

    private fun hex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    private fun digits(n: Int) = (1..n).joinToString("") { random.nextInt(10).toString() }
    private fun rp(n: Long) = String.format(Locale.forLanguageTag("id"), "%,d", n)
    private fun now(d: Date = Date()) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(d)
}

internal fun JsonObject.s(k: String): String = get(k)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
internal fun JsonObject.n(k: String): Long = s(k).toBigDecimalOrNull()?.toLong() ?: 0

internal fun JsonObject.put(vararg kv: Pair<String, Any?>) = apply {
    for ((k, v) in kv) add(k, when (v) {
        null -> JsonNull.INSTANCE
        is JsonElement -> v
        is Number -> JsonPrimitive(v)
        is Boolean -> JsonPrimitive(v)
        else -> JsonPrimitive(v.toString())
    })
}

internal fun obj(vararg kv: Pair<String, Any?>) = JsonObject().put(*kv)
internal fun arr(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }
internal fun pick(o: JsonObject, vararg keys: String) = JsonObject().apply { keys.forEach { add(it, o[it] ?: JsonNull.INSTANCE) } }
