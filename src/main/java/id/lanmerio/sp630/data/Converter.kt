package id.lanmerio.sp630.data

/**
 * Encodes text as one byte per character for the printer.
 */
abstract class Converter {

    open fun toByteArray(input: String): ByteArray {

        // The whole-string hook runs first. The output length follows its result, not the original
        // input.
        val intermediate = convert(input)

        var result: ByteArray

        try {
            result = ByteArray(intermediate.length)

            for ((index, c) in intermediate.toCharArray().withIndex()) {

                result[index] = convert(c)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure gives an empty array, so callers get zero bytes rather than an
            // exception.
            result = ByteArray(0)
        }

        return result
    }

    // Hooks for subclasses; the defaults pass the text through and keep the low byte of each char.
    protected open fun convert(input: String): String {
        return input
    }

    protected open fun convert(input: Char): Byte {
        return input.code.toByte()
    }
}
