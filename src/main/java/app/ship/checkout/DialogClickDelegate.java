/*
 * Adapts a Kotlin two-argument function into a dialog click listener, passing the dialog and the
 * pressed button index through unchanged.
 */
package app.ship.checkout;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

public final class DialogClickDelegate implements android.content.DialogInterface.OnClickListener {
    public final Function2 function;

    public DialogClickDelegate(Function2 function) {
        this.function = function;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Function2 function = this.function;
        // Whatever the function returns is discarded.
        function.invoke(dialogInterface, which);
    }
}
