/*
 * Gson fills these properties from a JSON object whose keys contain spaces and dots, as each
 * @SerializedName gives; every value, amounts included, stays a String.
 */
package id.lanmerio.sp630.services

import com.google.gson.annotations.SerializedName

/**
 * Because every key is mapped explicitly, renaming a property leaves the JSON mapping unchanged.
 */
data class DataRes(
    @SerializedName("ID TRX")
    val idTrx: String,
    @SerializedName("NO. PELANGGAN")
    val noPelanggan: String,
    @SerializedName("NAMA")
    val nama: String,
    @SerializedName("PERIODE")
    val periode: String,
    @SerializedName("TARIF DAYA")
    val tarifDaya: String,
    @SerializedName("STAND METER")
    val standMeter: String,
    @SerializedName("JML. TAGIHAN")
    val jmlTagihan: String,
    @SerializedName("BIAYA ADMIN")
    val biayaAdmin: String,
    @SerializedName("TOTAL")
    val total: String
)
