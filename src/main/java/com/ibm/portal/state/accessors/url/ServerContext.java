package com.ibm.portal.state.accessors.url;

import java.nio.charset.Charset;

/**
 * Lets URLs be built without a servlet request; obtain one through
 * URLAccessorFactory.newServerContext or ServerContextProvider.
 */
public interface ServerContext {

	public String getHostPortHTTP();

	public String getHostPortHTTPS();

	public String getHostName();

	public String getContextPath();

	public String getHomePublic();

	public String getHomeProtected();

	/**
	 * Returns the charset used to encode the name and values of
	 * name=value pairs in query strings.
	 * 
	 * @return The charset used to encode the name and values of name=value
	 *         pairs in query strings.
	 */
	Charset getURLCharset();

}
