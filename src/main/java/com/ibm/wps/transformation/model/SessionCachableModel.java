package com.ibm.wps.transformation.model;

/**
 * Marks a model that a transformation may keep in the HTTP session (its transformation
 * session's session scope) between requests; such a model is serializable.
 */
public interface SessionCachableModel {
}
