package com.ibm.portal.resolver.data;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A data source that writes its content as bytes.
 */
public interface ByteDataSource extends DataSource {

	/**
	 * @param aOut
	 *            the stream to write the content to
	 * @return the stream given
	 */
	OutputStream write(OutputStream aOut) throws IOException;
}
