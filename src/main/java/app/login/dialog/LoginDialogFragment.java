/*
 * Dialog fragment that asks the user to link an email, offering a later option and two sync
 * entries. onCreateView inflates a title-less layout, checks each required child and attaches
 * three throttled listeners. Each listener dismisses the dialog and reports the choice through the
 * public listener field. onStart sizes the window to 90% of the screen width, and onDestroyView
 * clears the listener.
 */
package app.login.dialog;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.ErrorStateBinding;
import app.ui.binding.GoogleLoginBinding;

import com.normebex.NormeBex.R;

/**
 * 引导登录邮箱
 */
public class LoginDialogFragment extends androidx.fragment.app.DialogFragment {

  /**
   * Receives the user's choice. It may be null because each click listener checks it before
   * calling, and onDestroyView sets it back to null.
   */
  public LoginDialogListener listener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Dialog dialog = getDialog();
    if (null != dialog) {
      // The title feature is requested here, before the dialog's content view is set.
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    View root = inflater.inflate(R.layout.layout_login_dialog, null, false);
    // Every child view is required; the first missing one is reported by its resource name.
    int missingId = R.id.content_tv;
    // content_tv and title_tv are only checked for presence and never used afterwards.
    if ((TextView) root.findViewById(R.id.content_tv) != null) {
      missingId = R.id.later_tv;
      TextView laterTv = (TextView) root.findViewById(R.id.later_tv);
      if (laterTv != null) {
        missingId = R.id.layout_email_sync;
        View emailSyncView = root.findViewById(R.id.layout_email_sync);
        if (emailSyncView != null) {
          ErrorStateBinding emailSync = ErrorStateBinding.bind(emailSyncView);
          // From here, missingId is assigned only after a lookup fails, unlike the checks above
          // that assign it first; both orders name the view that is absent.
          View outlookSyncView = root.findViewById(R.id.layout_outlook_sync);
          if (outlookSyncView != null) {
            GoogleLoginBinding outlookSync = GoogleLoginBinding.bind(outlookSyncView);
            if ((TextView) root.findViewById(R.id.title_tv) != null) {
              // The root is returned as the dialog's view, and the cast requires the layout root
              // to be a LinearLayout.
              LinearLayout layout = (LinearLayout) root;
              laterTv.setOnClickListener(new LaterClickListener(this));
              emailSync.root.setOnClickListener(new EmailSyncClickListener(this));
              outlookSync.root.setOnClickListener(new OutlookSyncClickListener(this));
              return layout;
            }
            missingId = R.id.title_tv;
          } else {
            missingId = R.id.layout_outlook_sync;
          }
        }
      }
    }
    // Reached when any required child is absent; the message carries that view's resource name.
    String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Once cleared, later clicks still dismiss the dialog but call no listener.
    listener = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    // 得到屏幕宽高
    Dialog dialog = getDialog();
    if (dialog != null) {
      // If the activity, window manager or display is null, dm keeps its default values, with
      // widthPixels at 0.
      DisplayMetrics dm = new DisplayMetrics();
      Activity activity = getActivity();
      if (activity != null) {
        WindowManager windowManager = activity.getWindowManager();
        if (windowManager != null) {
          Display display = windowManager.getDefaultDisplay();
          if (display != null) {
            display.getMetrics(dm);
          }
        }
      }
      Window window = dialog.getWindow();
      if (window != null) {
        // Width is 90% of the screen width, truncated to an int: 1080 px gives 972, and 1081 px
        // gives 972 (972.9 truncated).
        window.setLayout((int) (dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
      }
    }
  }

  /**
   * One callback for each dialog choice, always called after the dialog has been dismissed.
   */
  public interface LoginDialogListener {

    void onLater();

    void onOutlookSync();

    void onEmailSync();
  }
}
