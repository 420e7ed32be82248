/*
 * Shows a freshly downloaded banner file in the slider holder's image view, using Glide with the
 * given request options.
 */
package id.lanmerio.sp630.focus

import android.app.Activity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.io.File

class LoadDownloadedImage(
    private val holder: FocusHomeFragment.ViewsSliderAdapter.ImageSliderViewHolder,
    private val options: RequestOptions
) : (File?) -> Unit {
    override fun invoke(download: File?) {
        val context = holder.imageView.context
        // A download that ends after the activity is destroyed shows nothing.
        if ((context as? Activity)?.isDestroyed == true) return
        // A context that is not an Activity skips the check above and still loads; a null file is
        // handed to Glide as it is.
        context.let {
            Glide.with(it)
                .applyDefaultRequestOptions(options)
                .load(download)
                .into(holder.imageView)
        }
    }
}
