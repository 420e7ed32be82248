/*
 * Wraps each backend endpoint in a function that builds the request and reports the outcome
 * through two lambdas, onSuccess and onFailed. Each request function turns its arguments into a
 * Gson JsonObject body, a multipart form or plain arguments. Where the endpoint needs a token, it
 * adds the "Bearer " prefix, gets the call from ApiService.getClient and enqueues it with a
 * callback object built from both lambdas. Any exception thrown inside a function's try, while the
 * call is built or enqueued, is reported as onFailed("Server Error"). returnFailed and
 * errorMessage turn raw failure text and JSON error bodies into messages that can be shown to the
 * user.
 */
package id.lanmerio.sp630.services

import com.google.gson.JsonObject

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no instance state: every function sits in the companion object, so callers write
 * RequestApi.name(...) without an instance, and no call depends on an earlier one.
 */
class RequestApi {
    companion object {
        /**
         * Sends the session id and Firebase token as a JSON body with no bearer header; for
         * example ("s1", "t1") gives {"session_id":"s1","firebase_token":"t1"}. The try covers
         * only building and enqueuing; the reply goes to UpdateFirebaseTokenCallback, which holds
         * both lambdas.
         */
        fun updateFirebaseToken(sessionId : String, firebaseToken : String, onSuccess : (ResponseJson) -> Unit, onFailed : (String) -> Unit) {
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("session_id", sessionId)
                jsonObject.addProperty("firebase_token", firebaseToken)
                ApiService.getClient.updateFirebaseToken(jsonObject).enqueue(UpdateFirebaseTokenCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error")  }
        }

        /**
         * Takes no token and sends no body. As in every callback constructor in this object,
         * AssetsCallback takes onFailed before onSuccess, and GetListReferralCallback adds one
         * argument between them.
         */
        fun getAssets(onSuccess: (JsonObject) -> Unit, onFailed: (String) -> Unit) {
            try {
                ApiService.getClient.appAssets("application/json", "application/json")
                    .enqueue(AssetsCallback(onFailed, onSuccess))
            } catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * The caller passes the bare token and the "Bearer " prefix is added here, so passing
         * "Bearer abc" would send "Bearer Bearer abc". The same rule holds for every token
         * parameter below.
         */
        fun appSettings(token : String, onSuccess : (DataSettings) -> Unit, onFailed: (String) -> Unit) {
            try {
                ApiService.getClient.appSettings("Bearer ${token}", "application/json", "application/json")
                    .enqueue(AppSettingsCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Calls the same helpCenter endpoint as listHelpCenterV2; only the callback differs, and
         * here it hands over a List<DataHelpCenter> instead of a ResponseObjHelpCenter.
         */
        fun listHelpCenter(onSuccess : (List<DataHelpCenter>) -> Unit, onFailed : (String) -> Unit) {
            try {
                ApiService.getClient.helpCenter("application/json", "application/json")
                    .enqueue(HelpCenterCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error")  }
        }

        /**
         * Sends only the token. The result type ResponseJsonVerf is shared with checkAkun, sendOTP
         * and requestVerification.
         */
        fun infoCostumer(token : String, onSuccess : (ResponseJsonVerf) -> Unit, onFailed : (String) -> Unit) {
            try {
                ApiService.getClient.infoCostumer("Bearer ${token}", "application/json", "application/json")
                    .enqueue(InfoCostumerCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Takes no token; the client method it calls is getWaSerder, and ListWeSenderCallback
         * hands over a ResponseWASender.
         */
        fun listWeSender(onSuccess: (ResponseWASender) -> Unit, onFailed: (String) -> Unit) {
            try {
                ApiService.getClient.getWaSerder("application/json", "application/json")
                    .enqueue(ListWeSenderCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Sent without a bearer token; phone and password go as JSON strings, for example
         * {"phone":"0812","password":"x"}.
         */
        fun checkAkun(phone : String,
                      password : String,
                      onSuccess : (ResponseJsonVerf) -> Unit,
                      onFailed : (String) -> Unit) {
            try {
                // The body is built inside the try here, so any exception thrown while filling it
                // is also turned into onFailed("Server Error").
                val jsonObject = JsonObject()
                jsonObject.addProperty("phone", phone)
                jsonObject.addProperty("password", password)
                ApiService.getClient.checkAkun("application/json", "application/json", jsonObject)
                    .enqueue(CheckAkunCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Sent without a bearer token; idSender goes under the key "sender_id", the same key
         * waSender uses.
         */
        fun sendOTP(phone : String,
                    idSender : String,
                    onSuccess: (ResponseJsonVerf) -> Unit,
                    onFailed : (String) -> Unit) {
            // The body is built before the try, so only the client call and enqueue are covered by
            // the catch.
            val jsonObject = JsonObject()
            jsonObject.addProperty("phone", phone)
            jsonObject.addProperty("sender_id", idSender)
            try {
                ApiService.getClient.sendOTP("application/json", "application/json", jsonObject)
                    .enqueue(SendOtpCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Sent without a bearer token, and the reply is typed ResponseJsonVerifyOTP, as for signUp
         * and signOut.
         */
        fun verifikasiOTP(phone : String,
                          password : String,
                          verification_code : String,
                          remember_me : Boolean,
                          onSuccess : (ResponseJsonVerifyOTP) -> Unit,
                          onFailed: (String) -> Unit) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("phone", phone)
            jsonObject.addProperty("password", password)
            jsonObject.addProperty("verification_code", verification_code)
            // remember_me is added as a Boolean, so it is written as JSON true or false, not as a
            // string; remember_me = true gives "remember_me":true.
            jsonObject.addProperty("remember_me", remember_me)
            try {
                ApiService.getClient.verifyOTP("application/json", "application/json", jsonObject)
                    .enqueue(VerifikasiOtpCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Sent without a bearer token. repeatPassword is sent as password_confirmation without
         * being compared here, so any check of the pair happens outside this function.
         */
        fun signUp(nama : String,
                   nomor : String,
                   password : String,
                   repeatPassword : String,
                   referredBy : String,
                   onSuccess: (ResponseJsonVerifyOTP) -> Unit,
                   onFailed : (String) -> Unit) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("name", nama)
            jsonObject.addProperty("phone", nomor)
            jsonObject.addProperty("password", password)
            jsonObject.addProperty("password_confirmation", repeatPassword)
            // referredBy is sent as given, including an empty string.
            jsonObject.addProperty("referred_by", referredBy)
            try {
                ApiService.getClient.signUp("application/json", "application/json", jsonObject)
                    .enqueue(SignUpCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }

        }

        /**
         * Sends only the token to the signOut endpoint; nothing stored on the device is cleared
         * here.
         */
        fun signOut(
            token: String,
            onSuccess: (ResponseJsonVerifyOTP) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.signOut("Bearer $token", "application/json", "application/json")
                    .enqueue(SignOutCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error")  }
        }

        /**
         * The reply is handed over as a List<ResponsePayment>.
         */
        fun listPayment(
            token : String,
            onSuccess: (List<ResponsePayment>) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.getListPayment("Bearer ${token}", "application/json", "application/json")
                    .enqueue(ListPaymentCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * nominal is added as a String and paymentId as a Number, so the JSON keeps them apart:
         * ("50000", 3, "Bank", t) gives {"nominal":"50000","payment_id":3,"payment_name":"Bank"}.
         */
        fun doDeposit(nominal: String,
                      paymentId: Number,
                      paymentName: String,
                      token : String,
                      onSuccess: (DataDeposit) -> Unit,
                      onFailed: (String) -> Unit
        ) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("nominal", nominal)
            jsonObject.addProperty("payment_id", paymentId)
            jsonObject.addProperty("payment_name", paymentName)
            try {
                ApiService.getClient.doDeposit("Bearer $token", "application/json", "application/json", jsonObject)
                    .enqueue(DoDepositCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Sends the same four fields as doTransfer but to transferCheck, and hands over a
         * DataTrasferCheck. Nothing here makes a caller run it before doTransfer.
         */
        fun transferCheck(
            name: String,
            nominal: String,
            password: String,
            phone: String,
            token: String,
            onSuccess: (DataTrasferCheck) -> Unit,
            onFailed: (String) -> Unit
        ) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("name", name)
            jsonObject.addProperty("nominal", nominal)
            jsonObject.addProperty("password", password)
            jsonObject.addProperty("phone", phone)
            try {
                ApiService.getClient.transferCheck("Bearer ${token}", "application/json", "application/json", jsonObject)
                    .enqueue(TransferCheckCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error")  }
        }

        /**
         * Same body as transferCheck (name, nominal, password and phone, all strings), sent to
         * doTransfer; TransferCallback hands over a String.
         */
        fun doTransfer(
            name: String,
            nominal: String,
            password: String,
            phone: String,
            token: String,
            onSuccess: (String) -> Unit,
            onFailed: (String) -> Unit
        ) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("name", name)
            jsonObject.addProperty("nominal", nominal)
            jsonObject.addProperty("password", password)
            jsonObject.addProperty("phone", phone)
            try {
                ApiService.getClient.doTransfer("Bearer ${token}", "application/json", "application/json", jsonObject)
                    .enqueue(TransferCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Calls the same getBanner endpoint as listBannerV2; this callback hands over only a
         * List<DataBanner>, while the V2 one hands over the whole ResponseBanner.
         */
        fun listBanner(
            token: String,
            onSuccess: (List<DataBanner>) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.getBanner("Bearer ${token}", "application/json", "application/json")
                    .enqueue(ListBannerCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error")  }
        }

        /**
         * Shares the getMenuProdukPrabayar endpoint with listCategoryPrabayarV2; this one hands
         * over a List<DataMenuHomeFocus> rather than a ResponseMenuHomeFocus.
         */
        fun listCategoryPrabayar(
            token : String,
            onSuccess: (List<DataMenuHomeFocus>) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.getMenuProdukPrabayar("Bearer ${token}", "application/json", "application/json")
                    .enqueue(CategoryPrabayarCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error")  }
        }

        /**
         * Shares the getMenuProdukPascabayar endpoint with listCategoryPascabayarV2, handing over
         * a list instead of the wrapper object.
         */
        fun listCategoryPascabayar(
            token : String,
            onSuccess: (List<DataMenuHomeFocus>) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.getMenuProdukPascabayar("Bearer ${token}", "application/json", "application/json")
                    .enqueue(ListCategoryPascabayarCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error")  }
        }

        /**
         * Same endpoint and headers as listHelpCenter; only the callback and the result type
         * differ.
         */
        fun listHelpCenterV2(onSuccess : (ResponseObjHelpCenter) -> Unit, onFailed : (String) -> Unit) {
            try {
                ApiService.getClient.helpCenter("application/json", "application/json")
                    .enqueue(HelpCenterV2Callback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error")  }
        }

        /**
         * Same request as listBanner; ListBannerV2Callback hands over the whole ResponseBanner.
         */
        fun listBannerV2(
            token: String,
            onSuccess: (ResponseBanner) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.getBanner("Bearer ${token}", "application/json", "application/json")
                    .enqueue(ListBannerV2Callback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error")  }
        }

        /**
         * Same request as listCategoryPrabayar, returning the ResponseMenuHomeFocus wrapper.
         */
        fun listCategoryPrabayarV2(
            token : String,
            onSuccess: (ResponseMenuHomeFocus) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.getMenuProdukPrabayar("Bearer ${token}", "application/json", "application/json")
                    .enqueue(CategoryPrabayarV2Callback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error")  }
        }

        /**
         * Same request as listCategoryPascabayar, returning the ResponseMenuHomeFocus wrapper.
         */
        fun listCategoryPascabayarV2(
            token : String,
            onSuccess: (ResponseMenuHomeFocus) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.getMenuProdukPascabayar("Bearer ${token}", "application/json", "application/json")
                    .enqueue(CategoryPascabayarV2Callback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error")  }
        }

        /**
         * type, page and keyword go to the client as separate arguments, not in a JSON body. The
         * result reaches onSuccess as a String for the caller to parse.
         */
        fun listHistoryTransaction(
            type: String,
            page: Int,
            keyword: String,
            token: String,
            onSuccess: (String) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.getHistoryTransaction("Bearer ${token}", "application/json", "application/json", type, page, keyword)
                    .enqueue(HistoryTransactionCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * The id is a Number passed along with type; the result is a String, as in
         * listHistoryTransaction.
         */
        fun detailTransaction(
            type: String,
            id: Number,
            token: String,
            onSuccess: (String) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.getDetailTransaction("Bearer ${token}", "application/json", "application/json", type, id)
                    .enqueue(DetailTransactionCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * product and id are passed to the client as separate strings; the reply is a
         * ResponseJson.
         */
        fun print(
            token: String,
            product: String,
            id: String,
            onSuccess: (ResponseJson) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.print(
                    "Bearer ${token}",
                    "application/json",
                    "application/json",
                    product,
                    id
                ).enqueue(PrintCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Unlike listHistoryTransaction, it takes no type; page and keyword go as arguments, and
         * the result is a ListDataHistoryDeposit.
         */
        fun listHistoryDeposit(
            page: Int,
            keyword: String,
            token: String,
            onSuccess: (ListDataHistoryDeposit) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.getHistoryDeposit("Bearer ${token}", "application/json", "application/json", page, keyword)
                    .enqueue(HistoryDepositCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * The id is passed as a Number; the result is a single DataHistoryDeposit.
         */
        fun detailDeposit(
            id: Number,
            token: String,
            onSuccess: (DataHistoryDeposit) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.getDetailDeposit("Bearer ${token}", "application/json", "application/json", id)
                    .enqueue(DetailDepositCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * id goes as a JSON number under "category_id" and prefix as a string; (5, "0812") gives
         * {"category_id":5,"prefix":"0812"}.
         */
        fun listOperator(
            id: Number,
            prefix: String,
            token: String,
            onSuccess: (List<DataOperator>) -> Unit,
            onFailed: (String) -> Unit
        ) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("category_id", id)
            jsonObject.addProperty("prefix", prefix)
            try {
                ApiService.getClient.getListOperator("Bearer ${token}", "application/json", "application/json", jsonObject)
                    .enqueue(OperatorCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * The id is sent under "operator_id", while listPascabayarProduct sends its id under
         * "category_id".
         */
        fun listPrabayarProduct(id: Number,
                                token: String,
                                onSuccess: (List<DataProduk>) -> Unit,
                                onFailed: (String) -> Unit
        ) {
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("operator_id", id)
                ApiService.getClient.getPrabayarProduct("Bearer ${token}", "application/json", "application/json", jsonObject)
                    .enqueue(ListPrabayarProductCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * The id goes under "category_id", and the result list holds DataProdukPascabayar items.
         */
        fun listPascabayarProduct(id: Number,
                                  token: String,
                                  onSuccess: (List<DataProdukPascabayar>) -> Unit,
                                  onFailed: (String) -> Unit
        ) {
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("category_id", id)
                ApiService.getClient.getPascabayarProduct("Bearer ${token}", "application/json", "application/json", jsonObject)
                    .enqueue(PascabayarProductCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Sends only no_pelanggan; the reply is passed on as a raw Gson JsonObject, so the caller
         * reads its fields itself.
         */
        fun checkPrabayarInquiryPin(nomorPelanggan: String,
                                    token: String,
                                    onSuccess: (JsonObject) -> Unit,
                                    onFailed: (String) -> Unit
        ) {
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("no_pelanggan", nomorPelanggan)
                ApiService.getClient.getPrabayarInquiry("Bearer ${token}", "application/json", "application/json", jsonObject).enqueue(
                    CheckPrabayarInquiryPinCallback(onFailed, onSuccess))
            } catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * biaya_admin and no_pelanggan are strings and product_id is a number, e.g.
         * {"biaya_admin":"2500","no_pelanggan":"123","product_id":7}.
         */
        fun checkPascabayarBill(id: Number,
                                nomorPelanggan: String,
                                biayaAdmin: String,
                                token: String,
                                onSuccess: (DataBill) -> Unit,
                                onFailed: (String) -> Unit
        ) {
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("biaya_admin", biayaAdmin)
                jsonObject.addProperty("no_pelanggan", nomorPelanggan)
                jsonObject.addProperty("product_id", id)

                ApiService.getClient.getPascabayarBill("Bearer ${token}", "application/json", "application/json", jsonObject)
                    .enqueue(CheckPascabayarBillCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Picks the endpoint and body from typeTransaction, and both branches report through the
         * same TransactionCallback and ResponseOrder.
         */
        fun doTransaction(
            product: DataProduk?,
            destination: String,
            pin: String,
            typeTransaction: String,
            token: String,
            onSuccess: (ResponseOrder) -> Unit,
            onFailed: (String) -> Unit
        ) {
            val jsonObject = JsonObject()
            try {
                // The comparison is exact and case-sensitive: only "prabayar" takes this branch,
                // and any other value, "Prabayar" included, takes the doTransactionPascabayar
                // branch.
                val call = if (typeTransaction == "prabayar") {
                    jsonObject.addProperty("destination", destination)
                    jsonObject.addProperty("pin", pin)
                    // A null product throws at product!!, and the catch below turns that into
                    // onFailed("Server Error"). After that check the smart cast lets
                    // product.product_id be read without another !!.
                    jsonObject.addProperty("price_selling", product!!.price)
                    jsonObject.addProperty("product_id", product.product_id)
                    ApiService.getClient.doTransaction("Bearer ${token}", "application/json", "application/json", jsonObject)
                } else {
                    // In this branch destination is sent under "invoice" and product is not read,
                    // so it may be null.
                    jsonObject.addProperty("invoice", destination)
                    jsonObject.addProperty("pin", pin)
                    ApiService.getClient.doTransactionPascabayar(
                        "Bearer ${token}", "application/json", "application/json", jsonObject)
                }
                // The call chosen by the if expression is enqueued here once for both branches.
                call.enqueue(TransactionCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * type is passed both to the client and to GetListReferralCallback, so the callback can
         * see which list was asked for; the result is a String.
         */
        fun getListReferral(
            token: String,
            page: Int,
            type: String,
            onSuccess: (String) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.getListReferral("Bearer ${token}", "application/json", "application/json", type, page)
                    .enqueue(GetListReferralCallback(onFailed, type, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * name and phone are sent as JSON strings; the reply is a ResponseCreateDownline.
         */
        fun createRefferal(
            token: String,
            nama: String,
            handphone: String,
            onSuccess: (ResponseCreateDownline) -> Unit,
            onFailed: (String) -> Unit
        ) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("name", nama)
            jsonObject.addProperty("phone", handphone)
            try {
                ApiService.getClient.createRefferal("Bearer ${token}", "application/json", "application/json", jsonObject)
                    .enqueue(CreateRefferalCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error")  }
        }

        /**
         * nominal is an Int here, so it is written as a JSON number, whereas doDeposit sends its
         * nominal as a string; the result is a ResponseObjListDownline.
         */
        fun doWithdrawal(
            token: String,
            nominal: Int,
            password: String,
            onSuccess: (ResponseObjListDownline) -> Unit,
            onFailed: (String) -> Unit
        ) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("nominal", nominal)
            jsonObject.addProperty("password", password)
            try {
                ApiService.getClient.doWithdrawal("Bearer ${token}", "application/json", "application/json", jsonObject)
                    .enqueue(WithdrawalCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * The page is passed as an Int argument; the reply is an AppInfo.
         */
        fun getListInfo(
            token: String,
            page: Int,
            onSuccess: (AppInfo) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.getListInfo("Bearer ${token}", "application/json", "application/json", page)
                    .enqueue(GetListInfoCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * The id is an Int passed to getDetailsInfo; the reply is a single DataInfo.
         */
        fun getDetailInfo(token: String,
                          id: Int,
                          onSuccess: (DataInfo) -> Unit,
                          onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.getDetailsInfo("Bearer ${token}", "application/json", "application/json", id)
                    .enqueue(DetailInfoCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Sends only the token and no body; the reply is a ResponseUpgrade.
         */
        fun doUpgradePremium(
            token: String,
            onSuccess: (ResponseUpgrade) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.upgradePremium("Bearer ${token}", "application/json", "application/json")
                    .enqueue(UpgradePremiumCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Maps raw failure text to something to show. An empty message, or one that contains
         * "Unable to resolve host" or the fixed host fragment, becomes the fixed connection
         * message. Every other message, e.g. "timeout", is returned unchanged.
         */
        fun returnFailed(message : String) : String {
            var returnMessage : String = message
            // The checks are plain substring matches, so a longer text such as "Unable to resolve
            // host \"x\": No address" still matches.
            if (message.contains("Unable to resolve host") || message.contains("api.app-host.example/") || message.isEmpty())
                returnMessage = "Tidak dapat menghubungkan" +
                        "\n\nMohon Periksa koneksi anda!"
            return returnMessage
        }

        /**
         * The "message" (or what read picks) of a non-2xx reply's JSON error body. A body that is
         * not such JSON, as a gateway's error page, gives "Server Error" instead of a crash.
         */
        fun errorMessage(errorBody: ResponseBody, read: (JSONObject) -> String = { it.getString("message") }): String =
            try { read(JSONObject(errorBody.string())) } catch (e: JSONException) { "Server Error" }

        /**
         * Uploads three photos and two text fields as one multipart form; the string arguments are
         * file paths, not image data.
         */
        fun requestVerification(nomor_ektp: String,
                                nama_ibu_kandung: String,
                                foto_ektp: String,
                                foto_wajah: String,
                                foto_ektp_wajah: String,
                                token: String,
                                onSuccess: (ResponseJsonVerf) -> Unit,
                                onFailed: (String) -> Unit
        ) {
            // File only wraps the path here. asRequestBody reads the contents when the body is
            // written, so a missing file does not fail at this point.
            val ektpFile = File(foto_ektp)
            val wajahFile = File(foto_wajah)
            val ektpWajahFile = File(foto_ektp_wajah)
            val requestBody: RequestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("foto_ektp", ektpFile.name, ektpFile.asRequestBody("image/*".toMediaTypeOrNull()))
                .addFormDataPart(
                    "foto_wajah",
                    wajahFile.name,
                    wajahFile.asRequestBody("image/*".toMediaTypeOrNull())
                )
                .addFormDataPart("foto_ektp_wajah", ektpWajahFile.name, ektpWajahFile.asRequestBody("image/*".toMediaTypeOrNull()))
                .addFormDataPart("nomor_ektp", nomor_ektp)
                .addFormDataPart("nama_ibu_kandung", nama_ibu_kandung)
                .build()
            // Only one "application/json" argument is passed here; the body's content type comes
            // from MultipartBody as multipart/form-data with its boundary.
            try {
                ApiService.getClient.requestVerify("Bearer ${token}", "application/json", requestBody)
                    .enqueue(RequestVerificationCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Sends old_password, password and password_confirmation as strings. The reply type
         * Question is shared with doUpdatePin, doSetSecurityQuestion, doUpdateOutletName and
         * waSender.
         */
        fun doUpdatePassword(
            oldPassword: String,
            newPassowrd: String,
            repeatPassword: String,
            token: String,
            onSuccess: (Question) -> Unit,
            onFailed: (String) -> Unit
        ) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("old_password", oldPassword)
            jsonObject.addProperty("password", newPassowrd)
            jsonObject.addProperty("password_confirmation", repeatPassword)
            try {
                ApiService.getClient.doUpdatePassword("Bearer ${token}", "application/json", "application/json", jsonObject)
                    .enqueue(UpdatePasswordCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * pin_trx is added as a Boolean, giving JSON true or false next to the string fields
         * password and pin.
         */
        fun doUpdatePin(
            pin_trx: Boolean,
            pin: String,
            password: String,
            token: String,
            onSuccess: (Question) -> Unit,
            onFailed: (String) -> Unit
        ) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("password", password)
            jsonObject.addProperty("pin", pin)
            jsonObject.addProperty("pin_trx", pin_trx)
            try {
                ApiService.getClient.doUpdatePin(
                    "Bearer ${token}",
                    "application/json",
                    "application/json",
                    jsonObject
                ).enqueue(UpdatePinCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * The answer and question go under "security_answer" and "security_question", together
         * with the password.
         */
        fun doSetSecurityQuestion(
            password: String,
            answer: String,
            question: String,
            token: String,
            onSuccess: (Question) -> Unit,
            onFailed: (String) -> Unit
        ) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("password", password)
            jsonObject.addProperty("security_answer", answer)
            jsonObject.addProperty("security_question", question)
            try {
                ApiService.getClient.doSetSecurityQuestion(
                    "Bearer ${token}",
                    "application/json",
                    "application/json",
                    jsonObject
                ).enqueue(DoSetSecurityQuestionCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Sends only the new name under "name".
         */
        fun doUpdateOutletName(
            name: String,
            token: String,
            onSuccess: (Question) -> Unit,
            onFailed: (String) -> Unit
        ) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("name", name)
            try {
                ApiService.getClient.doUpdateOutletName(
                    "Bearer ${token}",
                    "application/json",
                    "application/json",
                    jsonObject
                ).enqueue(UpdateOutletNameCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Sends only the token; the reply is a List<DataFaq>.
         */
        fun getListFaq(
            token: String,
            onSuccess: (List<DataFaq>) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.getListFaq("Bearer ${token}", "application/json", "application/json")
                    .enqueue(GetListFaqCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Sends only the token; the reply is a List<DataTos>.
         */
        fun getListTos(
            token: String,
            onSuccess: (List<DataTos>) -> Unit,
            onFailed: (String) -> Unit
        ) {
            try {
                ApiService.getClient.getListTos("Bearer ${token}", "application/json", "application/json")
                    .enqueue(GetListTosCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }

        /**
         * Sends destination, message and sender_id as JSON strings; sender_id uses the same key as
         * sendOTP.
         */
        fun waSender(
            destination: String,
            message: String,
            sender_id: String,
            token: String,
            onSuccess: (Question) -> Unit,
            onFailed: (String) -> Unit
        ) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("destination", destination)
            jsonObject.addProperty("message", message)
            jsonObject.addProperty("sender_id", sender_id)
            try {
                ApiService.getClient.waSender(
                    "Bearer ${token}",
                    "application/json",
                    "application/json",
                    jsonObject)
                    .enqueue(WaSenderCallback(onFailed, onSuccess))
            }
            catch (e : Exception) { onFailed("Server Error") }
        }
    }
}
