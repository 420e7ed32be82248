/*
 * Detail response with plain string fields, plus data kept as an unparsed Gson JsonObject.
 */
package id.lanmerio.sp630.services

import com.google.gson.JsonObject

data class DetailRes(
    val name: String,
    val datetime: String,
    val title: String,
    val data: JsonObject,
    val sn: String,
    val footer: String

)
