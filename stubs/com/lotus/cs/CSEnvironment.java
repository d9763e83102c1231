// Stand-in for the Sametime awareness client's environment (com.lotus.cs), an outside server product
// that no registry serves and that is not rebuilt. This stand-in knows no awareness, discovery or
// person tag server: none is available or enabled, and a request gets no credentials, so the
// portal's callers behave as when no one is online. Only the members the person tags call.
package com.lotus.cs;

import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class CSEnvironment {

    private static final CSEnvironment ENVIRONMENT = new CSEnvironment();

    public static CSEnvironment getEnvironment(HttpServletRequest request) {
        return ENVIRONMENT;
    }

    /** Whether a server of the given kind is configured: none is. */
    public static boolean isServerAvailable(String serverKind) {
        return false;
    }

    /** The settings of the configured servers of the given kind: none. */
    public static HashMap getAvailableServers(String serverKind) {
        return null;
    }

    public boolean isEnabled(String serverKind) {
        return false;
    }

    public HashMap getServers(String serverKind) {
        return null;
    }

    /** The request user's credentials for the awareness servers: none, no server is connected. */
    public CSCredentials getCredentials(HttpServletRequest request) {
        return null;
    }

    /** The client's texts: none ship with this stand-in. */
    public ResourceBundle getResources(HttpServletRequest request) {
        return new ListResourceBundle() {
            protected Object[][] getContents() {
                return new Object[0][];
            }
        };
    }
}
