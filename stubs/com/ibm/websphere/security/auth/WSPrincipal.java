/* Stand-in for the application server's principal type (com.ibm.websphere.security.auth.WSPrincipal):
 * callers only read the name, which java.security.Principal gives. */
package com.ibm.websphere.security.auth;

public interface WSPrincipal extends java.security.Principal {
}
