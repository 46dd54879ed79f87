/*
 * Holds a mutable connected flag that starts as true, plus a single shared instance. The
 * constructor ignores its argument.
 */
package app.network;

public class ConnectionState {
	public boolean connected;

	public static class InstanceHolder {
		public static final ConnectionState INSTANCE = new ConnectionState((NetworkChangeReceiver) null);
	}

	public ConnectionState(final NetworkChangeReceiver nc) {
		super();
		this.connected = true;
	}
}
