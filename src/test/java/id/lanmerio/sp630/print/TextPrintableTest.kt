/*
 * Checks the bytes TextPrintable emits for one receipt section, with the settings applied in a
 * fixed order: alignment, font mode, line spacing, then the text and finally the feed.
 */
package id.lanmerio.sp630.print

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class TextPrintableTest {
    /**
     * Joins the byte arrays the printable returns into one array to compare.
     */
    private fun bytes(printable: TextPrintable) =
        printable.getPrintableByteArray(DefaultPrinter()).fold(ByteArray(0)) { all, part -> all + part }

    @Test
    fun receiptSectionIsCenteredBoldWithItsSpacingAndFeed() {
        val section = TextPrintable.Builder().setText("SN 12\n").setAlignment(DefaultPrinter.ALIGNMENT_CENTER)
            .setFontSize(DefaultPrinter.EMPHASIZED_MODE_BOLD).setLineSpacing(20).setNewLinesAfter(2).build()
        // Each command byte follows the builder call it comes from: center alignment, bold mode 8,
        // spacing 20, then 2 lines fed.
        assertArrayEquals(
            byteArrayOf(0x1B, 0x61, 1, 0x1B, 0x21, 8, 0x1B, 0x33, 20) + "SN 12\n".toByteArray() + byteArrayOf(0x1B, 0x64, 2),
            bytes(section))
    }

    @Test
    fun plainSectionIsLeftNormalWithDefaultSpacingAndEuroAsPrinterByte() {
        val section = TextPrintable.Builder().setText("Rp 5€").build()
        // Without settings the section is left-aligned, in normal mode, with default spacing and
        // no feed; the euro sign becomes the single byte 0x80, not its UTF-8 bytes.
        assertArrayEquals(
            byteArrayOf(0x1B, 0x61, 0, 0x1B, 0x21, 0, 0x1B, 0x32, 'R'.code.toByte(), 'p'.code.toByte(), ' '.code.toByte(), '5'.code.toByte(), 0x80.toByte()),
            bytes(section))
    }
}
