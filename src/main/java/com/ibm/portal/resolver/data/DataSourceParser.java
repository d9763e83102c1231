package com.ibm.portal.resolver.data;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * Parses the content of a data source and hands what it reads on to the parser's own handler.
 */
public interface DataSourceParser {

	/**
	 * Parses the content of the data source; the data source stays the caller's.
	 */
	void parse(DataSource source) throws IOException, SAXException;
}
