/*
 * Banner record for Gson; every property has a default, so Kotlin adds a no-argument constructor
 * and missing keys keep their defaults.
 */
package id.lanmerio.sp630.services

import com.google.gson.annotations.SerializedName

data class DataBanner (
    @SerializedName("id") val id: Int = 0,
    val created_at: String = "",
    val created_by: String = "",
    val banner: String = "",
    val information_id: String? = "",
    val title: String = "",
    val status: String = "",
    val updated_at: String = "",
    val updated_by: String = ""
)
