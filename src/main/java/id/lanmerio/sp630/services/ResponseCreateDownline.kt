/*
 * Response envelope that keeps its errors as an untyped Gson JsonObject.
 */
package id.lanmerio.sp630.services

import com.google.gson.JsonObject

data class ResponseCreateDownline(
    val status: Boolean,
    val message: String,
    val errors: JsonObject
)
