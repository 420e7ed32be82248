package id.lanmerio.sp630.focus

import com.bumptech.glide.request.RequestOptions

import id.lanmerio.sp630.services.DataBanner

import java.io.File

import kotlin.jvm.internal.Ref

class ImageFileCheck(
    private val file: Ref.ObjectRef<File>,
    private val holder: FocusHomeFragment.ViewsSliderAdapter.ImageSliderViewHolder,
    private val slider1Item: DataBanner,
    private val icon: String,
    private val options: RequestOptions
) : (String) -> Unit {
    override fun invoke(path: String) {
        file.element = File(path)
        // A cached file over one byte is shown after a short delay; a missing or empty one
        // downloads slider1Item.banner instead.
        if (file.element.length() > 1) {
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
