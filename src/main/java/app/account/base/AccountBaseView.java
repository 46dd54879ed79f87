package app.account.base;

import app.base.mvp.LifecycleHolder;
import app.rx.dispose.AutoDisposeTransformer;

/**
 * A page that presenters drive: its subscriptions end with it (autoDispose), and it can show a
 * short message.
 */
public interface AccountBaseView extends LifecycleHolder {
    <T> AutoDisposeTransformer<T> autoDispose();

    void showSnackbar(String message);
}
