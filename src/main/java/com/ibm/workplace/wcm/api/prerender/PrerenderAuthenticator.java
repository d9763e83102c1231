package com.ibm.workplace.wcm.api.prerender;

import java.net.URL;
import java.net.URLConnection;

/**
 * Defines a generic interface for designing an authenticator to add to a 
 * PrerenderFilter. At a high level the authenticator can prepare itself by 
 * doing something like logging into a system, add an authentication mechanism to a 
 * URL connection as the PrerenderFilter makes a request, and finally clean up pairing with the 
 * prepare call above by doing something like log itself out.
 */
public interface PrerenderAuthenticator {

	/**
	 * Gives authenticator a chance to prepare itself for work. For example 
	 * this method could call other startup routines in order 
	 * to authenticate the authenticator in preparation for adding login 
	 * tokens to PrerenderFilter connections.
	 * This method should return true if it succeeded in preparing itself, 
	 * but return false if it failed and/or could not activate itself for any reason.
	 * 
	 * @return true if it does NOT fail, or false if it fails.
	 * @throws PrerenderException if there is an issue initializing the authenticator.
	 */
	public abstract boolean prepareAuthentcator() throws PrerenderException;
	
	
	/**
	 * Adds whatever the connection needs to be authenticated by the web container 
	 * performing the rendering work, for example an authentication token or 
	 * specific header values.
	 * 
	 * @param url the URL of the prerender engine
	 * @param connection the connection about to connect to the prerendering server.
	 * @throws PrerenderException if there was a problem adding authentication tokens.
	 */
	public abstract void addAuthenticationTokens(URL url, URLConnection connection) throws PrerenderException;

	/**
	 * Gives authenticator a chance to clean up after itself during shutdown. For example 
	 * this method could call other shutdown routines in order 
	 * to clear activation authentication completed at prepare time.
	 * 
	 * @throws PrerenderException if there is an issue stopping the authenticator.
	 */
	public abstract void cleanupAuthentcator() throws PrerenderException;

}
