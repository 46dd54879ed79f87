package app.feature;

import app.device.UserDeviceHelper;
import app.log.Logger;

import b.j.a.b.r.e_2;
import b.j.a.b.r.j_2;

public final class DeleteTokenListener implements e_2 {

  public static final DeleteTokenListener instance = new DeleteTokenListener();

  @Override
  public final void onComplete(j_2 task) {
    // isRequesting is set to the inverse of the same check that chooses the success log below, so
    // it stays true only after a failure.
    UserDeviceHelper.isRequesting = !task.q();
    if (task.q()) {
      Logger.logValueI("deleteToken Successful");
    } else {
      Logger.logValueW("TrackerApp", "deleteToken Failure");
    }
  }
}
