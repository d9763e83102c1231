package com.ibm.portal.resolver.streams;

import com.ibm.portal.resolver.data.DataSource;

import java.io.IOException;

/**
 * The call back interface for the streaming resulter.
 */
public interface DataSourceContentHandler  {

	/**
	 * Receive notification of content available by this data source.
	 * <p>
	 * Content handlers MUST implement this method.
	 * <p>
	 * 
	 * @param dataSource
	 *            The data source sending the callback.
	 */
	public void content(final DataSource dataSource) throws IOException;


	/**
	 * Receive notification of data source meta data available by this data
	 * source.
	 * <p>
	 * Content handlers MUST implement this method by using the
	 * metadata information if a proxy or filter resolver is required by the 
	 * content handler. This is required for some types of filters, e.g. there may
	 * be a usage of the filter on this data source only if the content type would
	 * be part of an XML filer, or the like.  
	 * <p>
	 * 
	 * @param dataSource
	 *            The data source sending the callback.
	 */
	public void metaData(final DataSource dataSource) throws IOException;


	/**
	 * Start sending meta data.
	 * <p>
	 * Note: Always test the parameter dataSource equals null for an end of the
	 * whole document.
	 * 
	 * @param dataSource
	 */
	public void startMetaData(final DataSource dataSource) throws IOException;


	/**
	 * End sending meta data.
	 * <p>
	 * Note: Always test the parameter dataSource equals null for an end of the
	 * whole document.
	 * 
	 * @param dataSource
	 */
	public void endMetaData(final DataSource dataSource) throws IOException;


	/**
	 * Start sending the content.
	 * <p>
	 * Note: Always test the parameter dataSource equals null for an end of the 
	 * whole document.
	 * 
	 * @param dataSource
	 */
	public void startContent(final DataSource dataSource) throws IOException;


	/**
	 * End sending content.
	 * <p>
	 * Note: Always test the parameter dataSource equals null for an end of the
	 * whole document.
	 * 
	 * @param dataSource
	 */
	public void endContent(final DataSource dataSource) throws IOException;

	
	/**
	 * Start sending data source info.
	 * <p>
	 * Note: Always test the parameter dataSource equals null for an end of the 
	 * whole document.
	 * 
	 * @param dataSource
	 */
	public void startDataSource(final DataSource dataSource) throws IOException;


	/**
	 * End sending data source.
	 * <p>
	 * Note: Always test the parameter dataSource equals null for an end of the
	 * whole document.
	 * 
	 * @param dataSource
	 */
	public void endDataSource(final DataSource dataSource) throws IOException;

	
	/**
	 * Start sending data.
	 */
	public void startDocument() throws IOException;


	/**
	 * End sending data.
	 */
	public void endDocument() throws IOException;

}
