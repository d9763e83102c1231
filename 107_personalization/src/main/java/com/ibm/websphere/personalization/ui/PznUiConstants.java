/*
 * Shared constants for the personalization user interface. Because the interface extends
 * XMLConstants, any class that implements it also sees those constants unqualified. The values
 * cover several areas: XML header and rule fragments for building rule documents, HTML spacing and
 * line breaks, resource-collection and rule-part keys, result type names, and content-repository
 * paths and property names. The class-name constants are computed with Class.getName(), so they
 * are not compile-time constants. They are evaluated when the interface is initialized, and every
 * referenced class must then be on the classpath.
 */
package com.ibm.websphere.personalization.ui;

import com.ibm.websphere.personalization.rules.XMLConstants;

public interface PznUiConstants extends XMLConstants {

	
	public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
                                           "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government" + 
 										   " Users Restricted Rights - Use, duplication or disclosure restricted by " +
 										   "GSA ADP Schedule Contract with Example Corp.";

	// Suffix used for Portlet Archives
	public final static String DOT_ZIP_EXTENSION = ".zip";

	// Suffix used for Java archives
	public final static String DOT_JAR_EXTENSION = ".jar";

	// This the suffix used for class files
	public final static String DOT_CLASS_EXTENSION = ".class";

	/**
	 * Date-time pattern in SimpleDateFormat notation with minute precision. HH gives a 24-hour
	 * clock, and no seconds are produced or parsed.
	 */
	public final static String TIMESTAMP_PATTERN_352 = "yyyy-MM-dd HH:mm";

	public static final String XML_ENCODING = "UTF-8";
	/**
	 * Carries a trailing newline so that the root element written after it starts on its own line.
	 * The DTD is named only by the system identifier PznProject.dtd, so a parser resolves it
	 * relative to the document's location.
	 */
	public static final String XML_PROJECT_DOCTYPE_STATEMENT = "<!DOCTYPE projectDescriptor SYSTEM \"PznProject.dtd\">\n";
	/**
	 * Concatenation of literals only, so this is still a compile-time constant. It evaluates to
	 * the XML declaration with encoding "UTF-8", and any writer using it must actually encode the
	 * output in XML_ENCODING.
	 */
	public static final String XML_VERSION_STATEMENT = "<?xml version=\"1.0\" encoding=\""+XML_ENCODING+"\"?>";

	/**
	 * The next four fragments are concatenated in order around two values. For example,
	 * RULE_NODE_OPEN + RULE_TYPE_ATTR + "select" + RULE_CONTEXTID_ATTR + "c1" + RULE_NODE_OPEN_END
	 * yields <rule type="select" contextId="c1">. Values are inserted as-is, so a double quote
	 * inside one ends the attribute early.
	 */
	public final static String RULE_NODE_OPEN                  = "<rule ";
	public final static String RULE_TYPE_ATTR                  = "type=\"";
	/**
	 * Starts with the quote that closes the type attribute, so it only works directly after a type
	 * value.
	 */
	public final static String RULE_CONTEXTID_ATTR             = "\" contextId=\"";
	public final static String RULE_NODE_OPEN_END              = "\">";
	public final static String RULE_NODE_CLOSE                 = "</rule>";
	/**
	 * Self-closing placeholder elements for each action's parameter section. Only the
	 * recommendation one carries a fixed attribute, engineType="clickStream".
	 */
	public final static String UPDATE_ACTION_PARMS_SECT        = "<updateActionParams/>" ;
	public final static String SELECT_ACTION_PARMS_SECT        = "<selectActionParams/>" ;
	public final static String EMAIL_ACTION_PARMS_SECT         = "<emailParams/>" ;
	public final static String PROFILE_ACTION_PARMS_SECT       = "<profilerParams/>" ;
	public final static String BINDINING_PARAMS_SECT           = "<bindingParams/>" ;
	public final static String RECOMMENDATION_ACTION_PARMS_SECT= "<recommendationActionParams engineType=\"clickStream\"/>" ;

	public final static String SUPPORTED_IN_WHERE_CLAUSE = "isSupportedInWhereClause";
    public final static String IS_DELETABLE_PROPERTY     = "isDeletable";

