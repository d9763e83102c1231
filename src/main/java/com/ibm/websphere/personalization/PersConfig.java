/*
 * Reads deployment configuration values from the resource bundle
 * "config.services.PersonalizationService", which is loaded once when the class initializes.
 * getString looks in a shared map first. On a miss it reads the bundle and stores the result in
 * the map, so later calls skip the bundle. setString writes into the same map, so its value
 * overrides the bundle for every later getString of that name. The public constants are key names
 * for this lookup.
 */
package com.ibm.websphere.personalization;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/*
 * This class is used to retrieve and set deployment configuration values.
 * Values are read from a ResourceBundle and kept in a HashMap once read,
 * for the cases this class is called multiple times.
 * 
 */

public class PersConfig {
	
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77,"
  + " (C) Copyright Example Vendor 2001, 2004 - All Rights reserved."
  + " US Government Users Restricted Rights"
  + " - Use, duplication or disclosure restricted by"
  + " GSA ADP Schedule Contract with Example Vendor."; 
  
  private static final Logger log = LogFactory.getLog(PersConfig.class);
	 
  /**
   * Key names passed to getString, grouped by the subsystem named in each key's prefix.
   */
  public static final String RULES_REPOSITORY_KEY     = "rulesRepository.jndiName";
  public static final String RULES_WORKSPACE_KEY      = "rulesRepository.workspace";
  public static final String RULES_REPOSITORY_USER_KEY   = "rulesRepository.userName";
  public static final String RULES_REPOSITORY_PASSWORD_KEY = "rulesRepository.password";
  
  public static final String DEFAULT_RULE_EXIT_KEY    = "rulesEngine.defaultRuleExit";
  public static final String EXCEPTION_HANDLING_KEY   = "rulesEngine.exceptionHandling";
  public static final String RULES_RUNTIME_USER_KEY   = "rulesEngine.userName";
  public static final String RULES_RUNTIME_PASSWORD_KEY = "rulesEngine.password";
  
  public static final String CACHE_ENABLED_KEY           = "rulesEngine.cache.enabled";
  public static final String CACHE_JNDI_NAME             = "rulesEngine.cache.jndiName";
  public static final String CACHE_MAX_RESULT_SIZE_KEY   = "rulesEngine.cache.maxEnumSize";
  public static final String CACHE_TIMEOUT               = "rulesEngine.cache.timeout";
  public static final String CACHE_PRIORITY              = "rulesEngine.cache.priority";
  
  /**
   * These keys match the cache keys above but end with a dot.
   */
  public static final String CACHE_ENABLED_COLLECTION_KEY_PREFIX             = "rulesEngine.cache.enabled.";
  public static final String CACHE_JNDI_NAME_COLLECTION_PREFIX               = "rulesEngine.cache.jndiName.";
  public static final String CACHE_MAX_RESULT_SIZE_KEY_COLLECTION_KEY_PREFIX = "rulesEngine.cache.maxEnumSize.";
  
  public static final String DATASOURCE_CONTEXT_KEY   = "resourceEngine.datasourceContext";
  
  public static final String EMAIL_SESSION_JNDI_NAME = "email.session.jndiName";

  public static final String EMAIL_CONTENT_SERVER_PORT = "email.contentServer.port";
  
  /**
   * If this bundle cannot be found, getBundle throws MissingResourceException during class
   * initialization, and the class becomes unusable.
   */
  private static final ResourceBundle configurationBundle = 
    ResourceBundle.getBundle("config.services.PersonalizationService");
    
	/**
	 * Holds both cached bundle values and setString overrides with no distinction. All access goes
	 * through its own monitor.
	 */
	private static final HashMap transientProperties=new HashMap();

	/**
	 * Only the static methods are meant to be used, so no instances are created.
	 */
	private PersConfig() { }

	// get a string property value
	public static String getString(String name) {
		// default value is null
		return getString(name,null);
	}

	// get a string property value with a default value in case the retrieval fails
	public static String getString(String name, String defval) {
		String ret=null;
		boolean cached;
		// Uses containsKey rather than a null check from get. After setString("k", null),
		// getString("k", "x") therefore returns null, not "x".
		synchronized (transientProperties) {
			cached=transientProperties.containsKey(name);
			if (cached) {
				ret=(String)transientProperties.get(name);
			}
		}
		// The lock is released while the bundle is read. Two threads missing the same key may both
		// read it and both store it.
		if (!cached) {
			try {
				ret=configurationBundle.getString(name);
				synchronized (transientProperties) {
					transientProperties.put(name,ret);
				}
			} catch (MissingResourceException mre) {
				// A missing key is not cached. Each later call queries the bundle again and
				// returns that call's own default.
				ret=defval;
			}
		}
		return ret;
	}

	//set a string property value
	public static void setString(String name, String val) {
		synchronized (transientProperties) {
			transientProperties.put(name,val);
		}
	}
}
