/*
 * Data record for one operator product, holding its prefix and its minimum and maximum digit
 * counts.
 */
package id.lanmerio.sp630.services

/**
 * No field has a default, and only icon is declared nullable.
 */
data class DataOperator(
    val created_at: String,
    val created_by: Number,
    val icon: String?,
    val id: Number,
    val max_digit: Number,
    val min_digit: Number,
    val prabayar_category_id: Number,
    val prefix: String,
    val product_id: String,
    val product_name: String,
    val status: String,
    val updated_at: String,
    val updated_by: Number
)
