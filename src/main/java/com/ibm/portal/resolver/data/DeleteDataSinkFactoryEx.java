package com.ibm.portal.resolver.data;

/**
 * Registered for a URI scheme: makes the data sink that takes the content to delete a resource.
 */
public interface DeleteDataSinkFactoryEx extends DataSinkFactoryEx {
}
