package com.ibm.websphere.personalization;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A PersConfig instance specifies the Personalization Service configuration information.
 * <p>
 * It has settings for the Personalization Service rules repository,
 * rules execution cache, etc. Values are read from the
 * <code>config.services.PersonalizationService</code> resource bundle.
 * One can also override these by setting them up programmatically.
 * <p class="exampleTitle"><b>Example</b></p>
 * <blockquote><pre>
 *    String jndiName = PersConfig.getString(RULES_REPOSITORY_KEY);
 *    PersConfig.setString(RULES_REPOSITORY_KEY,"another.jndi.name.for.this.property");
 * </pre></blockquote>
 */
public class PersConfig {
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724S31, \u00a9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final Logger log = LogFactory.getLog(PersConfig.class);
  
  
  /** The JNDI name of the default rules repository.  */
  public static final String RULES_REPOSITORY_KEY = "rulesRepository.jndiName";
  /** The identified rules workspace within the JNDI namespace. */
  public static final String RULES_WORKSPACE_KEY = "rulesRepository.rulesWorkspace";
  /** The userid that is defined for getting to the rules repository */
  public static final String RULES_REPOSITORY_USER_KEY = "rulesRepository.userName";
  /** The password that is defined for getting to the rules repository */
  public static final String RULES_REPOSITORY_PASSWORD_KEY = "rulesRepository.password";
  
  public static final String RULES_REPOSITORY_ENABLE_LARGE_RULES ="rulesRepository.enableLargeRules";
  
  /** the jndi name that may identify the collections workspace */
  public static final String COLLECTIONS_WORKSPACE_KEY = "rulesRepository.contentWorkspace";
  /** the jndi name printed with this prefix identifies collection-specific repo */
  public static final String COLLECTIONS_WORKSPACE_KEY_COLLECTION_KEY_PREFIX = COLLECTIONS_WORKSPACE_KEY + ".";
  
  /** The default rule exit to be executed prior to any exit-specific exit. */
  public static final String DEFAULT_RULE_EXIT_KEY = "rulesEngine.defaultRuleExit";
  /** Whether the exceptions should be handled within or thrown out of the engine*/
  public static final String EXCEPTION_HANDLING_KEY ="rulesEngine.exceptionHandling";

  /** Whether an exception should be thrown when an object is not found */
  public static final String THROW_EXCEPTION_ON_NULL_OBJECT ="rulesEngine.throwObjectNotFoundException";

     
  /** Rules engine attribute-based userid */
  public static final String RULES_RUNTIME_USER_KEY =  "rulesEngine.userName";
  /** Rules engine attribute-based password */
  public static final String RULES_RUNTIME_PASSWORD_KEY = "rulesEngine.password";
  /** visibility default */
  public static final String VISIBILITY_DEFAULT = "rulesEngine.visibilityDefault";
  /** attribute-based caching */
  public static final String CACHING_DEFAULT = "rulesEngine.attributeBasedAdmin.enableCaching"; 
  /** publisher properties */
  public static final String PUBLISH_LIBRARIES = "rulesEngine.publish.publishDocumentLibraries";
  /** Bypassing Web content link action during rule execution */
  public static final String RULES_RUNTIME_BYPASS_LINKS = "rulesEngine.bypassWebContentLink"; 
  /** Verify that the parent has children or not */
  public static final String VERIFY_HAS_CHILREN = "rulesEngine.attributeBasedAdmin.verifyHasChildren";

  
  /** Cache enable property for the rules engine. */
  public static final String CACHE_ENABLED_KEY = "rulesEngine.cache.enabled"; 
  /** cache name for the rules engine */
  public static final String CACHE_JNDI_NAME ="rulesEngine.cache.jndiName";  
  /** Max result size (hit count) for rules evaluation cache */
  public static final String CACHE_MAX_RESULT_SIZE_KEY = "rulesEngine.cache.maxEnumSize"; //max no of hits 
  /** How long the cache entry will reside in cache */
  public static final String CACHE_TIMEOUT ="rulesEngine.cache.timeout";
  /** The cache priority for the rules result */
  public static final String CACHE_PRIORITY ="rulesEngine.cache.priority";
  
