/*
 * Holds one product record; price alone is mutable, and description, syarat and zona accept null.
 */
package id.lanmerio.sp630.services

/**
 * Changing price also changes equals and hashCode.
 */
data class DataProduk(
    val id: Number,
    val cashback: Number,
    val description: String?,
    var price: Number,
    val product_id: String,
    val product_name: String,
    val status: String,
    val syarat: String?,
    val zona: String?
)
