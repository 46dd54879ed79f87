/*
 * Adapts a LiveData Observer to a Kotlin one-argument function. Each value delivered to onChanged
 * is passed unchanged to the function stored at construction.
 */
package app.base.message;

import androidx.lifecycle.Observer;


import kotlin.jvm.functions.Function1;

public final class DataCallbackObserver implements Observer {
    public final Function1 method;

    public DataCallbackObserver(Function1 function1) {
        this.method = function1;
    }

    @Override
    public final void onChanged(Object value) {
        Function1 function1 = this.method;
        function1.invoke(value);
    }
}
