/* Stand-in for the application server's security context manager (com.ibm.ws.security.core.ContextManager):
 * no server identity exists here, so actions run as the current caller. */
package com.ibm.ws.security.core;

import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public class ContextManager {
    public Object runAsSystem(PrivilegedAction action) {
        return action.run();
    }

    public Object runAsSystem(PrivilegedExceptionAction action) throws PrivilegedActionException {
        try {
            return action.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new PrivilegedActionException(e);
        }
    }
}
