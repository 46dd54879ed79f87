/*
 * Turns a file-picker activity result into the Uri array for the host fragment's pending WebView
 * file-chooser callback. It then clears that callback so the callback is answered at most once. An
 * OK result sends the picked URIs, or an empty array if there are none, and any other result sends
 * an empty array.
 */
package app.webchat;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

public final class FileChooserResultListener implements ActivityResultCallback<ActivityResult> {
    public final WebFileChooserFragment host;

    public FileChooserResultListener(WebFileChooserFragment host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        WebFileChooserFragment hostRef = this.host;
        Intent data = activityResult.getData();
        // Only an OK result with data delivers URIs.
        if (data != null && activityResult.getResultCode() == Activity.RESULT_OK) {
            ClipData clipData = data.getClipData();
            Uri[] uriResult;
            // A multi-select result arrives as ClipData, and each item's URI is copied in order.
            if (clipData == null) {
                uriResult = null;
            } else {
                int itemCount = clipData.getItemCount();
                uriResult = new Uri[itemCount];
                for (int index = 0; index < itemCount; index++) {
                    Uri clipUri = clipData.getItemAt(index).getUri();
                    uriResult[index] = clipUri;
                }
            }
            // A non-null data string replaces any ClipData URIs with one parsed URI; for example,
            // two clip items plus a data string yield a one-element array.
            String resultString = data.getDataString();
            if (resultString != null) {
                uriResult = new Uri[1];
                Uri dataUri = Uri.parse(resultString);
                uriResult[0] = dataUri;
            }
            ValueCallback callback = hostRef.fileChooserCallback;
            if (callback != null) {
                // If no URIs were found, the callback receives an empty array instead of null.
                callback.onReceiveValue(uriResult == null ? new Uri[0] : uriResult);
            }
            hostRef.fileChooserCallback = null;
        }
        // After a cancel, another result code or null data, the callback is still pending here and
        // receives an empty array; after the OK branch it is already null, so it is not called
        // twice.
        ValueCallback errorCallback = hostRef.fileChooserCallback;
        if (errorCallback != null) {
            errorCallback.onReceiveValue(new Uri[0]);
        }
        hostRef.fileChooserCallback = null;
    }
}
