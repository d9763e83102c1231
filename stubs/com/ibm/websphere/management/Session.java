/* Stand-in for the application server's configuration session (com.ibm.websphere.management.Session):
 * a named work session of a user. */
package com.ibm.websphere.management;

import java.io.Serializable;

public class Session implements Serializable {
    private static int counter;
    private final String id;
    private final boolean shareWorkspace;

    public Session() {
        this(null, false);
    }

    public Session(String userId, boolean shareWorkspace) {
        synchronized (Session.class) {
            counter++;
            this.id = (userId == null ? "" : userId) + System.currentTimeMillis() + "_" + counter;
        }
        this.shareWorkspace = shareWorkspace;
    }

    public String getSessionId() {
        return id;
    }

    public boolean isShareWorkspace() {
        return shareWorkspace;
    }

    public String toString() {
        return id;
    }
}
