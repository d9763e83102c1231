package com.ibm.websphere.personalization;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** 
 * This class provides access to the values specified in the personalization configuration file
 * config/services/PersonalizationService.properties.
 *
 * Values read from the resource bundle are cached; calls to getString() look up the key and return its value.
 **/
public class PersConfig {

  private static final String COPYRIGHT =
  "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " + 
  "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
  "US Government Users Restricted Rights - Use, duplication or " +
  "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * persConfigClass is still null while this initializer runs, so the class is resolved by name
   * here and cached in that field.
   */
  private static final Logger log = LogFactory.getLog(PersConfig.persConfigClass==null? (PersConfig.persConfigClass = classForName("com.ibm.websphere.personalization.PersConfig")) : PersConfig.persConfigClass);

  /**
   * The key for the Rules Repository JNDI name.
   **/
  public static final String RULES_REPOSITORY_KEY             = "rulesRepository.jndiName";
    
  /**
   * The key for the Rules Repository Workspace name.   
   **/
  public static final String RULES_WORKSPACE_KEY              = "rulesRepository.rulesWorkspace";
    
  /**
   * The key for the Rules Repository user name.
   **/
  public static final String RULES_REPOSITORY_USER_KEY        = "rulesRepository.userName";
    
  /**
   * The key for the Rules Repository password.
   **/
  public static final String RULES_REPOSITORY_PASSWORD_KEY    = "rulesRepository.password";
  
  /**
   * The key for the Rules Repository workspace used by the collection manager
   **/
  
  public static final String COLLECTIONS_WORKSPACE_KEY = "rulesRepository.contentWorkspace";
  /**
   * The prefix used to form a key for a custom collection associated management workspace
   **/
  
  public static final String COLLECTIONS_WORKSPACE_KEY_COLLECTION_KEY_PREFIX = COLLECTIONS_WORKSPACE_KEY+".";
    
  /**
   * The key for the default rule exit to use
   **/
  public static final String DEFAULT_RULE_EXIT_KEY = "rulesEngine.defaultRuleExit";

  /**
   * The key for the Exception Handling
   **/  
  public static final String EXCEPTION_HANDLING_KEY           = "rulesEngine.exceptionHandling";
    
    
  /**
   * The key for throwing an exception when an object cannot be found
   **/
  public static final String THROW_EXCEPTION_ON_NULL_OBJECT = "rulesEngine.throwObjectNotFoundException";
    
  /**
   * The key for Rules run time user name
   **/
  public static final String RULES_RUNTIME_USER_KEY           = "rulesEngine.userName";
    
    
  /**
   * The key for Rules run time password
   **/ 
  public static final String RULES_RUNTIME_PASSWORD_KEY       = "rulesEngine.password";
    
  /**
   * The key for the default visibilty (public private).
   **/  
  public static final String VISIBILITY_DEFAULT               = "rulesEngine.visibilityDefault";
    
  /**
   * The key for the caching.
   **/  
  public static final String CACHE_ENABLED_KEY                = "rulesEngine.cache.enabled";
    
  /**
   * The key for the caching jndi provider name
   **/
  public static final String CACHE_JNDI_NAME                  = "rulesEngine.cache.jndiName";
    
  /**
   * The key for the maximum enumeration size.
   **/
  public static final String CACHE_MAX_RESULT_SIZE_KEY        = "rulesEngine.cache.maxEnumSize";
  
  /**
   * The key for the cache timeout
   **/
  public static final String CACHE_TIMEOUT = "rulesEngine.cache.timeout";
  
  /**
   * The key for the cache priority
   **/
  public static final String CACHE_PRIORITY = "rulesEngine.cache.priority";
  /**
   * Cache enabled prefix, must append a collection name
   **/
  public static final String CACHE_ENABLED_COLLECTION_KEY_PREFIX = CACHE_ENABLED_KEY+".";
  
  /**
   * Cache jndi provider name prefix, must append a collection name to it
   */
  public static final String CACHE_JNDI_NAME_COLLECTION_PREFIX = CACHE_JNDI_NAME+".";
  
  /**
   * Cache max enumeration size prefix, must append the collection name to it
   */
  public static final String CACHE_MAX_RESULT_SIZE_KEY_COLLECTION_KEY_PREFIX = CACHE_MAX_RESULT_SIZE_KEY+".";

  /**
   * Datasource context key
   */
  public static final String DATASOURCE_CONTEXT_KEY = "resourceEngine.datasourceContext";

  /**
   * The key for the JNDI name of the email session.
   *
   */
  public static final String EMAIL_SESSION_JNDI_NAME   = "email.session.jndiName";

  /**
   * The key for the port of the email content server.
   *
   */
  public static final String EMAIL_CONTENT_SERVER_PORT    = "email.contentServer.port";


    /**
     *  The resource bundle, references config/services/PersonalizationService.properties
     */
  private static final ResourceBundle configurationBundle = ResourceBundle.getBundle("config.services.PersonalizationService");
	  
	  
  /**
   * Temporary store of the read in values.  Used to make loading a config value faster
   */
  private static final HashMap transientProperties = new HashMap();

  /**
   * The constructor is private because the class only offers static access.
   */
  private PersConfig() {
  }

  /**
   * Returns null when the key is absent from both the cache and the bundle.
   */
  public static String getString(String key) {
      return getString(key, null);
  }
  
  /**
   * Lookup order is the cached value first, then the bundle. A key found in the bundle is cached.
   * A missing key is not, so every later call reads the bundle again and returns defaultValue.
   */
  public static String getString(String key, String defaultValue) {
      String value=null;
      boolean cached;
      // A cached key is returned as stored, even a null put there by setString, and defaultValue
      // is then not applied.
      synchronized (transientProperties) {
          cached = transientProperties.containsKey(key);
          if (cached) {
              value = (String)transientProperties.get(key);
          }
      }
      if (!cached) {
        try {
            value = configurationBundle.getString(key);
            // The cache check and the write are synchronized separately, so two threads may both
            // read the bundle for the same key and store the same value.
            synchronized (transientProperties) {            
                transientProperties.put(key, value);
            }
        } catch (MissingResourceException me) {
            value = defaultValue;
        }
      }
      return value;
  }
  
  /**
   * The value overrides the bundle for this process, because getString checks the cache first and
   * never consults the file for this key again. Nothing is written to the properties file.
   */
  public static void setString(String key, String value) {
      synchronized (transientProperties) {
          transientProperties.put(key, value);
      }
  }

  static Class persConfigClass;

  /**
   * Turns the checked ClassNotFoundException into an Error so the call can sit in a static field
   * initializer.
   */
  static Class classForName(String pClassName) {
    try {
      return Class.forName(pClassName);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}
