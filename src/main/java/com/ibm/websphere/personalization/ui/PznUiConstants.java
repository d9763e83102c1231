/*
 * Collects the string and char constants the personalization UI shares: file extensions, a
 * timestamp pattern, XML pieces for building rule resources, HTML spacing for the condition
 * editor, type tags, action and container keywords, and content-management paths and property
 * names. It extends XMLConstants, so any class implementing it also sees those names unqualified.
 * Nearly all values are literals, but the class-name fields are filled from class literals, which
 * ties initialization of the interface to those classes being loadable. Every field is implicitly
 * static and final and holds a String or char, so nothing here is mutable.
 */
package com.ibm.websphere.personalization.ui;

import com.ibm.wcp.analysis.rulebeans.Action;
import com.ibm.wcp.analysis.rulebeans.Category;
import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;
import com.ibm.websphere.personalization.applicationObjects.ActionBeanApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.ActionCountApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.CategoryBeanApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.CategoryCountApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.PortletAttributeApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.RequestApplicationObject;
import com.ibm.websphere.personalization.applicationObjects.SessionAttributeApplicationObject;
import com.ibm.websphere.personalization.rules.XMLConstants;
import com.ibm.websphere.personalization.ui.beanmr.Date;
import com.ibm.websphere.personalization.util.BrowserCapability;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 
 * Constants used by the personalization UI.
 * 
 */
public interface PznUiConstants extends XMLConstants
{
    final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724S31, © Copyright Example Corp. 2007 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Example Corp.";
   
    
    /** This is a .zip extension string*/
    public static final String DOT_ZIP_EXTENSION = ".zip";
    
    /** This is a .jar extension string*/
    public static final String DOT_JAR_EXTENSION = ".jar";
    
    /** This is a .class extension string*/
    public static final String DOT_CLASS_EXTENSION = ".class";
      
  
    /** Timestamp pattern */
    public static final String TIMESTAMP_PATTERN_352 = "yyyy-MM-dd HH:mm";

    /** encoding for xml resource*/
    public static final String XML_ENCODING = "UTF-8";
	
    /**  For xml resources; the DOCTYPE statement */
    public static final String XML_PROJECT_DOCTYPE_STATEMENT = "<!DOCTYPE projectDescriptor SYSTEM \"PznProject.dtd\">\n";
    
    /** For xml resources; the XML declaration */
    public static final String XML_VERSION_STATEMENT = "<?xml version=\"1.0\" encoding=\"" + XML_ENCODING + "\"?>";
    
   	/**
   	 * The five rule pieces fit together only in declaration order around two caller values. With
   	 * type "action" and contextId "c1", RULE_NODE_OPEN + RULE_TYPE_ATTR + "action" +
   	 * RULE_CONTEXTID_ATTR + "c1" + RULE_NODE_OPEN_END gives <rule type="action" contextId="c1">,
   	 * later closed by RULE_NODE_CLOSE. RULE_CONTEXTID_ATTR begins with the quote that ends the
   	 * type value, and nothing here escapes the values, so a quote inside either one breaks the
   	 * element.
   	 */
   	public static final String RULE_NODE_OPEN = "<rule ";
    public static final String RULE_TYPE_ATTR = "type=\"";
    public static final String RULE_CONTEXTID_ATTR = "\" contextId=\"";
    public static final String RULE_NODE_OPEN_END = "\">";
    public static final String RULE_NODE_CLOSE = "</rule>";
    
    /** Empty parameter sections for xml resources */
    public static final String UPDATE_ACTION_PARMS_SECT = "<updateActionParams/>";
    public static final String SELECT_ACTION_PARMS_SECT = "<selectActionParams/>";
    public static final String EMAIL_ACTION_PARMS_SECT = "<emailParams/>";
    public static final String PROFILE_ACTION_PARMS_SECT = "<profilerParams/>";
    public static final String BINDINING_PARAMS_SECT = "<bindingParams/>";
    /**
     * Unlike the other empty sections, this one carries a fixed engineType attribute with the
     * value clickStream.
     */
    public static final String RECOMMENDATION_ACTION_PARMS_SECT = "<recommendationActionParams engineType=\"clickStream\"/>";
    
