package com.ibm.portal.resolver.data.convert;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;

import java.io.IOException;

/**
 * Converter making data sources consumable to DOJO clients. The service
 * is accessible through the {@link #JNDI_NAME} JNDI lookup key.
 */
public interface DojoDataSourceConverter {

	/**
	 * The location in the JNDI namespace from where the converter
	 * may be retrieved.
	 */
	String JNDI_NAME = "portal:service/resolver/DojoDataSourceConverter";

	/**
	 * Converts the source data for the given URI.
	 *
	 * @param uri the URI which has been resolved, leading to the
	 * generation of this data source
	 * @param source the source data source
	 * @param context the context of the data source conversion
	 * @return a converted data source
	 * @throws IOException in case of I/O errors during the conversion
	 */
	public DataSource convert(String uri, DataSource source, Context context)
	throws IOException;

	/**
	 * Converts the source data to comply with the common DOJO data structures.
	 *
	 * @param source the source data source
	 * @param context the context in which the conversion is executed
	 * @return a converted data source
	 * @throws IOException in case of I/O errors during the conversion
	 */
	public DataSource convert(DataSource source, Context context)
	throws IOException;

}
