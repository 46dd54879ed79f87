/*
 * Binds a loading layout whose root must be a LinearLayout and which contains sv_loading and
 * tv_loading. The constructor keeps only the root. bind throws a NullPointerException that names
 * any required child it cannot find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.normebex.NormeBex.R;
import com.normebex.common.mvp.viewstate.widget.SpinView;

public final class LoadingBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LoadingBinding(LinearLayout rootView, LinearLayout loadingParent,
      SpinView svLoading, TextView tvLoading) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A root that is not a LinearLayout throws ClassCastException before any lookup runs.
   */
  public static LoadingBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching. A break out of the block then leaves the missing
    // id in id, and that id is used to build the error message.
    missingId: {
      LinearLayout loadingParent = (LinearLayout) rootView;

      id = R.id.sv_loading;
      SpinView svLoading = rootView.findViewById(R.id.sv_loading);
      if (svLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(R.id.tv_loading);
      if (tvLoading == null) {
        break missingId;
      }

      return new LoadingBinding((LinearLayout) rootView, loadingParent, svLoading, tvLoading);
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
