/*
 * Gson model of the list of identity connections; getConnections returns null when the reply has
 * no "connections" key.
 */
package com.normebex.framework.http.data.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of identity-connections.
 */
public class ConnectionsListData {
    @SerializedName("connections")
    private List<ConnectionData> connections;

    public List<ConnectionData> getConnections() {
        return connections;
    }
}
