/*
 * Holds the shared constants for the feedback logging code: JNDI data source names, cache and
 * schema defaults, key names written with logged records, interest bit flags, event type codes,
 * HTTP and session names, listener and API class names, and the properties file path with its keys
 * and default values. The class has no methods, and other classes read its fields directly. Most
 * fields are static final compile-time constants, which the Java compiler copies into each class
 * that uses them, so a changed value reaches callers only after they are recompiled.
 */
package com.ibm.wcp.analysis.util;

/**
* Constants used across the Logging code.
* API: com.ibm.wcp.analysis.util
*/

public class LogConstants {

  private static final String COPYRIGHT =
                       "Licensed Materials - Property of IBM\n\n" +
                       "5724-B88\n\n" +
                       "\u00a9 Copyright IBM Corp.  2001, 2002";
                      
  /**
  * Data source JNDI names, work manager and record cache defaults.<br>     
  */
  public static final String     JNDI_SSDATASOURCE      = "feedback";
  /**
   * A second data source name kept beside JNDI_SSDATASOURCE; this class does not choose between
   * the two.
   */
  public static final String     JNDI_SS5DATASOURCE     = "feedback5";
  public static final String     JNDI_CONTEXT           = "jdbc/";
  /**
   * The java:comp/env/ form names a resource in the component's environment naming context, while
   * JNDI_CONTEXT carries only the jdbc/ part.
   */
  public static final String     JNDI_CONTEXT_390       = "java:comp/env/jdbc/";
  public static final String     DEF_WORKMANAGER        = "wm/default";
  /**
   * The record cache defaults are not final, so any code can reassign them at run time, and
   * callers read their current value instead of an inlined copy.
   */
  public static String 	     DEF_RECORDCACHE_NAME   = "services/cache/distributedmap";
  public static int    	     DEF_RECORDCACHE_TIMEOUT = -1;
  public static int    	     DEF_RECORDCACHE_PRIORITY = 1;

  /**
  * Default schema to reference in the database.
  */
  public static final String   DEF_DB_SCHEMA        = "FEEDBACK";
  /**
   * Holds a single space, not an empty string, so String.isEmpty() returns false for it.
   */
  public static final String   NULL_STRING          = " ";    
  public static final String   COLON_STRING         = ":";    
  
  /**
  * Define some special key:value pairs to be written into the database.
  */
  public static final String   WCP_RULE              = "wcpRule";
  public static final String   WCP_CAMPAIGN          = "wcpCampaign";
  public static final String   WCP_RESOURCE          = "wcpResourceId";
  public static final String   WCP_COLLECTION        = "wcpCollection";
  public static final String   WCP_ACTION            = "wcpAction";
  public static final String   WCP_ACTION_RESID      = "wcpActionResId";
  public static final String   WCP_ACTION_COLL       = "wcpActionCollection";
  public static final String   WCP_ACTION_RULE       = "wcpActionRule";
  public static final String   WCP_ACTION_CMPN       = "wcpActionCampaign";
  public static final String   WCP_CATEGORY          = "wcpCategory";
  public static final String   WCP_CUSTOM            = "wcpCustom";
  public static final String   WCP_RATING            = "wcpRating";
  public static final String   WCP_RATING_RESID      = "wcpRatingResId";
  public static final String   WCP_RATING_COLL       = "wcpRatingCollection";
  
  
  /**
  * Interest flags
  */
  public static final int   INTEREST_ACTION         = 0x1;
  /**
   * Each interest flag is a distinct power of two, so flags combine with bitwise OR and are tested
   * with bitwise AND.
   */
  public static final int   INTEREST_CATEGORY       = 0x2;
  public static final int   INTEREST_CUSTOM         = 0x4;  
  public static final int   INTEREST_PAGEVIEW       = 0x8;
  public static final int   INTEREST_RATING         = 0x10;  
  public static final int   INTEREST_RULE           = 0x20;  
  /**
   * INTEREST_ALL is the OR of all six flags: 0x1|0x2|0x4|0x8|0x10|0x20 = 0x3F, so a new flag is
   * covered by it only if this value is widened too.
   */
  public static final int   INTEREST_ALL            = 0x3F;  

  /**
  * Event types
  */
  public static final int   EVENT_RULE              = 0x51;
  /**
   * Event codes share bits with each other (0x51 and 0x53 both have bit 0x1 set), so each one
   * names a single type and they cannot be ORed together like the interest flags.
   */
  public static final int   EVENT_ACTION            = 0x52;
  public static final int   EVENT_CATEGORY          = 0x53;
  public static final int   EVENT_CUSTOM            = 0x54;  
  public static final int   EVENT_RATING            = 0x55;  

