/* Stand-in for the application server's security context (com.ibm.ws.security.core.SecurityContext):
 * security is on when the system property was.security.enabled is true. */
package com.ibm.ws.security.core;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public class SecurityContext {
    public static boolean isSecurityEnabled() {
        return Boolean.getBoolean("was.security.enabled");
    }

    public static Object runAsSystem(PrivilegedExceptionAction action) throws PrivilegedActionException {
        return ContextManagerFactory.getInstance().runAsSystem(action);
    }
}
