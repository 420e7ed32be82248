package id.lanmerio.sp630.print

import id.lanmerio.sp630.data.Converter

/**
 * A receipt printer's command set: the bytes that set alignment, font size and line spacing and
 * feed lines, and the converter that turns text into the printer's characters.
 */
interface Printer {
    val converter: Converter
    fun alignment(alignment: Byte): ByteArray
    fun fontSize(fontSize: Byte): ByteArray
    fun lineSpacing(lineSpacing: Byte?): ByteArray
    fun feedLines(lines: Int): ByteArray
}
