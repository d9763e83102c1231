package com.ibm.mashups.proxy.configuration;

import java.util.List;
import java.util.Map;

/**
 * Rules for one URL pattern: allowed users, methods, headers, media types and cookies, metadata,
 * and the filter factories to run. getFilterMetaData(i) belongs to the factory at position i of
 * getFilterFactories, so both lists must stay in the same order.
 */
public interface Policy {

	/**
	 * Gets the url regex
	 */ 
	public String getURL();

	/**
	 * Returns the users for the URL
	 */ 
	public List<String> getUsers();

	/**
	 * Returns the allowed actions
	 */ 
	public List<String> getActions();

	/**
	 * Returns the allowed cookies
	 */ 
	public List<String> getCookies();
	
	/**
	 * Returns the allowed cookie rules
	 */
	public List<CookieRule> getCookieRules();

	/**
	 * Returns the allowed request headers
	 */ 
	public List<String> getHeaders();
	
	/**
	 * Returns the accepted media types
	 */ 
	public List<String> getMimeTypes();

	/**
	 * Returns the meta data for the url
	 */ 
	public Map<String, String> getMetaData();

	/**
	 * Gets the Acf 
	 */ 
	public String getAcf();
	
	/**
	 * Gets the status of basic authentication Support.
	 */
	public boolean basicAuthSupport();
	
	/**
	 * Gets the status of authentication Support.
	 */
	public boolean authSupport();
	
	/**
	 * Checks if the specified http method is valid for the url
	 */ 
	public boolean isMethodAllowed(String method);
	
	/**
	 * Checks if the specified header is valid for the url
	 */ 
	public boolean isHeaderAllowed(String header);
	
	/**
	 * Checks if the specified mime type is valid for the url
	 */
	public boolean isValidMimeType(String mimeType);
	
	/**
	 * Checks if the specified cookie is valid for an inbound request
	 */ 
	public boolean isValidCookie(String cookie);
	
	/**
	 * Returns the list of filter factories specified under this policy
	 * 
	 * @return the list of the transformer factory names
	 */
	public List<String> getFilterFactories();
	
	/**
	 * Get the Filter metadata specified for the transformer factory at the given index
	 * 
	 * @param index
	 * @return the filter metadata as a map
	 */
	Map<String, String> getFilterMetaData(int index);
}
