/*
 * Follows the same flow for the selfie photo. The File from the cropImage callback fills
 * imageSelfie, which the fragment's submit check requires. onPostExecute then previews savedUri in
 * imvSelfie. The activity passed in must be a VerificationActivity.
 */
package id.lanmerio.sp630.verification

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import id.lanmerio.sp630.utils.FSBackgroundTask
import id.lanmerio.sp630.utils.FSHelpers
import java.io.File

class SelfieUploadTask(
    private val file:File,
    private val fragment:VerificationRequestFragment,
    private val savedUri:Uri,
    activityContext: FragmentActivity?
):FSBackgroundTask(activityContext as VerificationActivity){

    override fun doInBackground() {
        FSHelpers.cropImage(file){
            fragment.imageSelfie = it
        }
    }

    override fun onPostExecute() {
        Glide.with(fragment.binding.imvSelfie.context)
            .load(savedUri)
            .into(fragment.binding.imvSelfie)
    }
}
