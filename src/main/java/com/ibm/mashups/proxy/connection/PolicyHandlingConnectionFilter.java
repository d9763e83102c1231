package com.ibm.mashups.proxy.connection;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.CookieRule;
import com.ibm.mashups.proxy.configuration.Mapping;
import com.ibm.mashups.proxy.configuration.Policy;
import com.ibm.mm.proxy.util.URINormalizer;

import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * PolicyHandlingConnectionFilter is the base class, which can be used to resolve the effective policy
 * for the proxy request.
 */
public class PolicyHandlingConnectionFilter extends HttpURLConnectionFilterOnConfig {

	protected static final String COPYRIGHT =  "Licensed Materials - Property of Nordwind Software, "
			+ ", (C) 5724-U69 Copyright Nordwind Software 2008, 2010, 2012 - All Rights reserved. US Government Users Restricted Rights -"
			+ " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Nordwind Software.";

	private static final String LOG_CLASS = PolicyHandlingConnectionFilter.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private final Policy policy;

	/**
	 * Constructs the connection instance on the given URL, runtime context and proxy configuration. 
	 * 
	 * @param url the URL to connect to
	 * @param appCtx the runtime context of the request
	 * @param proxyConfig the proxy configuration
	 * 
	 */
	public PolicyHandlingConnectionFilter(URL url, Context appCtx, AjaxProxyConfiguration proxyConfig ) {
		
		super( url, appCtx, proxyConfig );

		if ( LOGGER.isLoggable( LOG_LEVEL ) ) {
			LOGGER.entering( LOG_CLASS, "PolicyHandlingConnectionFilter(url, appCtx, proxyConfig )", new Object[] { url, appCtx, proxyConfig } );
		}

		// Stays null unless the request mapping or the root mapping yields a policy, so
		// getPolicy() falls back to the default policy.
		Policy resolvedPolicy = null;

		// get the mapping for the runtime mapping path from the configuration
		Mapping mapping = getMappings().get( getRuntimeContext().getMappingPath() );

		// Policies are matched against the normalized form of the URL, not the raw request URL.
		String normalizedURL = null;
		try {
			normalizedURL = URINormalizer.normalize( url.toString() );
		} catch ( URISyntaxException e ) {
			
			if ( LOGGER.isLoggable( LOG_LEVEL ) ) {
				LOGGER.log( Level.WARNING, "There was a problem while normalizing the URL", e );
			}
			
			// The field is final, so it must be assigned before this early return. A URL that
			// cannot be normalized therefore gets no policy, and hasPolicy() returns false.
			this.policy = null;
			
			if ( LOGGER.isLoggable( LOG_LEVEL ) ) {
				LOGGER.exiting( LOG_CLASS, "PolicyHandlingConnectionFilter(url, appCtx, proxyConfig )" );
			}
			
			return;
		}
		
		if ( LOGGER.isLoggable( LOG_LEVEL ) ) {
			LOGGER.log( LOG_LEVEL, "Request URL   : " + url.toString() );
			LOGGER.log( LOG_LEVEL, "Normalized URL: " + normalizedURL );
		}
		
		// A policy from the mapping of the runtime mapping path wins. The root mapping is only
		// asked when there is no such mapping or it has no policy for the URL.
		if ( mapping != null ) {
			if ( LOGGER.isLoggable( LOG_LEVEL ) ) {
				LOGGER.log( LOG_LEVEL, "Matching mapping found, trying to get policy for URL" );
			}
			resolvedPolicy = mapping.getPolicy( normalizedURL );
		}

		if ( resolvedPolicy == null ) {
			if ( LOGGER.isLoggable( LOG_LEVEL ) ) {
				LOGGER.log( LOG_LEVEL, "No policy for the given URL found as part of the mapping " + mapping + "." );
			}
			
			if ( getRootMapping() != null ) {
				if ( LOGGER.isLoggable( LOG_LEVEL ) ) {
					LOGGER.log( LOG_LEVEL, "looking for policy at the default mapping" );
				}
				resolvedPolicy = getRootMapping().getPolicy( normalizedURL );
			}
		}

		if ( LOGGER.isLoggable( LOG_LEVEL ) ) {
			LOGGER.log( LOG_LEVEL, "Resolved policy is: {0}", resolvedPolicy );
		}
		
		this.policy = resolvedPolicy;

		if ( LOGGER.isLoggable( LOG_LEVEL ) ) {
			LOGGER.exiting( LOG_CLASS, "PolicyHandlingConnectionFilter(url, appCtx, proxyConfig )" );
		}
	}
	
	/**
	 * Provides the policy instance associated with the handled request.
	 * 
	 * @return a valid policy instance or the default policy if no effective
	 *         policy could be determined for the given URL.
	 */
	protected Policy getPolicy() {
		// Never returns null, so callers can use the result without checking hasPolicy().
		return ( policy != null ) ? policy : _defaultPolicy;
	}

	/**
	 * Provides a flag indicating whether an effective policy is available for
	 * the given URL.
	 * 
	 * @return true if the instance has a valid policy.
	 */
	protected boolean hasPolicy() {
		// Tells an actually resolved policy apart from the default one, which getPolicy() would
		// otherwise hide.
		return (policy != null);
	}

	/**
	 * Default policy used if no policy could be resolved.
	 */
    private static Policy _defaultPolicy = new Policy() {
	
		@Override
		public List<String> getActions() {
			return Collections.emptyList();
		}
		
		@Override
		public String getAcf() {
			return null;
		}
		
		@Override
		public List<String> getUsers() {
			return Collections.emptyList();
		}
		
		@Override
		public List<String> getFilterFactories() {
			return Collections.emptyList();
		}
		
		@Override
		public List<String> getCookies() {
			return Collections.emptyList();
		}

        @Override
        public List<CookieRule> getCookieRules() {
            return Collections.emptyList();
        }
		
		@Override
		public List<String> getHeaders() {
			return Collections.emptyList();
		}
		
		@Override
		public List<String> getMimeTypes() {
			return Collections.emptyList();
		}
		
		@Override
		public String getURL() {
			return "";
		}
		
		@Override
		public Map<String,String> getMetaData(){
			return Collections.emptyMap();
		}
		
		@Override
		public Map<String, String> getFilterMetaData(int filterNum) {
			return Collections.emptyMap();
		}
		
		// The default policy allows no method, header, MIME type, cookie or authentication, and
		// its lists and maps are empty. A request without a resolved policy is therefore refused
		// everything.
		@Override
		public boolean isMethodAllowed(String method) {
			return false;
		}

		@Override
		public boolean isHeaderAllowed(String header) {
			return false;
		}
		
		@Override
		public boolean authSupport() {
			return false;
		}
		
		@Override
		public boolean basicAuthSupport() {
			return false;
		}
		
		@Override
		public boolean isValidMimeType(String mimeType) {
			return false;
		}
		
		@Override
		public boolean isValidCookie(String cookie) {
			return false;
		}
		
		@Override
		public String toString() {
	        return "no applicable policy";
	    }
	};

}
