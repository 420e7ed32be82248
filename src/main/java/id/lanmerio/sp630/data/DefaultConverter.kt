/*
 * Maps the euro sign to byte 0x80; every other char keeps its low byte.
 */
package id.lanmerio.sp630.data

class DefaultConverter : Converter() {

    override fun convert(input: Char): Byte {
        if (input == '€') {
            return 0x80.toByte()
        }
        return input.code.toByte()
    }
}
