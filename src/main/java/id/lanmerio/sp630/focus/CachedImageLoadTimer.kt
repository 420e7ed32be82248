/*
 * Waits half a second, then loads an already cached banner image file into a slider view holder
 * with Glide, using the given request options.
 */
package id.lanmerio.sp630.focus

import android.app.Activity
import android.os.CountDownTimer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.io.File

class CachedImageLoadTimer(
    private val holder: FocusHomeFragment.ViewsSliderAdapter.ImageSliderViewHolder,
    private val options: RequestOptions,
    private val file: File
) : CountDownTimer(500, 500) {
    /**
     * Nothing happens per tick; only the single finish after 500 ms matters.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        val context = holder.imageView.context
        // A load that comes due after the activity is destroyed shows nothing.
        if ((context as? Activity)?.isDestroyed == true) return
        // A context that is not an Activity skips the check above and still loads.
        context.let {
            Glide.with(it)
                .applyDefaultRequestOptions(options)
                .load(file)
                .into(holder.imageView)
        }
    }
}
