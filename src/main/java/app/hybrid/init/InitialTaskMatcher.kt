/*
 * Reports whether an init listener is a WebFileChooserFragment, and nothing else.
 */
package app.hybrid.init

import app.webchat.WebFileChooserFragment

object InitialTaskMatcher {
    @JvmStatic
    fun isInitialTask(listener: HybridInitHandler.InitListener): Boolean {
        return listener is WebFileChooserFragment
    }
}
