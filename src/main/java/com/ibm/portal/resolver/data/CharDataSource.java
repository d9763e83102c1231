package com.ibm.portal.resolver.data;

import java.io.IOException;
import java.io.Writer;

/**
 * A data source that writes its content as characters.
 */
public interface CharDataSource extends DataSource {

	/**
	 * @param aOut
	 *            the writer to write the content to
	 * @return the writer given
	 */
	Writer write(Writer aOut) throws IOException;
}