  /**
  * Feedback props from an HTTP and session level
  */
  public static final String   HTTP_REFERRER          = "Referer";      
  /**
   * The value Referer above uses the single-r spelling that HTTP defines for that header name.
   */
  public static final String   HTTP_USER_AGENT        = "User-Agent";      
  public static final String   SESSION_CATEGORY       = "wcp.feedback.category";      
  public static final String   SESSION_ACTIONS        = "wcp.feedback.actions";      
  public static final String   SESSION_RULE_INFO      = "wcp.feedback.ruleinfo";      
  public static final String   BEAN_CATEGORY          = "categoryBean";        
  public static final String   BEAN_ACTION            = "actionBean";          
 
  /**
  * Feedback components
  */
  public static final String   LISTENER_LM             = "com.ibm.wcp.analysis.event.LMListener";     
  /**
   * These are fully qualified class names held as strings, so referring to them creates no
   * compile-time dependency, and a moved or renamed class shows up only when the name is resolved
   * at run time.
   */
  public static final String   LISTENER_FEEDBACK       = "com.ibm.wcp.analysis.event.FeedbackListener";     
  public static final String   LISTENER_AUDIT          = "com.ibm.wcm.audit.AuditLogListener";     
  
  public static final String   API_LM                  = "com.ibm.wcp.analysis.likeminds.LmLogApi";    
  public static final String   API_SS                  = "com.ibm.wcp.analysis.SchemaLogApi";   

  public static final String   CONFIG_ENABLE           = "logEnabled";     
  public static final String   CONFIG_SERVER           = "rptServer";     
  public static final String   CONFIG_SSL              = "ssl";  

  public static final String   COMMAND_REFRESH         = "refresh";     
  
  /**
  * Properties file and associated keys
  */
  public static final String   PROP_FILE             = "config/services/FeedbackService.properties";
  public static final String   PROP_ENABLED          = "loggingEnabled";
  public static final String   PROP_SCHEMA           = "schemaName";
  public static final String   PROP_BUFFER_SIZE      = "logBufferSize";
  public static final String   PROP_BUFFER_WARN      = "logWarningLevel";
  public static final String   PROP_SETTING_REFRESH  = "settingsRefreshInterval";  
  public static final String   PROP_LISTENERS        = "logListeners";  
  public static final String   PROP_FLUSH_INTERVAL   = "requestFlushInterval";  
  public static final String   PROP_DEAD_LISTENER_INTERVAL = "inactiveListenerInterval"; 
  public static final String   PROP_CLIENT_LOGGING   = "clientAppserverLogging";
  /**
   * Not a key like the rest of this group, but a one-character delimiter.
   */
  public static final String   PROP_SEPARATOR        = ";";
  public static final String   PROP_REPORT_SSL       = "reportSSL";
  public static final String   PROP_REPORT_SERVER    = "reportServer";

  public static final String   PROP_WORKMANAGER 	 = "workManager";
  public static final String   PROP_DBPLATFORM 		 = "dbPlatform";
  
  /**
   * Like the record cache defaults, these three key names are not final and can be reassigned by
   * other code.
   */
  public static String   PROP_RECORDCACHE_NAME    = "feedbackRecordCacheName";
  public static String   PROP_RECORDCACHE_TIMEOUT = "feedbackRecordCacheTimeout";
  public static String   PROP_RECORDCACHE_PRIORITY= "feedbackRecordCachePriority";    
  
  /**
  * Default properties
  */
  public static final String   SS_DEF_SCHEMA       = "";
  /**
   * Enable and SSL defaults are Boolean objects, while SS_DEF_CLIENT_LOGGING is a primitive
   * boolean; all three default to false.
   */
  public static final Boolean  SS_DEF_ENABLE       = Boolean.FALSE;
  /**
   * The report server has no default value, so any code that falls back to this field must handle
   * null.
   */
  public static final String   SS_DEF_RPT_SVR      = null;
  public static final Boolean  SS_DEF_RPT_SSL      = Boolean.FALSE;
  public static final int      SS_DEF_BUFFER       = 10000;
  public static final int      SS_DEF_BUF_WARN     = 75;
  public static final boolean  SS_DEF_CLIENT_LOGGING = false;
  public static final long     INFO_REFRESH_INTERVAL = 30000;                         // 30s
  public static final int      SS_FLUSH_INTERVAL  = 10000;
  public static final int      LISTENER_INACTIVE_DELAY = 120000;

}
