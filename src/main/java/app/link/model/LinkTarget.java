package app.link.model;

import android.net.Uri;

/**
 * Простой класс для описания цели перехода
 */
public class LinkTarget {

    public final Uri uri;
    /**
     * Left at 0 by the constructor; only uri is fixed at construction.
     */
    public int flags;

    public LinkTarget(Uri uri) {
        this.uri = uri;
    }
}
