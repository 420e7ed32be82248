/*
 * Bill record read by Gson under its property names; amounts mix String and Number types, and
 * detail lists Tagihan entries.
 */
package id.lanmerio.sp630.services

data class DataBill (
 val biaya_admin: String,
 val cashback: Number,
 val description: String,
 val detail: List<Tagihan>,
 val fee: Number,
 val invoice: Number,
 val jumlah_tagihan: String,
 val nama_pelanggan: String,
 val no_pelanggan: String,
 val periode: String,
 val total_bayar: Number,
 val total_tagihan: String
)
