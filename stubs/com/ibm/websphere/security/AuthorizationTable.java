/* Stand-in for the application server's authorization table plug-in interface
 * (com.ibm.websphere.security.AuthorizationTable). */
package com.ibm.websphere.security;

import java.security.Principal;
import java.util.HashMap;

public interface AuthorizationTable {
    boolean isGrantedRole(HashMap context, String role, Principal principal) throws SecurityProviderException;
}
