/*
 * Declares what callers of the connection pool can get from a pooled socket connection: its target
 * host, IP address and port, the socket, buffered reader and writer, and a state object the caller
 * sets and reads back.
 */
package com.ibm.wps.portletservice.persistentconnection;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.net.Socket;

/**
 * @description: Interface to Persistent Connection object
 */

public interface PersistentConnection {
    String getHostname();

    String getIP();

    public Object getLastState();

    public int getPort();

    BufferedReader getReceiveBuffer();

    BufferedWriter getSendBuffer();

    Socket getSocket();

    public void setLastState(Object newLastState);
}
