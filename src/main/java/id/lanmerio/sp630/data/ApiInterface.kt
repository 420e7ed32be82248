/*
 * Declares the backend's HTTP endpoints as a Retrofit service. Each method maps to one relative
 * path, which resolves against the base URL only if that URL ends in a slash. Callers pass the
 * token, Content-Type and Accept headers as arguments on each call, and send data as Gson
 * JsonObject bodies, path segments or query parameters. A method only builds a Call: nothing is
 * sent until the caller runs execute or enqueue. A Call runs once, so a retry needs clone().
 * Replies arrive either as typed response classes or as a raw JsonObject that the caller reads
 * field by field.
 */
package id.lanmerio.sp630.data

import com.google.gson.JsonObject

import id.lanmerio.sp630.services.ResponseBanner
import id.lanmerio.sp630.services.ResponseDetailDeposit
import id.lanmerio.sp630.services.ResponseHistoryDeposit
import id.lanmerio.sp630.services.ResponseJson
import id.lanmerio.sp630.services.ResponseJsonVerf
import id.lanmerio.sp630.services.ResponseJsonVerifyOTP
import id.lanmerio.sp630.services.ResponseMenuHomeFocus
import id.lanmerio.sp630.services.ResponseObjCheckBiil
import id.lanmerio.sp630.services.ResponseObjHelpCenter
import id.lanmerio.sp630.services.ResponseOperator
import id.lanmerio.sp630.services.ResponseOrder
import id.lanmerio.sp630.services.ResponseProductPascabayar
import id.lanmerio.sp630.services.ResponseProduk
import id.lanmerio.sp630.services.ResponseSettings
import id.lanmerio.sp630.services.ResponseWASender

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation from these annotations. The Retrofit instance needs a
 * converter that can produce JsonObject and each Response class used here.
 */
interface ApiInterface {

    /**
     * It takes no Authorization argument, so it works before any token exists. The same holds for
     * checkAkun, getWaSerder, helpCenter, sendOTP, signUp, verifyOTP and updateFirebaseToken.
     */
    @GET("api/asset")
    fun appAssets(@Header("Content-Type") ContentType:String,@Header("Accept") Accept:String): Call<JsonObject>

    /**
     * It uses "Authorization" where most methods use "authorization". HTTP header names are
     * case-insensitive, so both reach the server as the same header.
     */
    @GET("api/setting")
    fun appSettings(@Header("Authorization") Token:String,
                 @Header("Content-Type") ContentType:String,
                 @Header("Accept") Accept:String): Call<ResponseSettings>

    /**
     * Retrofit treats a Content-Type header argument as the media type of the body. It replaces
     * the type the converter gives the JSON, and a malformed value makes the call throw when the
     * request is built.
     */
    @POST("api/auth/login")
    fun checkAkun(@Header("Content-Type") ContentType:String,
                  @Header("Accept") Accept:String,
                  @Body request: JsonObject): Call<ResponseJsonVerf>

    /**
     * The same path as a GET through getListReferral with "create" as the segment, but the method
     * differs, so the server can route the two apart.
     */
    @POST("api/referral/create")
    fun createRefferal(@Header("authorization") Token:String,
                       @Header("Content-Type") ContentType:String,
                       @Header("Accept") Accept:String,
                       @Body body:JsonObject):Call<JsonObject>

    /**
     * Only the caller decides the fields in the JsonObject, and the reply is a raw JsonObject, so
     * nothing here checks either side.
     */
    @POST("api/deposit")
    fun doDeposit(@Header("authorization") Token:String,
                  @Header("Content-Type") ContentType:String,
                  @Header("Accept") Accept:String,
                  @Body data:JsonObject ): Call<JsonObject>

    @POST("api/question")
    fun doSetSecurityQuestion(@Header("authorization") Token:String,
                 @Header("Content-Type") ContentType:String,
                 @Header("Accept") Accept:String,
                 @Body body:JsonObject ): Call<JsonObject>

