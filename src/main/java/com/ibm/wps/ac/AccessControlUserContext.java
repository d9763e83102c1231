package com.ibm.wps.ac;

/**
 * Marker interface for access control user contexts.
 */
public interface AccessControlUserContext {
}
