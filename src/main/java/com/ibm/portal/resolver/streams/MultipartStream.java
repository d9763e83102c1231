package com.ibm.portal.resolver.streams;

import com.ibm.portal.IterableListModel;

import java.util.Map;

/**
 * A stream of MIME parts (a multipart message): each part is an entry with its own headers and
 * content.
 */
public interface MultipartStream {

	/**
	 * The headers of one part. Iterating gives the headers as name/value pairs.
	 */
	interface Entry extends Iterable<Map.Entry<String, String>> {

		/**
		 * @return the value of the content type header, or null if the part has none
		 */
		String getContentType();

		/**
		 * @return the names of the headers
		 */
		IterableListModel<String> getNames();

		/**
		 * @param aName
		 *            the name of a header
		 * @return its value, or null if the part has no such header
		 */
		String getValue(String aName);
	}
}
