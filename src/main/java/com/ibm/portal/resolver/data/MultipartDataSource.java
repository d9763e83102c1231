package com.ibm.portal.resolver.data;

import com.ibm.portal.resolver.streams.MultipartOutputStream;

import java.io.IOException;

/**
 * A data source that writes its content as the parts of a multipart message.
 */
public interface MultipartDataSource extends DataSource {

	/**
	 * @param aOut
	 *            the stream to write the parts to
	 * @return the stream given
	 */
	MultipartOutputStream write(MultipartOutputStream aOut) throws IOException;
}
