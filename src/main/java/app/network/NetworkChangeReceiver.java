package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.LogHub;
import app.log.Logger;
import app.logging.crash.LogFlusher;
import app.logging.crash.LogSink;

/**
 * initLogging registers one receiver, on its first call, with the shared ConnectionState; it skips
 * the first broadcast.
 */
public class NetworkChangeReceiver extends BroadcastReceiver
{
	public final ConnectionState connectionState;

	public NetworkChangeReceiver(final ConnectionState connectionState)
	{
		super();
		this.connectionState = connectionState;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// the first broadcast is skipped
		if (connectionState.connected) {
			this.connectionState.connected = false;
		} else {
			// This cast holds because Logger.dispatcher is always created as a LogHub.
			final LogHub sink = (LogHub) Logger.dispatcher;
			// Every later broadcast makes each LogSink printer flush its buffered records.
			if (sink.entries != null && sink.entries.size() != 0) {
				for (int i = 0; i < sink.entries.size(); i++) {
					if (sink.entries.get(i) instanceof LogSink) {
						((LogFlusher) sink.entries.get(i)).flush();
					}
				}
			}
		}
	}
}
