/*
 * Defines the abstract contract for an account login service and hands out one shared instance.
 * getInstance creates a DefaultAuthAccount on first call and returns that same object afterwards.
 * setListener does not write to the receiver: it casts the static instance to AuthAccountImpl and
 * stores the callback there, so whichever object it is called on, the shared service gets the
 * listener.
 */
package account.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class AccountsService {

    /**
     * Public and writable, so any code can replace the instance that getInstance returns.
     */
    public static AccountsService instance = null;

    /**
     * Creates the instance only while the field is null; every later call returns the stored
     * object.
     */
    public static AccountsService getInstance(){

        if (instance == null) {
            TrackerConfig config = new TrackerConfig("YOUR_CLIENT_ID");
            instance = new DefaultAuthAccount(config);
        }
        return instance;
    }

    /**
     * Writes to the static instance, not to this, so getInstance must have run before this is
     * called.
     */
    public void setListener(LoginCallback listener) {
        ((AuthAccountImpl) instance).callback = listener;
    }

    public abstract String getServiceName();

    public abstract String getAuthTag();

    public abstract void startLogin(Activity activity, int loginType, Bundle option);

    public abstract boolean isEnabled();

    public abstract boolean isBusy();

    public abstract boolean isSupported();

    public abstract void logout(Context context,String from);

    public abstract boolean isLoggedIn();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

}
