/*
 * Holds settings values as plain data; with no serialized-name annotations, a name-based JSON
 * mapper would need keys spelled exactly like these snake_case properties.
 */
package id.lanmerio.sp630.services

data class DataSettings(
    val biaya_upgrade_premium: Number,
    val description: String,
    val email: String,
    val icon: String,
    val komisi_transaction_referral_basic: Number,
    val komisi_transaction_referral_premium: Number,
    val komisi_upgrade_premium_from_referral: Number,
    val logo_header_color: String,
    val logo_header_white: String,
    val name_server: String,
    val package_name: String,
    val phone: String,
    val status: String
)
