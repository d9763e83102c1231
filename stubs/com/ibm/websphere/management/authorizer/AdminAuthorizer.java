/* Stand-in for the application server's administrative role check
 * (com.ibm.websphere.management.authorizer.AdminAuthorizer). */
package com.ibm.websphere.management.authorizer;

public interface AdminAuthorizer {
    boolean isCallerInRole(String role);
}
