/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. Makes the transport to a server running
 * in the same application server, for a user and password.
 */
package com.ibm.pcm.apis.transport;

import java.net.URL;

public class TransportFactory {

    public static PCMTransport createTransport(URL url, String user, String password) {
        return new HttpTransport(url, user);
    }
}
