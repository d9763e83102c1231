/*
 * Holds the shared string constants of the rule migration code: file extensions, the XML encoding
 * and prolog, HTML fragments for rule display, rule and action type names, value type tags, and
 * MessageFormat patterns for editor dialog calls. Because it is an interface that extends
 * XMLConstants, a class such as PznUtility gets every name just by implementing it, which is how
 * PznUtility uses XML_ENCODING and DOT_STRING without qualifying them. Every field here is
 * implicitly public, static and final.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.common;

import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.XMLConstants;

public interface PznConstants extends XMLConstants {
    
	 public final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

     public static final String DOT_ZIP_EXTENSION = ".zip"; 
     public static final String DOT_JAR_EXTENSION = ".jar"; 
     public static final String DOT_CLASS_EXTENSION = ".class";

     /**
      * SimpleDateFormat pattern with minute precision: four-digit year, month, day, 24-hour hour
      * and minutes, with no seconds or time zone.
      */
     public static final String TIMESTAMP_PATTERN_352 = "yyyy-MM-dd HH:mm";

     /**
      * PznUtility.convertStringToInputStreamReader uses this both to turn the string into bytes
      * and to decode those bytes again, so the round trip keeps every character; changing it also
      * changes the encoding declared in XML_VERSION_STATEMENT.
      */
     public static final String XML_ENCODING = "UTF-8";   
     
     public static final String XML_PROJECT_DOCTYPE_STATEMENT = 
             "<!DOCTYPE projectDescriptor SYSTEM \"PznProject.dtd\">\n";
     
     /**
      * Built by concatenating XML_ENCODING, so the encoding named in the prolog always matches
      * that constant.
      */
     public static final String XML_VERSION_STATEMENT = "<?xml version=\"1.0\" encoding=\"" + XML_ENCODING + "\"?>";
     
	public static final String SUPPORTED_IN_WHERE_CLAUSE   = "isSupportedInWhereClause";

	public static final String COMPLETED_STYLE   = "completed";
	public static final String REQUIRED_STYLE    = "required";
	public static final String OPTIONAL_STYLE    = "optional";
	/**
	 * These are HTML fragments, non-breaking space entities and a break tag followed by CR LF, so
	 * they only display as intended inside an HTML page.
	 */
	public static final String BLANK_STRING      = "&nbsp;";
	public static final String DOUBLE_SPACE      = "&nbsp;&nbsp;";
	public static final String NEWLINE           = "<br>\r\n";
	public static final String ATTRIBUTE         = "attribute";
	public static final String OPEN_PARENTHESIS  = "(";
	public static final String CONJUNCTION       = "conjunction";
	/**
	 * PznUtility passes this to lastIndexOf in getExtension and trimToLastIndexOf, then cuts one
	 * character past the match, and getPackage takes only its first char, so it has to stay a
	 * single character for those methods to agree.
	 */
	public static final String DOT_STRING        = ".";
	public static final String ADD_ATTRIBUTE     = "add attribute";
	public static final String CLOSE_PARENTHESIS = ")";
	public static final String ADD_PROFILE       = "add profile";
    public static final String OTHERWISE_PROFILE = "otherwise profile";
	public static final String EMPTY_STRING      = "";
	public static final String PROPERTY_DISPLAY_NAME = "propertyDisplayName";
	
	public static final String ACTIONSELECT = "actionSelect";
	
    /**
     * Same value as RuleManager.PROFILE_RULETYPE, which is a key in that class's rule type maps,
     * so a type taken from here finds the ProfilerRule entries there.
     */
    public final static String PROFILE_RULETYPE = "ProfilerRule";
    public final static String SELECT_ACTION    = "select";
    public final static String UPDATE_ACTION    = "update";
    public final static String EMAIL_ACTION     = "email";
	public final static String RECOMMENDATION_ACTION  = "recommendation";

	public final static String STATEMENTS               = "statements";
	public static final String ORDER                    = "order";
	public static final String RANDOMIZE                = "random";
	public static final String ORDER_BY                 = "order by";
	public static final String ACTION_RULE              = "actionRule";
	public static final String USER_PROFILE             = "userProfile";
    
    
    /**
     * The TARGET_ values are MessageFormat patterns, as used by PznUtility.getMessage: each {n} is
     * replaced by argument n and each doubled single quote becomes one literal quote. For example
     * TARGET_GROUP with arguments a and b gives
     * openDialog('selectGroupFrame.jsp?linkID=a&ruleName=b','270','260'). Arguments are inserted
     * as given, with no URL encoding.
     */
    public static final String TARGET_PROFILE_EDIT            = "openDialog(''editProfileFrame.jsp?pznProfileName={0}&linkID={1}&ruleName={2}&ruleType=clf''," +
																"''350''," +
																"''120'')";
	public static final String TARGET_ATTRIBUTE_EDIT          = "openDialog(''editAttributeFrame.jsp?linkID={0}&resource={1}&attribute={2}&ruleName={3}&ruleType={4}''," +
                                                                "''750''," +
                                                                "''250'')";
	public static final String TARGET_EVALUATION_EDIT         = "openDialog(''editEvaluationFrame.jsp?eval={0}&linkID={1}&ruleName={2}&ruleType={3}'',"+
    															"''270''," +
    															"''260'')";
	public static final String TARGET_VALUE_EDIT              = "openDialog(''editValueFrame.jsp?linkID={0}&ruleName={1}&ruleType={2}''," +
    															"''370''," +
    															"''270'')";
	public static final String TARGET_PROFILE_ADD             = "openDialog(''editProfileFrame.jsp?classficationName={0}&linkID={1}&ruleName={2}&ruleType=clf'',"+
                                                                "''400'',"+
	"''300'')";
	
	/**
	 * Unlike the other patterns, this one passes the type as pznRuleType rather than ruleType.
	 */
	public static final String TARGET_LIMIT                   = "openDialog(''limitFrame.jsp?linkID={0}&ruleName={1}&pznRuleType={2}'',''370''," +
																"''270'')";
	/**
	 * Several patterns fix the rule type in the query string as rul, clf or act, the same letters
	 * as RuleTrigger's extensions without the dot, instead of taking it as an argument.
	 */
	public static final String TARGET_SELECT_CLASSIER        = "openDialog(''selectProfilerFrame.jsp?linkID={0}&ruleName={1}&ruleType=rul'',''400'',''300'')";    
	public static final String TARGET_RULE_SELECT_PROFILE     = "openDialog(''selectProfilesFrame.jsp?linkID={0}&ruleName={1}&ruleType={2}'',''400'',''200'')";
	public static final String TARGET_GROUP                   = "openDialog(''selectGroupFrame.jsp?linkID={0}&ruleName={1}'',''270'',''260'')";
	public static final String TARGET_SELECT_ACTION           = "openDialog(''selectActionsFrame.jsp?linkID={0}&ruleName={1}&ruleType={2}'',''460'',''300'')";
	public static final String TARGET_SELECT_BINDING          = "openDialog(''selectBindingsFrame.jsp?linkID={0}&ruleName={1}&ruleType=rul'',''460'',''500'')";
	public static final String TARGET_RULE_SORT               = "openDialog(''sortFrame.jsp?linkID={0}&ruleName={1}&ruleType={2}'',''600'',''300'')";
    public static final String TARGET_ACTION_ADD              = "openDialog(''editActionFrame.jsp?actionName={0}&linkID={1}&ruleType=act'',''400'',''300'')";
	public static final String TARGET_CONDITION_EDIT          = "openDialog(''editConditionFrame.jsp?linkID={0}&ruleName={1}&ruleType={2}'',''400'',''200'')";
	public static final String TARGET_ORDER_EDIT              = "openDialog(''editOrderFrame.jsp?pznOrderName={0}&linkID={1}&ruleType={2}'',''400'',''300'')";
	public static final String ERROR_ALERT                    = "alert";
	
	public static final String PROFILERS              = "profilers";
	public static final String INITIAL_PROFILER       = "initialProfiler";
	public static final String ORDER_TYPE_RANDOMIZE   = "order type randomize";
	public static final String OTHERWISE_PROFILERS    = "otherwise profilers";
	public static final String RULE_BINDING           = "rule binding";
	public static final String RULE_BINDINGS          = "rule bindings";
	public static final String ERROR_CONFIRM          = "confirm";
	public static final String LIMIT                  = "limit";
    
	/**
	 * Each value type tag has its own constant name as its string value.
	 */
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
    
	/**
	 * Fully qualified class names held as plain strings.
	 */
	public final static String CATEGORY      = "com.ibm.wcp.analysis.rulebeans.Category";
	public final static String ACTION        = "com.ibm.wcp.analysis.rulebeans.Action"; 
    
    public static final String RESTYPE_NORMALVIEW     = "resNormalView";
    public static final String RESTYPE_CAMPAIGN       = "resCampaign";
    public static final String RESTYPE_CAMPAIGNS      = "resCampaigns";
    public static final String RESTYPE_MAPPINGS       = "resMappings";
    public static final String RESTYPE_EMAIL          = "resEmail";
                                    
}
