/*
 * Pins HexUtils.hexToBytes: null and empty give no bytes, case is ignored, an odd length pads the
 * last nibble with zero ("abc" gives AB C0), and "zF" gives 0F.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class HexUtilsTest {

    @Test
    public void hexToBytesKeepsItsDocumentedResults() {
        assertArrayEquals(new byte[0], HexUtils.hexToBytes(null));
        assertArrayEquals(new byte[0], HexUtils.hexToBytes(""));
        assertArrayEquals(new byte[] {(byte) 0xAB, (byte) 0xC0}, HexUtils.hexToBytes("abc"));
        assertArrayEquals(new byte[] {0x0A, (byte) 0xFF, 0x10}, HexUtils.hexToBytes("0aFf10"));
        assertArrayEquals(new byte[] {0x0F}, HexUtils.hexToBytes("zF"));
    }
}
