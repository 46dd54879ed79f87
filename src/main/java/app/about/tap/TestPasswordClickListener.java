/*
 * Handles the confirm button of the hidden test dialog. It reads the typed text from the binding
 * and opens TestConfigActivity only in debug mode and only when the text matches a value derived
 * from the current time. Otherwise it shows a short error toast.
 */
package app.about.tap;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.databinding.EditTextBinding;
import app.error.CrashReporter;

import com.normebex.framework.test.TestConfigActivity;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

public final class TestPasswordClickListener implements View.OnClickListener {

  public final AboutFragment fragment;

  /**
   * Binding built in AboutFragment.recordTap that holds the dialog's confirm button and password
   * field.
   */
  public final EditTextBinding binding;

  @Override
  public final void onClick(View view) {
    final Fragment fragment = this.fragment;
    final EditTextBinding binding = this.binding;

    // TextUtils.equals compares the text by content; the expected value ends in "$", so an empty
    // field never matches, and the value changes as the clock moves.
    final Editable password = binding.inputField.getText();
    // Needs a debug build and an exact match: on a match the test configuration screen
    // opens in a new task, otherwise only a toast appears.
    if (CrashReporter.isDebugMode()
        && TextUtils.equals(password,
        TimeUtils.getNowString(TimeUtils.getSafeDateFormat("HH17mm")) + "$")) {
      final Context context = fragment.requireContext();
      if (context != null) {
        final Intent intent = new Intent(context, TestConfigActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      }
    } else {
      ToastUtils.showShort("password error");
    }
  }

  public TestPasswordClickListener(AboutFragment fragment, EditTextBinding binding) {
    this.fragment = fragment;
    this.binding = binding;
  }
}
