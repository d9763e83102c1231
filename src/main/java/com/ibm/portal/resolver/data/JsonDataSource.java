package com.ibm.portal.resolver.data;

import com.ibm.portal.streaming.json.DefaultJsonContentHandler;

import java.io.IOException;

/**
 * A data source that produces its content as JSON events.
 */
public interface JsonDataSource extends DataSource {

	/**
	 * Writes the content as events to <code>out</code>.
	 *
	 * @return <code>out</code>
	 */
	DefaultJsonContentHandler write(DefaultJsonContentHandler out) throws IOException;
}
