package com.ibm.portal.resolver.data;

/**
 * Registered for a URI scheme: makes the data sink that takes content for a URI.
 */
public interface DataSinkFactory {
}
