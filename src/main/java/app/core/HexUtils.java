/*
 * Converts hexadecimal text to bytes through a lookup table indexed by char. The static block
 * fills the table once, for both upper- and lower-case digits, before hexToBytes reads it.
 */
package app.core;

import java.util.Arrays;

public class HexUtils {
    public static final String[] HEX_CHARS = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8",
            "9", "A", "B", "C", "D", "E", "F"
    };

    /**
     * One slot per possible char value; characters that are not hex digits keep 0, so they decode
     * as zero instead of failing.
     */
    public static final int[] HEX_VALUES = new int[Character.MAX_VALUE + 1];

    static {
        Arrays.fill(HEX_VALUES, 0);
        for (int i = 0; i < HEX_CHARS.length; ++i) {
            String digit = HEX_CHARS[i];
            HEX_VALUES[digit.charAt(0)] = i;
            HEX_VALUES[digit.toLowerCase().charAt(0)] = i;
        }
    }


    public static byte[] hexToBytes(String hex) {
        int len = hex == null ? 0 : hex.length();
        if (len == 0) {
            return new byte[0];
        }
        // pad an odd-length string with a trailing zero digit
        if ((len % 2) != 0) {
            // Example: "ABC" becomes "ABC0", which gives the bytes 0xAB and 0xC0.
            len++;
            hex += "0";
        }
        byte[] result = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // i >> 1 maps the pair starts 0, 2, 4 to the byte indexes 0, 1, 2, and the first digit
            // of each pair is shifted into the high four bits.
            result[i >> 1] = (byte) (
                    (HEX_VALUES[hex.charAt(i)] << 4) |
                            HEX_VALUES[hex.charAt(i + 1)]);
        }
        return result;
    }

}
