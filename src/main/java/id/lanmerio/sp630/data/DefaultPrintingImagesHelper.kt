/*
 * Turns a Bitmap into bytes through ImageUtils.decodeBitmap; a null result throws
 * NullPointerException at the !! operator.
 */
package id.lanmerio.sp630.data

import android.graphics.Bitmap

import id.lanmerio.sp630.print.ImageUtils

class DefaultPrintingImagesHelper : PrintingImagesHelper {

    override fun getBitmapAsByteArray(bitmap: Bitmap): ByteArray {
        return ImageUtils.decodeBitmap(bitmap)!!
    }
}
