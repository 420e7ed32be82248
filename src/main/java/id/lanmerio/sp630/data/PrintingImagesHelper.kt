/*
 * Turns a Bitmap into a ByteArray; DefaultPrintingImagesHelper does this through ImageUtils.
 */
package id.lanmerio.sp630.data

import android.graphics.Bitmap

interface PrintingImagesHelper {

    fun getBitmapAsByteArray(bitmap: Bitmap): ByteArray
}
