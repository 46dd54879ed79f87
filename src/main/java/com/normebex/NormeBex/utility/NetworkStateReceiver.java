/*
 * Reacts to connectivity broadcasts by calling onConnected() or onDisconnected() on every
 * ConnectivityListener in UserManager's listener map. Two flags make each direction fire only on a
 * change of state, so repeated broadcasts of the same state notify no one.
 */
package com.normebex.NormeBex.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.normebex.NormeBex.listeners.ConnectivityListener;
import com.normebex.NormeBex.managers.UserManager;

import java.util.HashMap;
import java.util.Iterator;

public class NetworkStateReceiver extends BroadcastReceiver {

	/**
	 * Both flags start true, so the first connected broadcast and the first no-connectivity
	 * broadcast each notify the listeners.
	 */
	boolean disconnected = true;
	boolean connected = true;
	ConnectivityListener currentListener;

	UserManager stateManager = UserManager.getInstance();
	/**
	 * The map is taken from UserManager when the receiver is created; MainView registers into it
	 * under "mainView".
	 */
	HashMap<String, ConnectivityListener> listeners = stateManager
			.getListeners();

	@Override
	public void onReceive(Context context, Intent intent) {
		final String path = "app";

		AppLog.notice(path, "Network connectivity change");

		if (intent.getExtras() != null) {
			NetworkInfo ni = (NetworkInfo) intent.getExtras().get(
					ConnectivityManager.EXTRA_NETWORK_INFO);
			if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
				AppLog.debug("NormeBex", "Network " + ni.getTypeName()
						+ " connected");

				if (disconnected == true) {
					disconnected = false;
					connected = true;

					AppLog.info("onReceive", "have listeners");

					if (!listeners.isEmpty()) {
						Iterator it = listeners.entrySet().iterator();

						while (it.hasNext()) {
							HashMap.Entry pairs = (HashMap.Entry) it.next();

							currentListener = (ConnectivityListener) pairs
									.getValue();
							currentListener.onConnected();
						}
					}
				}
			}
		}

		// Checked independently of the block above; a broadcast flagging no connectivity flips the
		// state back so the next connection notifies again.
		if (intent.getExtras().getBoolean(
				ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)
				&& connected == true) {

			connected = false;
			disconnected = true;

			AppLog.notice("NormeBex", "There's no network connectivity");

			AppLog.info("onReceive", "have listeners");

			if (!listeners.isEmpty()) {
				Iterator it = listeners.entrySet().iterator();

				while (it.hasNext()) {
					HashMap.Entry pairs = (HashMap.Entry) it.next();

					currentListener = (ConnectivityListener) pairs.getValue();

					currentListener.onDisconnected();
				}
			}

		}

	}
}
