package com.ibm.portal.resolver.data;

/**
 * Factory for data sinks that update an existing {@link DataSource}.
 */
public interface UpdateDataSinkFactory extends DataSinkFactory {

}
