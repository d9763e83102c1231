package com.ibm.wps.transformation;

/**
 * The attributes a transformation keeps across requests. A scope is a bit set of
 * {@link #REQUEST_SCOPE} and {@link #SESSION_SCOPE}.
 */
public interface TransformationSession {

    int REQUEST_SCOPE = 1;

    int SESSION_SCOPE = 2;

    /** Looks the attribute up in the request scope first, then in the session scope. */
    Object getAttribute(String name);

    Object getAttribute(String name, int scope);

    void setAttribute(String name, Object value, int scope);
}
