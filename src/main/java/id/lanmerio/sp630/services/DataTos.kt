/*
 * Plain data holder for one titled content entry with slug, creation and update fields.
 */
package id.lanmerio.sp630.services

data class DataTos(
    val id: Number,
    val content: String,
    val created_at: String,
    val created_by: Number,
    val slug: String,
    val title: String,
    val updated_at: String,
    val updated_by: Number
)
