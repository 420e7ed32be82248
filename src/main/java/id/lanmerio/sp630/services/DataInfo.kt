/*
 * Immutable info record in which every field except id may be null.
 */
package id.lanmerio.sp630.services

data class DataInfo(
    val id: Number,
    val content: String?,
    val created_at: String?,
    val created_by: Number?,
    val image: String?,
    val title: String?,
    val updated_at: String?,
    val updated_by: Number?
)
