/* Stand-in for the application server's factory of the administrative role check
 * (com.ibm.websphere.management.authorizer.AdminAuthorizerFactory). The server's user registry is
 * that of its administrators (the launcher's), so a caller whom the server's security authenticated
 * (the thread's caller principal) holds every administrative role; without one, none. */
package com.ibm.websphere.management.authorizer;

import com.ibm.websphere.security.auth.WSSubject;

public class AdminAuthorizerFactory {
    public static AdminAuthorizer getAdminAuthorizer() {
        return role -> WSSubject.getCallerPrincipal() != null;
    }
}
