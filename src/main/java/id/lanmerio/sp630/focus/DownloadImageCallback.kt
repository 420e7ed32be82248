/*
 * After a download attempt, counts the try on the holder, then passes the file on if the file at
 * lokasi holds more than one byte, and otherwise downloads again.
 */
package id.lanmerio.sp630.focus

import java.io.File

class DownloadImageCallback(
    private val holder: FocusHomeFragment.ViewsSliderAdapter.ImageSliderViewHolder,
    private val lokasi: String,
    private val onSuccess: (File?) -> Unit,
    private val filename: String
) : (String) -> Unit {
    override fun invoke(path: String) {
        holder.currentTry++
        val file = File(lokasi)
        // A missing file has length 0, so it also leads to another download.
        if (file.length() > 1) {
            onSuccess(File(path))
        } else {
            holder.downloadImage(filename, lokasi, onSuccess)
        }
    }
}
