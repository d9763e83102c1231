/*
 * A null-object DataSourceHandler whose callback ignores every data source. box substitutes the
 * shared instance for a null handler, so callers can invoke the result without a null check.
 */
package com.ibm.wps.resolver.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceHandler;

import java.io.IOException;

public class EmptyDataSourceHandler implements DataSourceHandler {

	public static final DataSourceHandler SINGLETON = new EmptyDataSourceHandler();

	public static final DataSourceHandler box(final DataSourceHandler aHandler){
		return null != aHandler ? aHandler : SINGLETON;
	}

	public void dataSource(DataSource aDataSource, Context aContext)
	throws IOException {
	}
}
