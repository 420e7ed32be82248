/*
 * Pairs a status flag and message with a JSON object of errors.
 */
package id.lanmerio.sp630.services

import com.google.gson.JsonObject

data class Question(
    val status: Boolean,
    val message: String,
    val errors: JsonObject,

)
