/*
 * Holds a FrameLayout root together with its progress bar and message view. getRoot returns that
 * root as a View.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ProgressBar progressBar;

  public final TextView messageView;

  /**
   * The constructor stores all three views as given. It does not check that the views are non-null
   * or that they belong to the root.
   */
  public ProgressBinding(FrameLayout rootView, ProgressBar progressBar,
      TextView messageView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.messageView = messageView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
