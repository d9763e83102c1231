package com.ibm.portal.state.accessors.url;

/**
 * The three flags are separate methods, and nothing in this interface ties isRelative to the other
 * two, so query the one you need.
 */
public interface URLContext
{
	/**
	 * @return true if URLs should be server relative, false otherwise. Note that a server relative URL is absolute as far as the root context of the server is taken as a reference for the conversion
	 */
	public boolean isServerRelative();

	/**
	 * Convert the URL in a absolute URL eventually prefixed by the portal context.
	 * 
	 * @return true if this URLContext will be used to convert the current URL to a absolute URL. A absolute URL is a full URL starting with protocol name.
	 */
	public boolean isAbsolute();

	/**
	 * Convert the URL as relative URL eventually prefixed by the portal context.
	 * 
	 * @return true if this URLContext will be used to convert the current URL to a relative URL. A relative URL can be a server relative URL or relative to the current directory.
	 */
	public boolean isRelative();


}
