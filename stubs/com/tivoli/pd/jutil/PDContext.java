/* Stand-in for the access manager's admin context (com.tivoli.pd.jutil.PDContext), a session with
 * its policy server. No policy server is to be had here, so a context is never formed. */
package com.tivoli.pd.jutil;

import java.net.URL;

public class PDContext {
    public PDContext(String user, char[] password, URL configUrl) throws PDException {
        throw new PDException("No policy server is available for " + user + " (" + configUrl + ")");
    }

    public String getUserid() {
        throw new IllegalStateException("No policy server is available");
    }
}
