package id.lanmerio.sp630.print

import android.graphics.Bitmap
import android.graphics.Color
import java.io.ByteArrayOutputStream

/**
 * Bitmaps as ESC/POS raster images.
 */
object ImageUtils {
    /**
     * The bitmap as a GS v 0 raster command: one bit a pixel, eight pixels a byte, most
     * significant bit first; a dark, opaque pixel prints.
     */
    fun decodeBitmap(bitmap: Bitmap): ByteArray? {
        val width = bitmap.width
        val height = bitmap.height
        val bytesPerRow = (width + 7) / 8
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x1D, 0x76, 0x30, 0, (bytesPerRow % 256).toByte(), (bytesPerRow / 256).toByte(),
            (height % 256).toByte(), (height / 256).toByte()))
        for (y in 0 until height) {
            for (column in 0 until bytesPerRow) {
                var bits = 0
                for (bit in 0 until 8) {
                    val x = column * 8 + bit
                    if (x >= width) break
                    val pixel = bitmap.getPixel(x, y)
                    val luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000
                    if (Color.alpha(pixel) > 127 && luminance < 128) bits = bits or (0x80 shr bit)
                }
                out.write(bits)
            }
        }
        return out.toByteArray()
    }
}
