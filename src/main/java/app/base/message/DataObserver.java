/*
 * Forwards every value delivered to onChanged straight to the wrapped Kotlin function, and ignores
 * whatever the function returns.
 */
package app.base.message;

import androidx.lifecycle.Observer;


import kotlin.jvm.functions.Function1;

public final class DataObserver implements Observer {
    public final Function1 method;

    public DataObserver(Function1 function1) {
        this.method = function1;
    }

    @Override
    public final void onChanged(Object value) {
        Function1 function1 = this.method;
        function1.invoke(value);
    }
}
