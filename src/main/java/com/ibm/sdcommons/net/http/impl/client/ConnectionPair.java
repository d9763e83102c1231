package com.ibm.sdcommons.net.http.impl.client;

import com.ibm.sdcommons.net.http.impl.HTTPConnection;

/**
 * An open connection of the client together with its descriptor, the connection's index in the
 * client's list of connections to the same address.
 */
public class ConnectionPair {

    public final HTTPConnection conn;

    public final int desc;

    public ConnectionPair(HTTPConnection conn, int desc) {
        this.conn = conn;
        this.desc = desc;
    }
}
