package com.ibm.portal.resolver.data;

import com.ibm.portal.Disposable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Takes in content, for instance the body of an upload, and returns the data source that
 * answers it.
 */
public interface DataSink extends Disposable {

	/**
	 * @param in
	 *            the content
	 * @param mimeType
	 *            the content's MIME type
	 * @return the answer
	 */
	DataSource read(InputStream in, String mimeType) throws IOException;
}