    /** Marks an attribute in xml resources as supported in where clauses */
    public static final String SUPPORTED_IN_WHERE_CLAUSE = "isSupportedInWhereClause";
    
    /**
     * XML attribute (and methodName) to indicate whether this object is deletable or not 
     */
    public static final String IS_DELETABLE_PROPERTY = "isDeletable";
    
    public static final String USER_RESOURCE_COLLECTION_TYPE = "user";
    
    /** Content type collection. */
    public static final String CONTENT_RESOURCE_COLLECTION_TYPE = "content";
    public static final String CM_RESOURCE_COLLECTION_TYPE = "cmrc";
    
    /** Three status styles*/
    public static final String COMPLETED_STYLE = "completed";
    public static final String REQUIRED_STYLE = "required";
    public static final String OPTIONAL_STYLE = "optional";
    
    	
    /** Common strings for the condition UI */
	public static final String BLANK_STRING = "&nbsp;";
  	/**
  	 * These are HTML non-breaking spaces, which a browser does not collapse into one the way it
  	 * collapses plain spaces, so this renders as two spaces of indent.
  	 */
  	public static final String DOUBLE_SPACE = "&nbsp;&nbsp;";
	/**
	 * An HTML line break followed by CRLF, so the generated markup breaks both on the page and in
	 * its source text.
	 */
	public static final String NEWLINE = "<br>\r\n";
	public static final String ATTRIBUTE = "attribute";
	public static final String OPEN_PARENTHESIS = "(";
	public static final String CONJUNCTION = "conjunction";
	public static final String DOT_STRING = ".";
	public static final String ADD_ATTRIBUTE = "add attribute";
	public static final String CLOSE_PARENTHESIS = ")";
	public static final String ADD_PROFILE = "add profile";
	public static final String OTHERWISE_PROFILE = "otherwise profile";
	
    
    /** Useful strings */
    public static final String EMPTY_STRING = "";

	/**
	 * Unlike the literal constants above, which the compiler copies into callers, this field is
	 * computed when the interface initializes. Reading it or any sibling field loads the named
	 * class. If the class is absent, NoClassDefFoundError is thrown and the interface cannot be
	 * initialized.
	 */
	public static final String DATE_CLASS = Date.class.getName();

	/**
	 * getName returns the binary name, so SESSION holds "javax.servlet.http.HttpSession", the same
	 * form that Class.forName accepts and that class names kept as text use.
	 */
	public static final String SESSION = HttpSession.class.getName();

	public static final String SESSION_OBJ = SessionAttributeApplicationObject.class.getName();

	public static final String REQUEST = HttpServletRequest.class.getName();

	public static final String REQUEST_OBJ = RequestApplicationObject.class.getName();

	public static final String BROWSER = BrowserCapability.class.getName();

	public static final String CATEGORY = Category.class.getName();
	
	public static final String CATEGORY_BEAN_OBJ = CategoryBeanApplicationObject.class.getName();
	
	public static final String CATEGORY_COUNT_OBJ = CategoryCountApplicationObject.class.getName();

	public static final String ACTION = Action.class.getName();

	public static final String ACTION_BEAN_OBJ = ActionBeanApplicationObject.class.getName();

	public static final String ACTION_COUNT_OBJ = ActionCountApplicationObject.class.getName();

	public static final String PORTLET = PznPortletRequestObjectInterface.class.getName();

	public static final String PORTLET_OBJ = PortletAttributeApplicationObject.class.getName(); 

	/** For connectors */
	public static final String ACTIONSELECT = "actionSelect";
	public static final String SELECT_ACTION = "select";
	public static final String UPDATE_ACTION = "update";
	public static final String EMAIL_ACTION = "email";
	public static final String RECOMMENDATION_ACTION = "recommendation";
	/** For containers */
	public static final String STATEMENTS = "statements";
	public static final String ORDER = "order";	
	public static final String RANDOMIZE = "random";
	public static final String ORDER_BY = "order by";	
	/** For containment complexes */
	public static final String ACTION_RULE = "actionRule";	
	public static final String USER_PROFILE = "userProfile";	
	/** For Error Messages */
	public static final String ERROR_ALERT = "alert";	
	public static final String PROFILERS = "profilers";
	public static final String INITIAL_PROFILER = "initialProfiler";
	public static final String ORDER_TYPE_RANDOMIZE = "order type randomize";	
	public static final String OTHERWISE_PROFILERS = "otherwise profilers";
	public static final String RULE_BINDING = "rule binding";
	public static final String RULE_BINDINGS = "rule bindings";
	public static final String ERROR_CONFIRM = "confirm";	
	public static final String LIMIT = "limit";

