/* Stand-in for the application server's factory of the administrative role check
 * (com.ibm.websphere.management.authorizer.AdminAuthorizerFactory). Outside the application
 * server there is no administrative security service: no authorizer, so no caller holds an
 * administrative role. */
package com.ibm.websphere.management.authorizer;

public class AdminAuthorizerFactory {
    public static AdminAuthorizer getAdminAuthorizer() {
        return null;
    }
}
