/*
 * Holds one View, passed in at construction, with no behaviour of its own.
 */
package app.base.mvp

import android.view.View

class ViewHolder(val view: View)
