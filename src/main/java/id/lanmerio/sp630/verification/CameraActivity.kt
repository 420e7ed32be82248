package id.lanmerio.sp630.verification

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import java.io.File

/**
 * A timeout of 500 milliseconds for the immersive flag.
 */
private const val IMMERSIVE_FLAG_TIMEOUT = 500L

/**
 * Takes the photo of the given "type" with the device's camera and answers with the JPEG's file
 * URI in the "location" extra; a cancelled camera cancels this too.
 */
class CameraActivity : AppCompatActivity() {
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap != null) {
            val file = File(filesDir, "${intent.getStringExtra("type")}-${System.currentTimeMillis()}.jpg")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().putExtra("location", Uri.fromFile(file).toString()))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) takePicture.launch(null)
    }
}
