package com.ibm.portal.resolver.data;

import java.io.IOException;
import java.io.Reader;

/**
 * A data sink that takes its content as characters.
 */
public interface CharDataSink extends DataSink {

	/**
	 * @param in
	 *            the characters to read
	 * @param mimeType
	 *            the content type of the content
	 * @return the data source that describes the result
	 */
	DataSource read(Reader in, String mimeType) throws IOException;
}
