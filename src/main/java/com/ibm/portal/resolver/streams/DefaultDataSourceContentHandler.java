package com.ibm.portal.resolver.streams;

import com.ibm.portal.resolver.data.DataSource;

import java.io.IOException;

/**
 * Adds ds-prefixed hooks for handling meta data, content and data source info within a sequential
 * loop. The start and end callbacks come unchanged from DataSourceContentHandler.
 */
public interface  DefaultDataSourceContentHandler extends DataSourceContentHandler {

	/**
	 * Default implementation of handling meta data information of a data source
	 * within a sequential loop. The data source should be the result handler itself.
	 */
	public void dsMetaData(final DataSource dataSource) throws IOException;


	/**
	 * Default implementation of handling content information of a data source
	 * within a sequential loop. The data source should be the result handler itself.
	 */
	public void dsContent(final DataSource dataSource) throws IOException;
	
	/**
	 * Default implementation of handling data source information of a data source
	 * within a sequential loop. The data source should be the result handler itself.
	 */
	public void dsDataSource(final DataSource dataSource) throws IOException;

}
