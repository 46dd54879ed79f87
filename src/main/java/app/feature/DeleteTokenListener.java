/*
 * Records the result of deleting the Firebase push token by setting UserDeviceHelper.isRequesting
 * and logging success or failure.
 */
package app.feature;

import app.device.UserDeviceHelper;
import app.log.Logger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class DeleteTokenListener implements OnCompleteListener<Void> {

  public static final DeleteTokenListener instance = new DeleteTokenListener();

  @Override
  public final void onComplete(Task<Void> task) {
    // isRequesting is true only after a failed deletion.
    UserDeviceHelper.isRequesting = !task.isSuccessful();
    if (task.isSuccessful()) {
      Logger.logValueI("deleteToken Successful");
    } else {
      Logger.logValueW("TrackerApp", "deleteToken Failure");
    }
  }
}
