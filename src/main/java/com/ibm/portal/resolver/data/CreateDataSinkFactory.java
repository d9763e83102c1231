package com.ibm.portal.resolver.data;

/**
 * Registered for a URI scheme: makes the data sink that takes the content to create a resource.
 */
public interface CreateDataSinkFactory extends DataSinkFactory {
}
