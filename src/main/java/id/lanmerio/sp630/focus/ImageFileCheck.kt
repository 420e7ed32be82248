/*
 * Chooses how a banner slide gets its image: a file at the given path that is longer than one byte
 * is shown from cache after a short delay, and otherwise the banner is downloaded to icon and
 * shown by LoadDownloadedImage.
 */
package id.lanmerio.sp630.focus

import com.bumptech.glide.request.RequestOptions

import id.lanmerio.sp630.services.DataBanner

import java.io.File

class ImageFileCheck(
    private val holder: FocusHomeFragment.ViewsSliderAdapter.ImageSliderViewHolder,
    private val slider1Item: DataBanner,
    private val icon: String,
    private val options: RequestOptions
) : (String) -> Unit {
    override fun invoke(path: String) {
        val file = File(path)
        if (file.length() > 1) {
            CachedImageLoadTimer(holder, options, file).start()
        } else {
            holder.downloadImage(
                slider1Item.banner,
                icon,
                LoadDownloadedImage(holder, options)
            )
        }
    }
}