    public final static String  USER_RESOURCE_COLLECTION_TYPE = "user";
    public final static String  CONTENT_RESOURCE_COLLECTION_TYPE = "content";
    public final static String  CM_RESOURCE_COLLECTION_TYPE = "cmrc";

    public final static String COMPLETED_STYLE = "completed";
    public final static String REQUIRED_STYLE  = "required";
    public final static String OPTIONAL_STYLE  = "optional";

    /**
     * These are HTML entities and tags, so they only render correctly in HTML output. Two &nbsp;
     * entities are used because consecutive plain spaces collapse in HTML.
     */
    public final static String BLANK_STRING = "&nbsp;";
    public final static String DOUBLE_SPACE = BLANK_STRING+BLANK_STRING;
    /**
     * Pairs an HTML line break with CRLF, so the break shows both in the rendered page and in the
     * generated markup source.
     */
    public final static String NEWLINE = "<br>\r\n";

    public final static String ATTRIBUTE = "attribute";
    public final static String OPEN_PARENTHESIS  = "(";
    public final static String CONJUNCTION = "conjunction";
    public final static String DOT_STRING = ".";
    public final static String ADD_ATTRIBUTE = "add attribute";
    public final static String CLOSE_PARENTHESIS = ")";

    public final static String ADD_PROFILE = "add profile";
    public final static String OTHERWISE_PROFILE = "otherwise profile";

    /**
     * Zero-length string, distinct from BLANK_STRING, which renders as a visible space in HTML.
     */
    public final static String EMPTY_STRING = "";

	// Resource TYPES
	public static final String DATE_CLASS = com.ibm.websphere.personalization.ui.beanmr.Date.class.getName();

	// ApplicationObject TYPES
  	public static final String SESSION = javax.servlet.http.HttpSession.class.getName();
  	public static final String SESSION_OBJ = com.ibm.websphere.personalization.applicationObjects.SessionAttributeApplicationObject.class.getName();
  	
  	public static final String REQUEST = javax.servlet.http.HttpServletRequest.class.getName();
  	public static final String REQUEST_OBJ = com.ibm.websphere.personalization.applicationObjects.RequestApplicationObject.class.getName();
  	
  	public static final String BROWSER = com.ibm.websphere.personalization.util.BrowserCapability.class.getName();
  	
  	public static final String CATEGORY = com.ibm.wcp.analysis.rulebeans.Category.class.getName();
  	public static final String CATEGORY_BEAN_OBJ = com.ibm.websphere.personalization.applicationObjects.CategoryBeanApplicationObject.class.getName();
  	public static final String CATEGORY_COUNT_OBJ = com.ibm.websphere.personalization.applicationObjects.CategoryCountApplicationObject.class.getName();
  	
  	public static final String ACTION = com.ibm.wcp.analysis.rulebeans.Action.class.getName();	
  	public static final String ACTION_BEAN_OBJ = com.ibm.websphere.personalization.applicationObjects.ActionBeanApplicationObject.class.getName();
  	public static final String ACTION_COUNT_OBJ = com.ibm.websphere.personalization.applicationObjects.ActionCountApplicationObject.class.getName();

  	public static final String PORTLET = com.ibm.websphere.personalization.PznPortletRequestObjectInterface.class.getName();
 	/**
 	 * Class name of the application object paired with PORTLET, following the same pairing as
 	 * SESSION and SESSION_OBJ.
 	 */
 	public static final String PORTLET_OBJ = com.ibm.websphere.personalization.applicationObjects.PortletAttributeApplicationObject.class.getName();

    // Rule Part Type Name Values

	public static final String ACTIONSELECT = "actionSelect";
	/**
	 * Rule-part type names. SELECT_ACTION, UPDATE_ACTION, EMAIL_ACTION and RECOMMENDATION_ACTION
	 * each have a matching parameter-section fragment above.
	 */
	public static final String SELECT_ACTION = "select";
	public static final String UPDATE_ACTION = "update";
	public static final String EMAIL_ACTION = "email";
	public static final String RECOMMENDATION_ACTION = "recommendation";
	public static final String STATEMENTS = "statements";
	public static final String ORDER = "order";
	public static final String RANDOMIZE = "random";
	public static final String ORDER_BY = "order by";



