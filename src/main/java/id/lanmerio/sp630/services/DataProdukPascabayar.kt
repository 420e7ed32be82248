/*
 * Holds one read-only product record carrying a fee; only description may be null.
 */
package id.lanmerio.sp630.services

data class DataProdukPascabayar(
    val id: Number,
    val product_id: String,
    val product_name: String,
    val fee: Number,
    val cashback: Number,
    val description: String?,
    val status: String
)
