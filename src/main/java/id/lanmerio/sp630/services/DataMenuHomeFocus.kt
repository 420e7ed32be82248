/*
 * Data record for one home menu entry, with a default on every field so it can be built without
 * arguments.
 */
package id.lanmerio.sp630.services

import com.google.gson.annotations.SerializedName

/**
 * Gson reads JSON keys by property name; only id states its key through SerializedName.
 */
data class DataMenuHomeFocus(
    @SerializedName("id")
    val id: Int=0,
    val created_at: String="",
    val created_by: String="",
    val icon: String="",
    val product_id: String="",
    val product_name: String="",
    val status: String="",
    val updated_at: String="",
    val updated_by: String="",
    val withPrefix:String=""
)
