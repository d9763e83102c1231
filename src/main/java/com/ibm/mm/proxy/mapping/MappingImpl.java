package com.ibm.mm.proxy.mapping;

import com.ibm.mashups.proxy.configuration.Mapping;
import com.ibm.mashups.proxy.configuration.Policy;
import com.ibm.mm.proxy.Constants;
import com.ibm.mm.proxy.rules.IPFilter;
import com.ibm.mm.proxy.util.URLHelper;
import com.ibm.mm.proxy.util.matcher.URIMatcher;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of the Mapping interface. It provides access to policies held in the mapping.
 */
public class MappingImpl implements Mapping, Constants {
	
	protected static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, "
        + ", (C) 5724-U69 Copyright IBM Corp. 2008 - All Rights reserved. US Government "
        + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
        + "ADP Schedule Contract with IBM Corp.";
 
    private static final String LOG_CLASS = MappingImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger
			.getLogger(LOG_CLASS, "com.ibm.mm.proxy.resources.Messages");

	/**
	 * The abstract path in the configuration file.
	 */
	private String mappingPath;

	/**
	 * A Matcher which contains all policies relevant for this context.
	 */
	private URIMatcher policies;

    /**
     * A URL which maps to the specified context path.
     */
    private String url;

	/**
	 * Map of meta-data used by the policies.
	 */
	private Map<String, String> metaData;

	/**
	 * In/exclusion filter to check whether the given IP address may pass through this mapping or not.
	 */
	private IPFilter ipFilter;



	/**
	 * Constructor of the class.
	 * 
	 * @param mappingPath
	 *            The mapping for this context
	 */
	public MappingImpl(String mappingPath) {
		// This constructor leaves the URL null until setMappingURL is called. The policies,
		// meta-data and IP filter start out empty.
		this.mappingPath = mappingPath;
		this.policies = new URIMatcher();
		this.metaData = new HashMap<String, String>();
		this.ipFilter = new IPFilter();
	}

	/**
	 * Constructer of the class
	 * 
	 * @param contextPath
	 *            The mapping for this context
	 * @param url
	 *            The URL to which the specified context path is being mapped
	 * @param policies
	 *            The policies to be referenced
	 * @param metaData
	 *            The variables to be referenced
	 * @param ipFilter
	 *            The IP address filter for the URL to be referenced
	 */
	public MappingImpl(String contextPath, String url, URIMatcher policies, Map<String, String> metaData, IPFilter ipFilter) {
		// The matcher, map and filter are stored as given, not copied, so later changes by the
		// caller are visible through this mapping. Null arguments are not rejected.
		this.mappingPath = contextPath;
		this.metaData = metaData;
		this.policies = policies;
		this.url = url;
		this.ipFilter = ipFilter;
	}

	/**
	 * Return the context path for this mapping
	 * 
	 * @return Returns a String with the context path
	 */
	public String getPath() {
		return mappingPath;
	}

	/**
	 * Return the policies for this mapping
	 * 
	 * @return Policies stored in the URIMatcher
	 */
	public URIMatcher getPolicies() {
		// The matcher itself is returned, so callers can change the policies of this mapping.
		return policies;
	}

    /**
     * Sets the mapping URL for this mapping
     * 
     * @param url The URL
     */
    public void setMappingURL(String url ) {
		this.url = url;
	}

    /**
     * Returns the mapping URL for this mapping
     * 
     * @return Returns a String with the URL
     */
    public String getURL() {
		return url;
	}

	/**
	 * Get the meta data for this mapping.
	 * 
	 * @return Returns a map with meta data.
	 */
	public Map<String, String> getMetaData() {
		return metaData;
	}
	
	/**
	 * Get the IP address filter for this mapping. 
	 * 
	 * @return Returns the IP address filter
	 */
	public IPFilter getIPFilter() {
		return ipFilter;
	}

	/**
	 * Converts this mapping entry to a readable string. The returned string 
	 * holds only the target URL but does not indicate to which context path it 
	 * is mapped.
	 */
	public String toString() {
		// Returns null for a mapping built with the one-argument constructor whose URL was never
		// set.
		return this.url;
	}
	
	/**
	 * Method to retrieve the applicable policy for the specified URL.
	 * 
	 * @param url The path after the context path of this mapping
	 * 
	 * @return If there was a policy for the specified URL, this policy is returned, otherwise null
	 */
	public Policy getPolicy(String url) {

        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if(bIsLogging)
        	LOGGER.entering(LOG_CLASS, "getPolicy(url)", new Object[] {url});

		String urlAsSlashNotation = URLHelper.URLAsPath(url);
		// Matching is done on the path form of the URL, not on the raw string. Every value held in
		// the policies matcher must be a Policy, or this cast throws ClassCastException.
		Policy myPolicy = (Policy)getPolicies().match(urlAsSlashNotation);
		
        if(bIsLogging)
        	LOGGER.exiting(LOG_CLASS, "getPolicy(url)", myPolicy);

		return myPolicy;
	}

	/**
	 * Checks whether the given IP address is allowed to pass through this mapping.
	 * 
	 * @param ipAddress
	 *            The IP address to be verified
	 * @return true if the IP address is allowed to pass the proxy, false if not
	 * @throws IOException
	 *             if the IP address filter fails to check the address
	 */
	public boolean isAllowed(String ipAddress) throws IOException {

        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if(bIsLogging)
        	LOGGER.entering(LOG_CLASS, "isAllowed(ipAddress)", new Object[] {ipAddress});

		// An IOException from the filter propagates; no default allow or deny is applied here.
		boolean ipAllowed = getIPFilter().allowed(ipAddress);

        if(bIsLogging)
        	LOGGER.exiting(LOG_CLASS, "isAllowed(ipAddress)", ipAllowed);

		return ipAllowed;
	}

}