	public static final String ACTION_RULE = "actionRule";

	public final static String USER_PROFILE = "userProfile";
	public final static String ERROR_ALERT 	= "alert";

	public static final String PROFILERS = "profilers";
	public static final String INITIAL_PROFILER = "initialProfiler";
	public final static String ORDER_TYPE_RANDOMIZE = "order type randomize";
	public static final String OTHERWISE_PROFILERS = "otherwise profilers";

    public static final String RULE_BINDING = "rule binding";
    public static final String RULE_BINDINGS = "rule bindings";

	public static final String ERROR_CONFIRM = "confirm";

	public static final String LIMIT = "limit";

	// Result data type names
	public static final String TYPE_VECTOR   = "TYPE_VECTOR";
	public static final String TYPE_BOOLEAN  = "TYPE_BOOLEAN";
	public static final String TYPE_STRING   = "TYPE_STRING";
	public static final String TYPE_INTEGER  = "TYPE_INTEGER";
	public static final String TYPE_FLOAT    = "TYPE_FLOAT";
	public static final String TYPE_DATETIME = "TYPE_DATETIME";
	public static final String TYPE_DATE     = "TYPE_DATE";
	public static final String TYPE_MONTH    = "TYPE_MONTH";
	public static final String TYPE_DAY      = "TYPE_DAY";
	public static final String TYPE_TIME     = "TYPE_TIME";
	public static final String TYPE_WEEKDAY  = "TYPE_WEEKDAY";
	public static final String TYPE_YEAR     = "TYPE_YEAR";
	public static final String TYPE_OBJECT   = "TYPE_OBJECT";
	public static final String TYPE_DATA     = "TYPE_DATA";
	public static final String TYPE_REFERENCE= "TYPE_REFERENCE";

	public static final String RULE_EDITOR_PART = "pzn.rp";
	public static final String RESTYPE_NORMALVIEW = "resNormalView";
	public static final String RESTYPE_CAMPAIGN = "resCampaign";
	public static final String RESTYPE_CAMPAIGNS = "resCampaigns";
	public static final String RESTYPE_MAPPINGS = "resMappings";
	public static final String RESTYPE_EMAIL = "resEmail";

	/**
	 * java.lang.Object is the most general type, so a content spot with no declared type accepts
	 * any result.
	 */
	public static final String DEFAULT_CONTENT_SPOT_TYPE = Object.class.getName();

	/**
	 * Root and separator have the same value but are kept as separate constants. A path is built
	 * by appending child names with CM_PATH_SEPARATOR, starting from CM_ROOT_PATH.
	 */
	public static final String CM_ROOT_PATH = "/";
	public static final String CM_PATH_SEPARATOR = "/";
	/**
	 * Char forms of the separators, for character-level work such as indexOf or charAt when
	 * splitting paths.
	 */
	public static final char CM_PATH_SEPARATOR_CHAR = '/';
	/**
	 * Separates a namespace prefix from a local name, as in the jcr: and icm: property names
	 * below.
	 */
	public static final char CM_NAMESPACE_CHAR = ':';
	/**
	 * Absolute path starting at the root, under which scope settings are stored with the container
	 * node type nt:default.
	 */
	public static final String CM_SCOPE_BASE_SETTINGS_PATH = "/.personalization";
	public static final String CM_SETTINGS_CONTAINER_TYPE = "nt:default";
	public static final String CM_NODE_TYPE_PROPERTY_NAME = "jcr:nodeType";
	public static final String CM_NODE_UUID_PROPERTY_NAME = "jcr:uuid";
	public static final String CM_NODE_CATEGORY_PROPERTY_NAME = "icm:categories";
	public static final String CM_CATEGORY_DISPLAY_MEMBERS = "icm:displayMembers";
	public static final String REQUEST_VOCABULARY_CONTEXT_KEY = "pzn.vocabulary.currentcontext";
	/**
	 * Text prefix for identifier strings. Its colon matches CM_NAMESPACE_CHAR, so code that splits
	 * names on that character also splits "uuid:" values.
	 */
	public static final String UUID_PREFIX = "uuid:";
} //~ interface PznUiConstants
