/*
 * Renders an object into a list of byte chunks for the given Printer.
 */
package id.lanmerio.sp630.data

import id.lanmerio.sp630.print.Printer

interface Printable {

    fun getPrintableByteArray(printer: Printer): MutableList<ByteArray>
}
