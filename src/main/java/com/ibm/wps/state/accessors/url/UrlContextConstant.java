package com.ibm.wps.state.accessors.url;

/**
 * Common UrlContext properties.
 *
 *
 */
public interface UrlContextConstant
{
	/**
	 * Answers <code>true</code> if the URL Context generates server relative
	 * URL's.
	 * @return <code>true</code> if the URL Context generates server relative
	 * URL's.
	 */
	public boolean isServerRelative();

	/**
	 * Answers <code>true</code> if the URL Context generates absolute URL's.
	 * @return <code>true</code> if the URL generates absolute URLs.
	 */
	public boolean isAbsolute();

	/**
	 * Answers <code>true</code> if the URL Context generates relative
	 * URL's.
	 * @return <code>true</code> if the URL Context generates relative URL's.
	 */
	public boolean isRelative();

	/**
	 * Answers <code>true</code> if the URL Context generates redirects.
	 * @return <code>true</code> if the URL context generates redirects
	 */
	public boolean isRedirect();
}
