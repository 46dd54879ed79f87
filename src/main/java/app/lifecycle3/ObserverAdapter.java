/*
 * Adapts a Kotlin one-argument function to an androidx Observer, passing each non-null value to
 * the function and ignoring null.
 */
package app.lifecycle3;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverAdapter implements Observer {
    public final Function1 observer;
    public ObserverAdapter(Function1 observer) {
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object it) {
        Function1 observer = this.observer;
        if (it != null) {
            observer.invoke(it);
        }
    }
}
