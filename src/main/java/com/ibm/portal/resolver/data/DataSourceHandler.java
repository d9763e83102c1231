package com.ibm.portal.resolver.data;

import com.ibm.content.operations.registry.api.Context;

import java.io.IOException;

/**
 * Receives the data sources that a parse finds.
 */
public interface DataSourceHandler {

	void dataSource(DataSource dataSource, Context context) throws IOException;
}
