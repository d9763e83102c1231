/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. Commands sent over HTTP with the user's
 * single sign-on token (the token stands for its user here).
 */
package com.ibm.pcm.apis.transport;

import java.net.URL;

public class HttpTransport implements PCMTransport {

    private final URL url;

    private final String user;

    public HttpTransport(URL url, String user) {
        this.url = url;
        this.user = user;
    }

    public URL getURL() {
        return url;
    }

    public String getUser() {
        return user;
    }
}
