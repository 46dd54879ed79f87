package app.scan;

/**
 * Receives the text that the scanner decoded. Returning false lets ScanCameraState return the text
 * to the calling screen as SCAN_RESULT and finish the activity.
 */
public interface ScanResultHandler {
    boolean onScanResult(String result);
}
