package com.ibm.portal.resolver.data;

import com.ibm.portal.resolver.streams.FormDataInputStream;

import java.io.IOException;

/**
 * A data sink that takes its content as the fields of a form submission.
 */
public interface FormDataDataSink extends DataSink {

	/**
	 * @param in
	 *            the fields to read
	 * @param mimeType
	 *            the content type of the submission
	 * @return the data source that describes the result
	 */
	DataSource read(FormDataInputStream in, String mimeType) throws IOException;
}
