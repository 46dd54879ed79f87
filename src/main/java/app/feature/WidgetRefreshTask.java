package app.feature;

import android.content.Context;
import android.content.Intent;

import app.task.ResultCallback;
import app.util2.App;

import com.normebex.shopper.views.widget.receiver.NormeBexWidgetProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * This is attached as the logout task's finish callback, so the widget refreshes after account
 * data is reset. The result itself is ignored.
 */
public final class WidgetRefreshTask implements ResultCallback {

  public static final WidgetRefreshTask instance = new WidgetRefreshTask();

  @Override
  public final void onResult(Object result) {
    Context context = App.instance;
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter("com.normebex.action.refresh", "action");
    Intent intent = new Intent(context, NormeBexWidgetProvider.class);
    intent.setAction("com.normebex.action.refresh");
    intent.setPackage("com.normebex.NormeBex");
    // The explicit component, package and permission limit this broadcast to the widget provider,
    // and only to receivers holding com.normebex.broadcast.
    context.sendBroadcast(intent, "com.normebex.broadcast");
  }
}
