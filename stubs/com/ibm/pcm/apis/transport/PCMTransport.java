/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. The way commands reach the server.
 */
package com.ibm.pcm.apis.transport;

import java.net.URL;

public interface PCMTransport {

    /** The server's URL. */
    URL getURL();

    /** The user the commands run for. */
    String getUser();
}
