package id.lanmerio.sp630.print

import id.lanmerio.sp630.data.Converter
import id.lanmerio.sp630.data.DefaultConverter

/**
 * An ESC/POS receipt printer: ESC a (alignment), ESC ! (print mode), ESC 3 / ESC 2 (line spacing,
 * set or default) and ESC d (feed lines).
 */
class DefaultPrinter : Printer {
    companion object {
        const val ALIGNMENT_LEFT: Byte = 0
        const val ALIGNMENT_CENTER: Byte = 1
        const val FONT_SIZE_NORMAL: Byte = 0
        const val EMPHASIZED_MODE_BOLD: Byte = 8
        private const val ESC: Byte = 0x1B
    }

    override val converter: Converter = DefaultConverter()

    override fun alignment(alignment: Byte) = byteArrayOf(ESC, 0x61, alignment)

    override fun fontSize(fontSize: Byte) = byteArrayOf(ESC, 0x21, fontSize)

    override fun lineSpacing(lineSpacing: Byte?) =
        if (lineSpacing == null) byteArrayOf(ESC, 0x32) else byteArrayOf(ESC, 0x33, lineSpacing)

    override fun feedLines(lines: Int) = byteArrayOf(ESC, 0x64, lines.toByte())
}
