/* Stand-in for the application server's session listener extension (com.ibm.websphere.servlet.session.IBMSessionListener):
 * also told when a session leaves the server's session cache. */
package com.ibm.websphere.servlet.session;

import javax.servlet.http.HttpSessionListener;

public interface IBMSessionListener extends HttpSessionListener {
    void sessionRemovedFromCache(String sessionId);
}
