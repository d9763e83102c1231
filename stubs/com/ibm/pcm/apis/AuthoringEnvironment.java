/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. The connection of one user to the
 * authoring server named by its URL.
 */
package com.ibm.pcm.apis;

public class AuthoringEnvironment {

    private final String serverURL;

    private final String user;

    public AuthoringEnvironment(String serverURL, String user, String password) {
        this.serverURL = serverURL;
        this.user = user;
    }

    public String getAuthoringServerURL() {
        return serverURL;
    }

    public String getUserId() {
        return user;
    }

    /** The authoring project this connection works in; the server is given none here. */
    public String getProjectId() {
        return null;
    }
}
