package org.omg.SecurityLevel2;

/**
 * Stand-in for the CORBA security service's credentials (org.omg.SecurityLevel2.Credentials),
 * which the application server's login places in a login module's shared state. No CORBA
 * security service runs here: the portal's login modules only pass it on.
 */
public interface Credentials {
}
