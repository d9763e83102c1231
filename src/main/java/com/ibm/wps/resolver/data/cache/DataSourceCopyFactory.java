package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.resolver.data.DataSource;

import java.io.IOException;

import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * Interface for an object creating a copy of a data source
 * 
 */
public interface DataSourceCopyFactory
{
	/**
	 * Creates a copy of the data source passed in
	 * 
	 * @param src
	 * 			The data source getting copied.
	 * 
	 * @return	Returns a copy of the data source passed in or <code>null</code> if a
	 * 			a copy could not be created for any reason.
	 */
	DataSource createDataSource( DataSource src) throws IOException, TransformerException, SAXException;
}
