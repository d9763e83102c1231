package com.ibm.wps.util;

/**
 * Marks the generated proxies of the portal's services that run the calls of the classes they
 * extend under the portal's Java 2 security.
 */
public interface J2Security {
}
