/* Stand-in for the application server's session extension (com.ibm.wsspi.servlet.session.IBMSessionExt):
 * only the members the project calls. The launcher's container gives its sessions this type. */
package com.ibm.wsspi.servlet.session;

import javax.servlet.http.HttpSession;

public interface IBMSessionExt extends HttpSession {
    /** Invalidates the session of this ID in every web application of the server (remote: in other servers too). */
    void invalidateAll(boolean remote);
}
