/*
 * Turns one receipt section into a list of command byte arrays for whichever Printer is passed in,
 * so the same section fits any command set; instances are made only through Builder.
 */
package id.lanmerio.sp630.print

import id.lanmerio.sp630.data.Printable

/**
 * A section of text on the receipt: alignment, font size and line spacing, then the text through
 * the printer's converter, then the blank lines to feed after it.
 */
class TextPrintable private constructor(
    private val text: String,
    private val alignment: Byte,
    private val fontSize: Byte,
    private val lineSpacing: Byte?,
    private val newLinesAfter: Int,
) : Printable {

    override fun getPrintableByteArray(printer: Printer): MutableList<ByteArray> {
        // The settings come before the text because the printer applies alignment, size and
        // spacing to the bytes that follow them.
        val operations = mutableListOf(
            printer.alignment(alignment),
            printer.fontSize(fontSize),
            printer.lineSpacing(lineSpacing),
            printer.converter.toByteArray(text),
        )
        // A zero or negative count adds no feed. feedLines keeps only the low byte, so a count of
        // 300 would feed 44 lines.
        if (newLinesAfter > 0) operations.add(printer.feedLines(newLinesAfter))
        return operations
    }

    class Builder {
        private var text = ""
        private var alignment = DefaultPrinter.ALIGNMENT_LEFT
        private var fontSize = DefaultPrinter.FONT_SIZE_NORMAL
        /**
         * When left null, lineSpacing asks the printer for its default spacing instead of a set
         * value.
         */
        private var lineSpacing: Byte? = null
        private var newLinesAfter = 0

        fun setText(text: String) = apply { this.text = text }
        fun setAlignment(alignment: Byte) = apply { this.alignment = alignment }
        fun setFontSize(fontSize: Byte) = apply { this.fontSize = fontSize }
        fun setLineSpacing(lineSpacing: Byte) = apply { this.lineSpacing = lineSpacing }
        fun setNewLinesAfter(lines: Int) = apply { this.newLinesAfter = lines }
        fun build() = TextPrintable(text, alignment, fontSize, lineSpacing, newLinesAfter)
    }
}
