package com.ibm.portal.resolver.data;

import com.ibm.portal.resolver.streams.MultipartInputStream;

import java.io.IOException;

/**
 * A data sink that takes its content as the parts of a multipart message.
 */
public interface MultipartDataSink extends DataSink {

	/**
	 * @param in
	 *            the parts to read
	 * @param mimeType
	 *            the content type of the message
	 * @return the data source that describes the result
	 */
	DataSource read(MultipartInputStream in, String mimeType) throws IOException;
}
