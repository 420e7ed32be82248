/*
 * Holds one immutable question-and-answer entry; no field may be null.
 */
package id.lanmerio.sp630.services

data class DataFaq(
    val answer: String,
    val created_at: String,
    val created_by: Number,
    val id: Number,
    val question: String,
    val updated_at: String
)
