package com.ibm.portal.resolver.data;

import com.ibm.portal.streaming.json.JsonParserReader;

import java.io.IOException;

/**
 * A data sink that takes its content as a JSON document.
 */
public interface JsonDataSink extends DataSink {

	/**
	 * @param in
	 *            the reader of the JSON document
	 * @param mimeType
	 *            the content type of the content
	 * @return the data source that describes the result
	 */
	DataSource read(JsonParserReader in, String mimeType) throws IOException;
}
