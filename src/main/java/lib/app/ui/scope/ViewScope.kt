package lib.app.ui.scope

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine scope of one view; its owner cancels it when the view leaves the window.
 */
class ViewScope(val view: View, override val coroutineContext: CoroutineContext) : CoroutineScope
