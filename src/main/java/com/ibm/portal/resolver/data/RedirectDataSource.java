package com.ibm.portal.resolver.data;

/**
 * A data source whose content is elsewhere: the client is sent to another URL.
 */
public interface RedirectDataSource extends DataSource {

	/**
	 * @return the URL to redirect to
	 */
	String getRedirectURL();
}
