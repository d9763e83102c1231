/*
 * Stand-in for the content manager server's client API (com.ibm.pcm.apis), outside code that no
 * registry serves: only the members the project calls. The connection of one user to the
 * authoring server named by its URL.
 */
package com.ibm.pcm.apis;

import com.ibm.pcm.apis.transport.PCMTransport;

public class AuthoringEnvironment {

    private final String serverURL;

    private final String user;

    public AuthoringEnvironment(String serverURL, String user, String password) {
        this.serverURL = serverURL;
        this.user = user;
    }

    /** The connection through a transport to the server at its URL, for its user. */
    public AuthoringEnvironment(PCMTransport transport) {
        this(transport.getURL().toString(), transport.getUser(), null);
    }

    /** Whether the server let the user in: it knows no other users than those named. */
    public boolean isAuthorized() {
        return user != null;
    }

    /** Whether the server has a process manager for workflows: none is installed here. */
    public boolean isWorkflowEnabled() {
        return false;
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
