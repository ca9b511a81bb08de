/*
 * Formats one byte as two lowercase hex digits, -1 giving ff.
 */
package app.image

object ByteToHex : (Byte) -> String {

    override fun invoke(value: Byte): String {
        return String.format("%02x", value)
    }
    
}
