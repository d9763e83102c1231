package com.ibm.portal.resolver.streams;

/**
 * This interface MAY be used by clients to set the streaming result handler to be used to
 * send data.
 * <p>
 * Note, this interface SHOULD NOT be exposed to the requesting client.
 */
public interface DataSourceContentHandlerProvider {

	/**
	 * Sets the {@link DataSourceContentHandler} client does want to receive notifications from
	 * the resource it provided to the client.
	 * <p>
	 * Clients SHOULD provide data source handlers EVERY time they provide a non empty data source to the
	 * engine.
	 * <p>
	 * @param dataSourceContentHandler
	 */
	void setDataSourceContentHandler( DataSourceContentHandler dataSourceContentHandler);
	
	
	/**
	 * Returns the handler that receives the stream callbacks. The setter asks clients to supply
	 * one every time they provide a non-empty data source.
	 */
	public DataSourceContentHandler getDataSourceContentHandler();

}