  /**
   * Appending a collection name gives a per-collection key, e.g. this prefix plus "news" is
   * "rulesEngine.cache.enabled.news".
   */
  public static final String CACHE_ENABLED_COLLECTION_KEY_PREFIX = CACHE_ENABLED_KEY + ".";
  /** cache name for the rules engine */
  public static final String CACHE_JNDI_NAME_COLLECTION_PREFIX = CACHE_JNDI_NAME + ".";  
  /** Max result size (hit count) for rules evaluation cache */
  public static final String CACHE_MAX_RESULT_SIZE_KEY_COLLECTION_KEY_PREFIX = CACHE_MAX_RESULT_SIZE_KEY +".";
  
  /** How long the cache entry will reside in cache */
  public static final String CACHE_TIMEOUT_COLLECTION_PREFIX =CACHE_TIMEOUT + ".";
  /** The cache priority for the rules result */
  public static final String CACHE_PRIORITY_COLLECTION_PREFIX =CACHE_PRIORITY + ".";
  
  /** the datasource context */
  public static final String DATASOURCE_CONTEXT_KEY="resourceEngine.datasourceContext";
  
  /** The Email session JNDI name */
  public static final String EMAIL_SESSION_JNDI_NAME ="email.session.jndiName";
  
  
  /** The port for email URLs */
  public static final String EMAIL_CONTENT_SERVER_PORT ="email.contentServer.port";
  
  
  /**
   * Loaded once, at class initialization. If the bundle is absent, getBundle throws
   * MissingResourceException, initialization fails with ExceptionInInitializerError, and every
   * later use of the class gets NoClassDefFoundError.
   */
  private final static ResourceBundle configurationBundle = ResourceBundle.getBundle("config.services.PersonalizationService");
  /**
   * Holds both values set through setString and bundle values already read, so a key found in the
   * bundle is normally read from it only once. Entries are never removed.
   */
  private final static HashMap transientProperties = new HashMap();
  /**
   * Static access only; no instances.
   */
  private PersConfig() {}
  
  /** 
   * Retrieve the indicated configuration parameter from the Personalization Service.
   * 
   * @param key the key desired
   * @return the value, if found, or null
   */
  public static String getString(String key) {
	// Passes null as the default, so a key absent from both the overrides and the bundle yields
	// null.
	return PersConfig.getString(key,null);  
  } 
  
  /** 
   * Retrieve the indicated configuration parameter from the Personalization Service.
   * <p>
   * The key is resolved as follows:
   * <ol>
   * <li>If the key has been set or was read before, that value is used</li>
   * <li>If the key is found in the resource bundle, that trimmed value is used and remembered</li>
   * <li>Otherwise the defaultValue is used.</li>
   * </ol> 
   * @param key the key desired
   * @param defaultValue value returned if no suitable one is found.
   * @return the value, if found, or the defaultValue
   */
  public static String getString(String key, String defaultValue) {
    String ret = null; 
    // An override wins over the bundle even when it was set to null: containsKey is true, so null
    // is returned and the default is ignored.
    boolean cached;
    synchronized(transientProperties){
    	cached = transientProperties.containsKey(key);
    	ret = (String)transientProperties.get(key);
    }
    if(cached){
    	return ret;
    }
    else{
    	try {
    		ret= configurationBundle.getString(key);
    		// Trimmed before caching, so a bundle entry of "  jdbc/x  " is returned and remembered
    		// as "jdbc/x".
    		if(ret!=null)ret= ret.trim();
    		synchronized(transientProperties){
    			transientProperties.put((Object)key, (Object)ret);
    		}
    		return ret;
    	}
    	catch(MissingResourceException mre){
    		// Missing keys are not cached, so each lookup of an absent key goes back to the
    		// bundle, and each call may pass a different default.
    		ret=defaultValue;
    		return ret;
    	}
    }
  } 
  
  
  /** 
   * add or override the current config parameter.
   * @param key the key desired
   * @param value set the key to the value
   */
  public static void setString(String key, String value) {
  synchronized(transientProperties){
	// Applies process-wide to all later getString calls, and replaces any value already read from
	// the bundle.
	transientProperties.put(key, value);
  }
  }
   
}
