package com.ibm.portal.resolver.data;

import java.io.IOException;
import java.io.InputStream;

/**
 * A data sink that reads its content as bytes.
 */
public interface ByteDataSink extends DataSink {

	/**
	 * @param in
	 *            the content
	 * @param mimeType
	 *            the content's MIME type
	 * @return the answer
	 */
	DataSource read(InputStream in, String mimeType) throws IOException;
}
