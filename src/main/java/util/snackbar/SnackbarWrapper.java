package util.snackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Builds a Material snackbar on a view: callers set the message and the duration (a Snackbar
 * LENGTH_* value; 0 is LENGTH_LONG), then show it.
 */
public class SnackbarWrapper {
    public final View view;
    public CharSequence message = "";
    public int duration = Snackbar.LENGTH_SHORT;

    private SnackbarWrapper(View view) {
        this.view = view;
    }

    public static SnackbarWrapper make(View view) {
        return new SnackbarWrapper(view);
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void show() {
        Snackbar.make(view, message, duration).show();
    }
}
