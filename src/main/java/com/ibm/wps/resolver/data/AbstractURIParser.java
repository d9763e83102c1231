package com.ibm.wps.resolver.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceHandler;
import com.ibm.portal.resolver.data.URIParser;

import java.io.IOException;

/**
 * A URIParser that passes data sources on to an exchangeable
 * DataSourceHandler, by default the EmptyDataSourceHandler.
 * <p>
 * 
 */
public abstract class AbstractURIParser implements URIParser,
	DataSourceHandler {

    private DataSourceHandler dataSourceHandler;

    {

	// The parser starts with the empty handler, and dispose restores it.
	dataSourceHandler = EmptyDataSourceHandler.SINGLETON;
    }
    
    // The dataSourceHandler is mutable class attribute.
    public void dataSource(final DataSource ds, final Context ctx) throws IOException {
	// The handler is read at call time, so one set later receives all following data sources.
	if (dataSourceHandler != null) {
	    dataSourceHandler.dataSource(ds, ctx);
	}
    }

    /**
     * Reset the delegate to the EmptyDataSourceHandler
     */
    public void dispose() {
	dataSourceHandler = EmptyDataSourceHandler.SINGLETON;
    }

    public DataSourceHandler getDataSourceHandler() {
	return dataSourceHandler;
    }

    public DataSourceHandler setDataSourceHandler(
	    final DataSourceHandler aDataSourceHandler) {

	// The previous handler is returned so the caller can restore it.
	final DataSourceHandler old = dataSourceHandler;
	dataSourceHandler = EmptyDataSourceHandler.box(aDataSourceHandler);
	return old;
    }
}
