package com.ibm.wps.services.config;

import com.ibm.wps.services.Service;
import com.ibm.wps.util.NameValuePairs;

/**
 * Defines the general access to the configuration parameters.
 */
public abstract class ConfigService extends Service {
	
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Return all the configuration parameters of the application.
	 * 
	 * @return Returns the configuration
	 */
	public abstract NameValuePairs getParameters();

	/**
	 * Return one configuration parameter.
	 */
	public String getString(String name) {
		return getParameters().getString(name);
	}
    
}
