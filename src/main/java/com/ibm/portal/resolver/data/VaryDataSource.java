package com.ibm.portal.resolver.data;

/**
 * A {@link VaryDataSource} extends {@link DataSource} with the HTTP
 * &quot;Vary&quot; header, listing the request headers the content varies upon.
 */
public interface VaryDataSource extends DataSource {

	/**
	 * A special value indicating the content varies, without specifying
	 * on which headers.
	 */
	String[] VARY_HEADERS_UNKNOWN = null;

	/**
	 * A special value indicating there are no headers that the content
	 * varies upon.
	 */
	String[] NO_VARY_HEADERS = new String[0];

	/**
	 * Returns a list of request headers the content varies upon.
	 * @return the list of header names; might be empty; may be {@code null}
	 * if unknown
	 */
	public String[] getVaryHeaders();

}