    /**
     * Shares the ResponseOrder reply type with doTransactionPascabayar, so one parsing path serves
     * both order calls.
     */
    @POST("api/prabayar/order")
    fun doTransaction(@Header("authorization") Token:String,
                         @Header("Content-Type") ContentType:String,
                         @Header("Accept") Accept:String,
                         @Body data:JsonObject ): Call<ResponseOrder>

    @POST("api/pascabayar/paybill")
    fun doTransactionPascabayar(@Header("authorization") Token:String,
                         @Header("Content-Type") ContentType:String,
                         @Header("Accept") Accept:String,
                         @Body data:JsonObject):Call<ResponseOrder>

    @POST("api/transfer")
    fun doTransfer(@Header("authorization") Token:String,
                        @Header("Content-Type") ContentType:String,
                        @Header("Accept") Accept:String,
                        @Body body:JsonObject):Call<JsonObject>


    @POST("api/update-data-outlet")
    fun doUpdateOutletName(@Header("authorization") Token:String,
                        @Header("Content-Type") ContentType:String,
                        @Header("Accept") Accept:String,
                        @Body body:JsonObject):Call<JsonObject>

    @POST("api/password")
    fun doUpdatePassword(@Header("authorization") Token:String,
                         @Header("Content-Type") ContentType:String,
                         @Header("Accept") Accept:String,
                         @Body data:JsonObject ): Call<JsonObject>

    @POST("api/pin")
    fun doUpdatePin(@Header("authorization") Token:String,
                    @Header("Content-Type") ContentType:String,
                    @Header("Accept") Accept:String,
                    @Body data:JsonObject):Call<JsonObject>

    @POST("api/withdrawal")
    fun doWithdrawal(@Header("authorization") Token:String,
                        @Header("Content-Type") ContentType:String,
                        @Header("Accept") Accept:String,
                        @Body body:JsonObject ):Call<JsonObject>

    /**
     * Has no query or body, so every call fetches the same list for the given token.
     */
    @GET("api/banner")
    fun getBanner(@Header("authorization") Token:String,
                  @Header("Content-Type") ContentType:String,
                  @Header("Accept") Accept:String
    ): Call<ResponseBanner>

    /**
     * The Number is turned into the path with toString(). Int 12 gives api/transaction/deposit/12,
     * but Double 12.0 gives api/transaction/deposit/12.0.
     */
    @GET("api/transaction/deposit/{id}")
    fun getDetailDeposit(@Header("authorization") Token:String,
                                @Header("Content-Type") ContentType:String,
                                @Header("Accept") Accept:String,
                                @Path("id") id:Number
    ): Call<ResponseDetailDeposit>

    /**
     * The first segment picks the endpoint. With tyoe "deposit" and id 7 it builds
     * api/transaction/deposit/7, the same URL as getDetailDeposit, but the reply is parsed as a
     * raw JsonObject.
     */
    @GET("api/transaction/{transaction}/{id}")
    fun getDetailTransaction(@Header("authorization") Token:String,
                                @Header("Content-Type") ContentType:String,
                                @Header("Accept") Accept:String,
                                @Path("transaction") tyoe:String,
                                @Path("id") id:Number
    ): Call<JsonObject>

    @GET("api/info/{id}")
    fun getDetailsInfo(@Header("authorization") Token:String,
                                @Header("Content-Type") ContentType:String,
                                @Header("Accept") Accept:String,
                                @Path("id") id:Int):Call<JsonObject>

    /**
     * Page 2 with keywords "abc" becomes api/transaction/deposit?page=2&keywords=abc. Retrofit
     * encodes query values, so spaces or symbols in keywords cannot split the query string.
     */
    @GET("api/transaction/deposit")
    fun getHistoryDeposit(@Header("authorization") Token:String,
                  @Header("Content-Type") ContentType:String,
                  @Header("Accept") Accept:String,
                  @Query("page") page:Int,
                  @Query("keywords") keywords:String
    ): Call<ResponseHistoryDeposit>

