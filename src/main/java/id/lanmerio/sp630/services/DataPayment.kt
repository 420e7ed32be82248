/*
 * Holds one payment record as an immutable data class; equality, hashing, copy and toString are
 * generated from all twenty constructor properties.
 */
package id.lanmerio.sp630.services

/**
 * Numeric fields are typed as Number, so reading them as Int or Long needs an explicit conversion;
 * no field accepts null.
 */
data class DataPayment(
    val id: Number,
    val automatic_mutation: String,
    val biaya_layanan: Number,
    val created_at: String,
    val created_by: Number,
    val end_time: String,
    val how_to_use: String,
    val max_topup: Number,
    val min_topup: Number,
    val payment_id: String,
    val payment_logo: String,
    val payment_name: String,
    val payment_number: String,
    val payment_owner: String,
    val start_time: String,
    val status: String,
    val type_payment: String,
    val unique_topup: String,
    val updated_at: String,
    val updated_by: Number
)
