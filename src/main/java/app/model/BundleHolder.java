/*
 * Wraps one Android Bundle in a final field that only the constructor sets.
 */
package app.model;

import android.os.Bundle;

public class BundleHolder {

    public final Bundle _bundle;

    public BundleHolder(Bundle bundle) {
        this._bundle = bundle;
    }
}