    /**
     * With tyoe "deposit" it reaches the same URL as getHistoryDeposit but returns a JsonObject
     * instead of ResponseHistoryDeposit.
     */
    @GET("api/transaction/{transaction}")
    fun getHistoryTransaction(@Header("authorization") Token:String,
                  @Header("Content-Type") ContentType:String,
                  @Header("Accept") Accept:String,
                  @Path("transaction") tyoe:String,
                  @Query("page") page:Int,
                  @Query("keywords") keywords:String
    ): Call<JsonObject>

    @GET("api/faq")
    fun getListFaq(@Header("authorization") Token:String,
                                @Header("Content-Type") ContentType:String,
                                @Header("Accept") Accept:String):Call<JsonObject>

    /**
     * The page argument is sent as the page query parameter, just as the history calls send
     * theirs.
     */
    @GET("api/info")
    fun getListInfo(@Header("authorization") Token:String,
                   @Header("Content-Type") ContentType:String,
                   @Header("Accept") Accept:String,
                   @Query("page") pagination:Int):Call<JsonObject>


    /**
     * A lookup sent as POST so the filter travels in a JSON body rather than in the URL.
     */
    @POST("api/prabayar/operator")
    fun getListOperator(@Header("authorization") Token:String,
                           @Header("Content-Type") ContentType:String,
                           @Header("Accept") Accept:String,
                           @Body data:JsonObject
    ): Call<ResponseOperator>

    @GET("api/payment")
    fun getListPayment(@Header("authorization") Token:String,
                  @Header("Content-Type") ContentType:String,
                  @Header("Accept") Accept:String):Call<JsonObject>

    /**
     * Path values are URL-encoded, so a "/" in id becomes %2F and cannot add path levels.
     */
    @GET("api/referral/{referral}")
    fun getListReferral(@Header("authorization") Token:String,
                                @Header("Content-Type") ContentType:String,
                                @Header("Accept") Accept:String,
                                @Path("referral") id:String,
                                @Query("page") pagination:Int
    ):Call<JsonObject>

    @GET("api/tos")
    fun getListTos(@Header("authorization") Token:String,
                                @Header("Content-Type") ContentType:String,
                                @Header("Accept") Accept:String):Call<JsonObject>


    @POST("api/pascabayar/category")
    fun getMenuProdukPascabayar(@Header("authorization") Token:String,
                        @Header("Content-Type") ContentType:String,
                        @Header("Accept") Accept:String
    ): Call<ResponseMenuHomeFocus>

    @POST("api/prabayar/category")
    fun getMenuProdukPrabayar(@Header("authorization") Token:String,
                              @Header("Content-Type") ContentType:String,
                              @Header("Accept") Accept:String
    ): Call<ResponseMenuHomeFocus>

    /**
     * The bill check returns the typed ResponseObjCheckBiil, while the payment itself goes through
     * doTransactionPascabayar.
     */
    @POST("api/pascabayar/checkbill")
    fun getPascabayarBill(@Header("authorization") Token:String,
                        @Header("Content-Type") ContentType:String,
                        @Header("Accept") Accept:String,
                        @Body body:JsonObject
    ): Call<ResponseObjCheckBiil>

    @POST("api/pascabayar/product")
    fun getPascabayarProduct(@Header("authorization") Token:String,
                        @Header("Content-Type") ContentType:String,
                        @Header("Accept") Accept:String,
                        @Body body:JsonObject
    ): Call<ResponseProductPascabayar>


    /**
     * Unlike getPrabayarProduct, the reply is a raw JsonObject, so the caller reads its fields by
     * name.
     */
    @POST("api/prabayar/inquiry-pln")
    fun getPrabayarInquiry(@Header("authorization") Token:String,
                                @Header("Content-Type") ContentType:String,
                                @Header("Accept") Accept:String,
                                @Body body:JsonObject
    ) : Call<JsonObject>

    @POST("api/prabayar/product")
    fun getPrabayarProduct(@Header("authorization") Token:String,
                  @Header("Content-Type") ContentType:String,
                  @Header("Accept") Accept:String,
                  @Body body:JsonObject
    ) : Call<ResponseProduk>

