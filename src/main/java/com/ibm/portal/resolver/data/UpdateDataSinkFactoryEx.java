package com.ibm.portal.resolver.data;

/**
 * Extended variant of an update data sink factory.
 */
public interface UpdateDataSinkFactoryEx extends DataSinkFactoryEx {

}
