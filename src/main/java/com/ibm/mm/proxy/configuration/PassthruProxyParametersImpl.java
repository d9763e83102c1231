/*
 * Resolves pass-through proxy settings for one target URL: host, port, realm, credentials, NTLM
 * domain and non-proxy hosts. The constructor captures three metadata maps: that of the policy
 * matching the URL, the URL mapping's own, and the default mapping's. Each getter asks getParam,
 * which checks those maps in that order and returns the first non-null value. A policy setting
 * therefore overrides the URL mapping, and the URL mapping overrides the default.
 */
package com.ibm.mm.proxy.configuration;

import com.ibm.mashups.proxy.configuration.Mapping;
import com.ibm.mashups.proxy.configuration.MetaConstants;
import com.ibm.mashups.proxy.configuration.Policy;
import com.ibm.mm.proxy.util.URINormalizer;

import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

public class PassthruProxyParametersImpl implements MetaConstants
{
	protected static final String COPYRIGHT =
		  "Licensed Materials - Property of Example Vendor, "
		+ ", "
		+ "(C) 5724-U69 Copyright Example Vendor Corp. 2008, 2010, 2012"
		+ " - All Rights reserved. US Government Users Restricted Rights"
		+ " - Use, duplication or disclosure restricted by"
		+ " GSA ADP Schedule Contract with Example Vendor Corp.";

	private static final int DEFAULT_PASSTHRU_PORT = 80;
	private static final String DEFAULT_PASSTHRU_REALM = "ANY";
	
	/**
	 * Any of these three maps may be null, and getParam skips a null map.
	 */
	private Map<String, String> metaData;
	private Map<String, String> defaultMetaData;
	private Map<String, String> policyMetaData;
	
	/**
	 * Returns null when the URL cannot be normalized. A policy from the URL mapping wins.
	 * defaultMapping, when not null, is consulted whenever no URL-mapping policy is found.
	 */
	public static Map<String, String> getPolicyMetaData(URL targetUrl, Mapping urlMapping, Mapping defaultMapping){

		// Both mappings are queried with the normalized string form of the URL, so they see the
		// same key.
		String targetURI = null;
		try{
			targetURI = URINormalizer.normalize(targetUrl.toString());
		}catch(URISyntaxException e){			
			return null;
		}
		
		Policy policy = null;
		Map<String, String> policyMetaData = null;

		if (urlMapping != null){
			policy = urlMapping.getPolicy(targetURI);
		}
		// A URL-mapping policy whose metadata is null still ends the search here. The result is
		// then null rather than the default mapping's policy metadata.
		if (policy == null && defaultMapping != null){
			policy = defaultMapping.getPolicy(targetURI);
		}

		if (policy != null){
			policyMetaData = policy.getMetaData();
		}
		
		return policyMetaData;
	}
	
	public PassthruProxyParametersImpl(URL targetUrl, Mapping urlMapping, Mapping defaultMapping)
	{
		Mapping mapping = urlMapping;
		this.metaData = mapping != null ? mapping.getMetaData() : null;
		this.defaultMetaData = defaultMapping != null ? defaultMapping.getMetaData() : null;
		// If the URL cannot be normalized this is null, and only the two mapping maps are
		// consulted.
		this.policyMetaData = getPolicyMetaData(targetUrl, urlMapping, defaultMapping);
	}
	
	private String getParam(String name)
	{
		String ret = null;
		
		if (this.policyMetaData != null)
		{
			ret = this.policyMetaData.get(name);
		}
		// A key that maps to null in a higher map is treated like an absent key, so the lookup
		// moves on to the next map.
		if (ret == null && this.metaData != null)
		{
			ret = this.metaData.get(name);
		}
		if (ret == null && this.defaultMetaData != null)
		{
			ret = this.defaultMetaData.get(name);
		}
		
		return ret;
	}

	public String getHost()
	{
		return getParam("passthru_host");
	}

	public int getPort()
	{
	    try
	    {
	        // A missing or non-numeric value falls back to port 80. For example "8080" gives 8080
	        // and "80a" gives 80, while a negative number is returned as parsed.
	        String param = getParam("passthru_port");
	        if (param == null)
	        {
	            return DEFAULT_PASSTHRU_PORT;
	        }
	        return Integer.parseInt(param);
	    }
	    catch (NumberFormatException e)
	    {
            return DEFAULT_PASSTHRU_PORT;
	    }
	}

	public String getRealm()
	{
        // An empty string from any map counts as a value and is returned as is; only null yields
        // "ANY".
        String param = getParam("passthru_realm");
        if (param == null)
        {
            return DEFAULT_PASSTHRU_REALM;
        }
        return param;
	}

	public String getUsername()
	{
		return getParam("passthru_username");
	}

	public String getPassword()
	{
		return getParam("passthru_password");
	}
	
	public String getNTLMDomain()
	{
		return getParam("passthru_ntlm_domain");
	}
	
	public String getNonProxyHosts()
	{
		return getParam("passthru_nonProxyHosts");
	}
}
