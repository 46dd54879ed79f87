/*
 * Shows a one-off Snackbar confirming that an account was added. The host activity's lifecycle and
 * EventBus drive it: the constructor registers the helper with both. An ADDED event sets a flag,
 * which is checked on the second call to b. Either b's second call or f unregisters the helper
 * from both, so the message appears at most once per helper.
 */
package com.normebex.shopper.views.connector.helper

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.core.common.ResUtils
import app.core.common.log.AppLog
import app.core.module.shop.connector.event.ConnectorAccountStateEvent
import app.core.module.shop.connector.model.ConnectorAccountState
import b.f.a.a.k
import com.normebex.NormeBex.R
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class ConnectorAccountToastHelper(private val activity: FragmentActivity) : DefaultLifecycleObserver {

    /**
     * True only while the latest event reported ADDED; any other state resets it to null, so an
     * earlier ADDED is forgotten.
     */
    private var addedSuccessfully: Boolean? = null
    /**
     * Null until the first b call, false afterwards.
     */
    private var wasStarted: Boolean? = null

    /**
     * Constructing the helper is all that is needed to make it active; no separate start call
     * exists.
     */
    init {
        activity.lifecycle.run {
            addObserver(this@ConnectorAccountToastHelper)
        }
        EventBus.getDefault().register(this@ConnectorAccountToastHelper)
    }

    override fun b(owner: LifecycleOwner) {
        // Ignore the first call; only a later one may show the message.
        if (wasStarted == null) {
            wasStarted = false
            return
        }
        // A null or false value skips the Snackbar, but the unregistering below still runs.
        if (addedSuccessfully == true) {
            val str = ResUtils.getString(R.string.email_manage_added_successfully_msg)
            if (str != null) {
                val view = activity.findViewById<View>(android.R.id.content)
                if (view != null) {
                    // The Snackbar is wrapped in a WeakReference and handed to k.a before it is
                    // shown.
                    WeakReference(Snackbar.make(view, str, 0)).apply {
                        k.a = this
                    }.run {
                        val snackbar = get()
                        val layout = snackbar.f as Snackbar.SnackbarLayout
                        "".length
                        snackbar.k()
                    }
                }
            }
        }

        // After this, further lifecycle changes and events no longer reach this instance.
        activity.lifecycle.removeObserver(this@ConnectorAccountToastHelper)
        EventBus.getDefault().unregister(this@ConnectorAccountToastHelper)
    }

    /**
     * This is the other exit path. Whichever of f or the second b comes first ends both
     * registrations.
     */
    override fun f(owner: LifecycleOwner) {
        activity.lifecycle.removeObserver(this@ConnectorAccountToastHelper)
        EventBus.getDefault().unregister(this@ConnectorAccountToastHelper)
    }

    /**
     * Delivered on the main thread, the same thread that runs the lifecycle callbacks reading
     * addedSuccessfully.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectorAccountStateEvent(event: ConnectorAccountStateEvent) {
        AppLog.log("ConnectorAccountToastHelper", "onConnectorAccountStateEvent:" + event)
        addedSuccessfully = when (event.state) {
            ConnectorAccountState.ADDED -> true
            else -> null
        }
    }
}
