package com.ibm.wps.wsrp.consumer;

import java.util.Map;

/**
 * This interface defines a URL location 
 */
public interface URLGenerator {
	/**
	 * Interface fields are implicitly public, static and final, so every implementing class and
	 * caller sees this notice. It is a plain string constant and is not used by any of the
	 * URL-building methods declared here.
	 */
	static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, " +
        "5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - " +
        "All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";
	
	/**
	 * Construct a blocking action url from a list of parameters
	 *
	 * @param blockingActionParams
	 *         the parameters with which to construct the URL
	 * @return
	 *         the url formed from the parameters
	 */
    public String getBlockingActionURL(Map blockingActionParams);

	/**
	 * construct a render url from a list of parameters
	 *
	 * @param renderURLParams
	 *         the parameters with which to construct the URL
	 * @return
	 *         the url formed from the parameters
	 */
    public String getRenderURL(Map renderURLParams);

	/**
	 * construct a resource url from a list of parameters
	 *
	 * @param resourceURLParams
	 *         the parameters with which to construct the URL
	 * @return
	 *         the url formed from the parameters
	 */
    public String getResourceURL(Map resourceURLParams);
    
	/**
	 * add the namespace to a token
	 *
	 * @param token
	 *         the token to which to add a namespace
	 * @return
	 *         the namespaced token
	 */
    public String getNamespacedToken(String token);

}
