/*
 * Sets the fragment toolbar's title to the given text when run, which lets the update be handed to
 * whatever executes the Runnable.
 */
package app.webview.title;

public final class SetTitleRunnable implements Runnable {
    public final WebViewFragment host;
    public final String title;

    public SetTitleRunnable(WebViewFragment webViewFragment, String title) {
        this.host = webViewFragment;
        this.title = title;
    }

    @Override
    public final void run() {
        WebViewFragment fragment = this.host;
        String newTitle = this.title;
        int i = WebViewFragment.DEFAULT_FLAG;
        fragment.getViewBinding().toolbar.setTitle(newTitle);
    }
}