	/**
	 * The value of each type tag is its own field name, for example TYPE_VECTOR is "TYPE_VECTOR",
	 * so a tag read back from text can be matched to its field by name.
	 */
	public static final String TYPE_VECTOR = "TYPE_VECTOR";
	public static final String TYPE_BOOLEAN = "TYPE_BOOLEAN";
	public static final String TYPE_STRING = "TYPE_STRING";
	public static final String TYPE_INTEGER = "TYPE_INTEGER";
	public static final String TYPE_FLOAT = "TYPE_FLOAT";
	public static final String TYPE_DATETIME = "TYPE_DATETIME";

	public static final String TYPE_DATE = "TYPE_DATE";
	public static final String TYPE_MONTH = "TYPE_MONTH";
	public static final String TYPE_DAY = "TYPE_DAY";
	public static final String TYPE_TIME = "TYPE_TIME";
	public static final String TYPE_PDM_TIME = "TYPE_PDM_TIME";
	public static final String TYPE_WEEKDAY = "TYPE_WEEKDAY";
	public static final String TYPE_YEAR = "TYPE_YEAR";
	
	public static final String TYPE_OBJECT = "TYPE_OBJECT";
	public static final String TYPE_DATA = "TYPE_DATA";
	public static final String TYPE_REFERENCE = "TYPE_REFERENCE";

	public static final String TYPE_PERSON = "TYPE_PERSON";
	public static final String TYPE_GROUP = "TYPE_GROUP";
	
	public static final String RULE_EDITOR_PART = "pzn.rp";
	public static final String	RESTYPE_NORMALVIEW = "resNormalView";
	public static final String	RESTYPE_CAMPAIGN = "resCampaign";
	public static final String	RESTYPE_CAMPAIGNS = "resCampaigns";
	public static final String	RESTYPE_MAPPINGS = "resMappings";
	public static final String  RESTYPE_EMAIL = "resEmail";

	/**
	 * Computed from a class literal like DATE_CLASS, but from java.lang.Object, which every JVM
	 * provides, so it always holds "java.lang.Object".
	 */
	public static final String DEFAULT_CONTENT_SPOT_TYPE = Object.class.getName();
	
	/**
	 * Root and separator are the same "/", so root + separator + "news" gives "//news", while
	 * separator + "news" alone gives "/news".
	 */
	public static final String CM_ROOT_PATH = "/";
	
	public static final String CM_PATH_SEPARATOR = "/";
	
	/**
	 * The char twin of CM_PATH_SEPARATOR, for char-based lookups such as indexOf; both must stay
	 * the same character.
	 */
	public static final char CM_PATH_SEPARATOR_CHAR = '/';
	
	/**
	 * Colon that separates a namespace prefix from a local name, as in the jcr:uuid and
	 * icm:categories values below.
	 */
	public static final char CM_NAMESPACE_CHAR = ':';
	
	/**
	 * Begins with the path separator, so it is an absolute path one level below CM_ROOT_PATH.
	 */
	public static final String CM_SCOPE_BASE_SETTINGS_PATH = "/.personalization";
	
	public static final String CM_SETTINGS_CONTAINER_TYPE = "nt:default";
	
	/**
	 * These property names each carry a namespace prefix before CM_NAMESPACE_CHAR, so splitting at
	 * the first colon yields prefix and local name, for example "jcr" and "uuid".
	 */
	public static final String CM_NODE_TYPE_PROPERTY_NAME = "jcr:nodeType";
	
	public static final String CM_NODE_UUID_PROPERTY_NAME = "jcr:uuid";
	
	public static final String CM_NODE_CATEGORY_PROPERTY_NAME = "icm:categories";
	
	public static final String CM_CATEGORY_DISPLAY_MEMBERS = "icm:displayMembers";
	
	public static final String REQUEST_VOCABULARY_CONTEXT_KEY = "pzn.vocabulary.currentcontext";
	
}
