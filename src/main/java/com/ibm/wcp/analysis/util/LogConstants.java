/*
 * Holds shared constants for the feedback logging code: key names written into key-value tokens,
 * bit flags for listener interest, token type codes, session and bean attribute names, listener
 * and persistence class names, configuration and property keys, and default settings. RuleRecord
 * uses EVENT_RULE as its token type, with WCP_RULE, WCP_CAMPAIGN, WCP_COLLECTION and WCP_RESOURCE
 * as the keys it writes. The class carries no behaviour. A few fields are public but not final, so
 * any code can reassign them at runtime.
 */
package com.ibm.wcp.analysis.util;

public class LogConstants {

  //----- JNDI constants
  public static final String JNDI_SSDATASOURCE = "feedback";
  public static final String JNDI_SS5DATASOURCE = "feedback5";
  /**
   * Joined with JNDI_SSDATASOURCE this gives "jdbc/feedback", and with JNDI_SS5DATASOURCE it gives
   * "jdbc/feedback5".
   */
  public static final String JNDI_CONTEXT = "jdbc/";
  /**
   * This prefix followed by JNDI_SSDATASOURCE spells exactly FEEDBACK_DATASOURCE,
   * "java:comp/env/jdbc/feedback".
   */
  public static final String JNDI_CONTEXT_390 = "java:comp/env/jdbc/";
  public static final String DEF_WORKMANAGER = "wm/default";
  /**
   * Unlike the final constants around them, the three record cache defaults are plain public
   * statics, so a change made anywhere is seen by every later reader.
   */
  public static String DEF_RECORDCACHE_NAME = "services/cache/distributedmap";
  public static int DEF_RECORDCACHE_TIMEOUT = -1;
  public static int DEF_RECORDCACHE_PRIORITY = 1;

  public static final String DEF_DB_SCHEMA = "FEEDBACK";

  //----- Keys used in generic record tracking
  public static final String WCP_RULE = "wcpRule";
  /**
   * LogUtils.appendKVPToken encodes each key as UTF-8 and stores it beside every value appended
   * under it; RuleRecord appends WCP_CAMPAIGN, WCP_COLLECTION and WCP_RESOURCE to the token it
   * starts with WCP_RULE.
   */
  public static final String WCP_CAMPAIGN = "wcpCampaign";
  public static final String WCP_RESOURCE = "wcpResourceId";
  public static final String WCP_COLLECTION = "wcpCollection";
  public static final String WCP_ACTION = "wcpAction";
  public static final String WCP_ACTION_RESID = "wcpActionResId";
  public static final String WCP_ACTION_COLL = "wcpActionCollection";
  public static final String WCP_ACTION_RULE = "wcpActionRule";
  public static final String WCP_ACTION_CMPN = "wcpActionCampaign";
  public static final String WCP_CATEGORY = "wcpCategory";
  public static final String WCP_CUSTOM = "wcpCustom";
  public static final String WCP_RATING = "wcpRating";
  public static final String WCP_RATING_RESID = "wcpRatingResId";
  public static final String WCP_RATING_COLL = "wcpRatingCollection";

  //----- Event interest types (which log events a listener is interested in)
  //================
  // WARNING
  //================
  // PLEASE UPDATE THE ALL VALUE FOR EVERY ADDITION
  //================
  public static final int INTEREST_ACTION     = 1;
  /**
   * The interest values are distinct powers of two, so they can be combined with bitwise OR and
   * tested with AND; for example ACTION | RULE = 1 + 32 = 33, and 33 & CATEGORY is 0.
   */
  public static final int INTEREST_CATEGORY   = 2;
  public static final int INTEREST_CUSTOM     = 4;
  public static final int INTEREST_PAGEVIEW   = 8;
  public static final int INTEREST_RATING     = 16;
  public static final int INTEREST_RULE       = 32;
  /**
   * ALL is the OR of every flag above, 1 + 2 + 4 + 8 + 16 + 32 = 63; adding a flag of 64 would
   * require raising ALL to 127, or a test against ALL would miss it.
   */
  public static final int INTEREST_ALL        = 63;

  //----- Feedback event WsaParsedField types
  public static final int EVENT_RULE          = 81;
  /**
   * These codes are stored in WsaParsedField.type; RuleRecord passes EVENT_RULE, 81, when it
   * creates its key-value token.
   */
  public static final int EVENT_ACTION        = 82;
  public static final int EVENT_CATEGORY      = 83;
  public static final int EVENT_CUSTOM        = 84;
  public static final int EVENT_RATING        = 85;

