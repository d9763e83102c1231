package com.ibm.portal.state.accessors.url;

import java.io.IOException;
import java.io.Writer;

/**
 * Provides an custom extension to create a wrapped Writer object that may perform
 * additional tasks on the generated URL.
 */
public interface URLWriterProvider {

	/**
	 * create a custom Writer object to write the generated URL to
	 * 
	 * @param writer
	 *            the writer to wrap
	 * @return the wrapping writer
	 * @throws IOException
	 */
	public Writer getURLWriter(Writer writer) throws IOException;

}