    /**
     * Needs only Content-Type and Accept, so it can run before login.
     */
    @GET("api/auth/sender")
    fun getWaSerder(
                    @Header("Content-Type") ContentType:String,
                    @Header("Accept") Accept:String
    ) : Call<ResponseWASender>

    @GET("api/care-center")
    fun helpCenter(
                         @Header("Content-Type") ContentType:String,
                         @Header("Accept") Accept:String
    ) : Call<ResponseObjHelpCenter>

    /**
     * Returns ResponseJsonVerf, the same type as checkAkun and sendOTP, so one parser handles
     * login and profile replies.
     */
    @GET("api/customer")
    fun infoCostumer(@Header("Authorization") Authorization:String,
                         @Header("Content-Type") ContentType:String,
                         @Header("Accept") Accept:String
    ): Call<ResponseJsonVerf>


    /**
     * Both segments are encoded strings. A product of "x" and a trxid of "10" give api/print/x/10.
     */
    @GET("api/print/{product}/{id}")
    fun print(@Header("Authorization") Authorization:String,
                         @Header("Content-Type") ContentType:String,
                         @Header("Accept") Accept:String,
              @Path("product") product:String,
              @Path("id") trxid:String
    ): Call<ResponseJson>

    /**
     * It has no Content-Type argument, so the media type comes from the RequestBody the caller
     * builds, such as a multipart body.
     */
    @POST("api/verification/data-diri")
    fun requestVerify(@Header("authorization") Token:String,
                  @Header("Accept") Accept:String,
                  @Body body:RequestBody ):
            Call<JsonObject>

    /**
     * Returns the same ResponseJsonVerf type as checkAkun. verifyOTP instead returns
     * ResponseJsonVerifyOTP.
     */
    @POST("api/auth/login/request")
    fun sendOTP(@Header("Content-Type") ContentType:String,
                                @Header("Accept") Accept:String,
                                @Body request: JsonObject): Call<ResponseJsonVerf>

    /**
     * Shares ResponseJsonVerifyOTP with verifyOTP, so sign-in verification and sign-out replies
     * are parsed alike.
     */
    @POST("api/auth/logout")
    fun signOut(@Header("authorization") Token:String,
                  @Header("Content-Type") ContentType:String,
                  @Header("Accept") Accept:String
    ): Call<ResponseJsonVerifyOTP>

    @POST("api/auth/register")
    fun signUp(@Header("Content-Type") ContentType:String,
                        @Header("Accept") Accept:String,
                        @Body request: JsonObject): Call<JsonObject>

    @POST("api/transfer/check")
    fun transferCheck(@Header("authorization") Token:String,
                                @Header("Content-Type") ContentType:String,
                                @Header("Accept") Accept:String,
                                @Body body:JsonObject ):Call<JsonObject>

    /**
     * It takes only a body and no header arguments, so its content type comes from the converter
     * alone.
     */
    @POST("api/update-firebase-token")
    fun updateFirebaseToken(@Body body: JsonObject): Call<ResponseJson>

    /**
     * POST with no body, so Retrofit sends an empty one. Only the token tells the server whose
     * account this call is for.
     */
    @POST("api/upgrade")
    fun upgradePremium(@Header("authorization") Token:String,
                             @Header("Content-Type") ContentType:String,
                             @Header("Accept") Accept:String
    ):Call<JsonObject>

    /**
     * The reply is a typed ResponseJsonVerifyOTP, unlike signUp, whose reply stays a raw
     * JsonObject.
     */
    @POST("api/auth/login/verify")
    fun verifyOTP(@Header("Content-Type") ContentType:String,
                  @Header("Accept") Accept:String,
                  @Body request: JsonObject): Call<ResponseJsonVerifyOTP>


    /**
     * The send call needs the token, while getWaSerder, which reads the sender, does not.
     */
    @POST("api/sender/send")
    fun waSender(@Header("authorization") Token:String,
                  @Header("Content-Type") ContentType:String,
                  @Header("Accept") Accept:String,
                  @Body body:JsonObject ): Call<JsonObject>

}
