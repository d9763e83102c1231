package com.ibm.wps.resolver.data.convert;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSource;

import java.io.IOException;

/**
 * This object is responsible for converting a given content (wrapped as {@link DataSource}) into a content represented with a different
 * MIME type.
 */
@Deprecated
public interface DojoDataSourceConverter extends com.ibm.portal.resolver.data.convert.DojoDataSourceConverter
{
	/**
	 * The JNDI name of this object.
	 */
	@Deprecated
	public static final String JNDI_NAME = "portal:service/resolver/DojoDataSourceConverter";

	/**
	 * This method converts (if conversion by this object is supported) the content represented by the given data source into a data source
	 * representing the content in the given content type.
	 * 
	 * @param aContentType
	 *            the target content type expression according to RFC 822.
	 * @param aDataSource
	 *            the data source containing the content to convert.
	 * @param aContext
	 *            the context.
	 * @return the converted data source, <code>null</code> if the given conversion is not supported.
	 * @throws IOException
	 *             an I/O error occurred
	 * 
	 */
	public DataSource convert(String aContentType, DataSource aDataSource, Context aContext) throws IOException;

	/**
	 * This method converts (if conversion by this object is supported) the content represented by the given data source into a data source
	 * representing the content in the type declared in the given data source.
	 * 
	 * @param aDataSource
	 *            the data source containing the content to convert.
	 * @param aContext
	 *            the context.
	 * @return the converted data source, <code>null</code> if the given conversion is not supported.
	 * @throws IOException
	 *             an I/O error occurred
	 * 
	 */
	public DataSource convert(DataSource aDataSource, Context aContext) throws IOException;
}
