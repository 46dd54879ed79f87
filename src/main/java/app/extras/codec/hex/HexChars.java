package app.extras.codec.hex;

/**
 * Hex digits, indexed by nibble value, for encoding bytes as hex text.
 */
public final class HexChars {
    public static final char[] DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    private HexChars() {
    }
}
