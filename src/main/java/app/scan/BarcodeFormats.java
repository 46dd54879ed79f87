/*
 * Groups the ZXing formats the scanner can decode; ScanCameraState gives its reader the union of
 * the one-D and two-D groups.
 */
package app.scan;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/**
 * The barcode formats the scanner decodes, in groups.
 */
public final class BarcodeFormats {
    public static final Set<BarcodeFormat> PRODUCT_FORMATS = EnumSet.of(BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14,
            BarcodeFormat.RSS_EXPANDED);
    public static final Set<BarcodeFormat> INDUSTRIAL_FORMATS = EnumSet.of(BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
    /**
     * Starts as a copy of the product formats; the static block below then adds the industrial
     * ones, giving 6 + 5 = 11 one-D formats.
     */
    public static final Set<BarcodeFormat> ONE_D_FORMATS = EnumSet.copyOf(PRODUCT_FORMATS);
    public static final Set<BarcodeFormat> TWO_D_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417);
    /**
     * Not part of ScanCameraState's hints, which combine only the one-D and two-D groups.
     */
    public static final Set<BarcodeFormat> OTHER_FORMATS = EnumSet.of(BarcodeFormat.MAXICODE);

    static {
        ONE_D_FORMATS.addAll(INDUSTRIAL_FORMATS);
    }

    private BarcodeFormats() {
    }
}
