package app.permission.callback;

/**
 * Permission request for rationale checker.
 */

public interface RationaleChecker {

    /**
     * <p> Is show rationale to user.</p>
     */
    boolean shouldShowRationale(int requestCode);

}
