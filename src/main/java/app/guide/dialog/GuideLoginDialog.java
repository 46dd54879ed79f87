/*
 * Dialog fragment offering a later option, email sync and outlook sync. onCreateView inflates the
 * layout, checks each required view and wires three throttled click listeners, each of which
 * dismisses the dialog and forwards the choice to callback. onStart sizes the window to 90% of the
 * screen width. onDestroyView clears callback, so a click arriving after that dismisses without
 * notifying anyone.
 */
package app.guide.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.ErrorStateBinding;
import app.ui.binding.GoogleLoginBinding;

import com.normebex.NormeBex.R;

import androidx.fragment.app.DialogFragment;

public class GuideLoginDialog extends DialogFragment {
  /**
   * Public and never assigned in this class; the three click listeners read it and null-check it,
   * and onDestroyView resets it.
   */
  public GuideDialogCallback callback;

  public interface GuideDialogCallback {
    void onLaterClick();

    void onEmailSyncClick();

    void onOutlookSyncClick();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Dialog dialog = getDialog();
    if (dialog != null) {
      // Drops the title bar here, before the returned view becomes the dialog's content, since
      // window features must be requested before content is set.
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    View rootView = inflater.inflate(R.layout.layout_guide_login_dialog, null, false);

    // Binds the required views by hand; a missing one ends in an exception naming its id.
    int missingId = R.id.content_tv;
    if ((TextView) rootView.findViewById(R.id.content_tv) != null) {
      missingId = R.id.guide_iv;
      if ((ImageView) rootView.findViewById(R.id.guide_iv) != null) {
        missingId = R.id.later_tv;
        TextView laterText = (TextView) rootView.findViewById(R.id.later_tv);
        if (laterText != null) {
          missingId = R.id.layout_email_sync;
          View emailSyncView = rootView.findViewById(R.id.layout_email_sync);
          if (emailSyncView != null) {
            ErrorStateBinding emailSyncBinding = ErrorStateBinding.bind(emailSyncView);
            View outlookSyncView = rootView.findViewById(R.id.layout_outlook_sync);
            if (outlookSyncView != null) {
              GoogleLoginBinding outlookSyncBinding = GoogleLoginBinding.bind(outlookSyncView);
              if ((TextView) rootView.findViewById(R.id.title_tv) != null) {
                // The layout root must be a LinearLayout, or this cast throws ClassCastException.
                LinearLayout layout = (LinearLayout) rootView;
                laterText.setOnClickListener(new GuideDismissClickListener(this));
                emailSyncBinding.root.setOnClickListener(new GuideEmailSyncClickListener(this));
                outlookSyncBinding.root.setOnClickListener(new GuideOutlookClickListener(this));
                return layout;
              }
              missingId = R.id.title_tv;
            } else {
              // The outlook and title checks set missingId after they fail rather than before; the
              // message is the same either way.
              missingId = R.id.layout_outlook_sync;
            }
          }
        }
      }
    }
    // getResourceName gives the id in package:type/name form for the exception message.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Cleared so that listeners firing after the view is gone find null and skip the callback, and
    // the dialog stops referencing the host's callback.
    callback = null;
  }

  @Override public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      // All fields start at zero; if there is no activity, window manager or display, they stay
      // zero and the width set below is 0.
      DisplayMetrics metrics = new DisplayMetrics();

      Activity activity = getActivity();
      if (activity != null) {
        WindowManager windowManager = activity.getWindowManager();
        if (windowManager != null) {
          Display display = windowManager.getDefaultDisplay();
          if (display != null) {
            display.getMetrics(metrics);
          }
        }
      }

      Window dialogWindow = dialog.getWindow();
      if (dialogWindow != null) {
        // Width is 90% of the display width truncated to int, e.g. 1080 px gives 972; the height
        // wraps the content.
        dialogWindow.setLayout((int) (metrics.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
      }
    }
  }
}
