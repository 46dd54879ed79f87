package app.account.base;

/**
 * A page that also shows its presenter's work in progress.
 */
public interface ProgressAccountView extends AccountBaseView {
    void setProgressBarVisible(boolean visible);
}
