package com.ibm.portal.resolver.data;

/**
 * A data source that tells the status code of its answer.
 */
public interface StatusCodeDataSource extends DataSource {

	int getStatus();
}