  //----- HTTP header keys
  public static final String HTTP_REFERRER    = "Referer";
  public static final String HTTP_USER_AGENT  = "User-Agent";

  //----- Feedback session keys
  public static final String SESSION_CATEGORY = "wcp.feedback.category";
  public static final String SESSION_ACTIONS  = "wcp.feedback.actions";
  /**
   * All three session attribute names share the "wcp.feedback." prefix, so they stay apart from
   * other session entries.
   */
  public static final String SESSION_RULE_INFO= "wcp.feedback.ruleinfo";

  //----- Feedback bean keys
  public static final String BEAN_CATEGORY    = "categoryBean";
  public static final String BEAN_ACTION      = "actionBean";

  //----- Log event listener names
  public static final String LISTENER_LM      = "com.ibm.wcp.analysis.event.LMListener";
  public static final String LISTENER_FEEDBACK= "com.ibm.wcp.analysis.event.FeedbackListener";
  public static final String LISTENER_AUDIT   = "com.ibm.wcm.audit.AuditLogListener";

  //----- Log event listener persistence API names
  public static final String API_LM           = "com.ibm.wcp.analysis.likeminds.LmLogApi";
  public static final String API_SS           = "com.ibm.wcp.analysis.SchemaLogApi";

  //----- Configuration keys
  public static final String CONFIG_ENABLE    = "logEnabled";
  public static final String CONFIG_SERVER    = "rptServer";
  public static final String CONFIG_SSL       = "ssl";

  //----- Command string keys
  public static final String COMMAND_REFRESH  = "refresh";
  
  //----- Property keys
  public static final String PROP_FILE        = "config/services/FeedbackService.properties";
  public static final String PROP_ENABLED     = "loggingEnabled";
  public static final String PROP_SCHEMA      = "schemaName";
  public static final String PROP_BUFFER_SIZE = "logBufferSize";
  public static final String PROP_BUFFER_WARN = "logWarningLevel";
  public static final String PROP_SETTING_REFRESH = "settingsRefreshInterval";
  public static final String PROP_LISTENERS   = "logListeners";
  public static final String PROP_FLUSH_INTERVAL = "requestFlushInterval";
  public static final String PROP_DEAD_LISTENER_INTERVAL = "inactiveListenerInterval";
  public static final String PROP_CLIENT_LOGGING = "clientAppserverLogging";
  /**
   * A delimiter string, not a key, kept among the property keys.
   */
  public static final String PROP_SEPARATOR   = ";";

  //----- Report server property keys
  public static final String PROP_REPORT_SSL  = "reportSSL";
  public static final String PROP_REPORT_SERVER="reportServer";

  //----- Work Manager property keys
  public static final String PROP_WORKMANAGER = "workManager";

  //----- Logging schema property keys
  public static final String PROP_DBPLATFORM  = "dbPlatform";

  //----- Value keys
  public static final String FEEDBACK_DATASOURCE = "java:comp/env/jdbc/feedback";

  //----- Record cache keys
  public static String PROP_RECORDCACHE_NAME = "feedbackRecordCacheName";
  /**
   * Like the record cache defaults, these key names are not final and can be reassigned.
   */
  public static String PROP_RECORDCACHE_TIMEOUT = "feedbackRecordCacheTimeout";
  public static String PROP_RECORDCACHE_PRIORITY = "feedbackRecordCachePriority";

  //----- Default settings
  public static final String SS_DEF_SCHEMA    = "";
  /**
   * The enable and SSL defaults are boxed Boolean values, while SS_DEF_CLIENT_LOGGING below is a
   * primitive boolean.
   */
  public static final Boolean SS_DEF_ENABLE   = Boolean.FALSE;
  public static final String SS_DEF_RPT_SVR   = null;
  public static final Boolean SS_DEF_RPT_SSL  = Boolean.FALSE;
  public static final int SS_DEF_BUFFER       = 10000;
  public static final int SS_DEF_BUF_WARN     = 75;
  public static final boolean SS_DEF_CLIENT_LOGGING = false;

  //----- Time inverval when flusher wakes up (in milliseconds)
  public static final int SS_FLUSH_INTERVAL   = 10 * 1000;
  
  //----- Listener interval to be checked that it is inactive
  public static final int LISTENER_INACTIVE_DELAY = 120000;
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n\u00a9 Copyright Example Vendor Corp.  2001, 2002";

}
