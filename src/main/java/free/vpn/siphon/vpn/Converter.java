/*
 * Formats byte counts for display; both helpers are static and hold no state.
 */
package free.vpn.siphon.vpn;

import java.util.Locale;

public class Converter {
    /**
     * Bytes in kilobytes or above, one decimal: 1024-based units (KIB, MIB, ...) when si is false,
     * 1000-based ones (KB, MB, ...) when it is true. 0 bytes read "0.0 KIB".
     */
    public static String humanReadableByteCountOld(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        // Dividing once before the loop is why the smallest suffix is K and never plain bytes.
        double value = bytes / (double) unit;
        int exp = 0;
        // Keeps dividing while the value still reaches one more unit, stopping at index 4 ('P').
        // Example: 3,145,728 bytes with si false gives 3072.0 before the loop, then one division
        // gives 3.0 at exp 1, which reads "3.0 MIB".
        while (value >= unit && exp < 4) {
            value /= unit;
            exp++;
        }
        return String.format(Locale.US, "%.1f %c%s", value, "KMGTP".charAt(exp), si ? "B" : "IB");
    }

    /** Whole megabytes (1024 * 1024 bytes). */
    public static long megabyteCount(long bytes) {
        // Integer division truncates: 1,572,864 bytes gives 1, and anything under 1,048,576 bytes
        // gives 0.
        return bytes / (1024 * 1024);
    }
}
