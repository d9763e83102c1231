/*
 * Builds fixed XML skeletons for new rule documents and for a user profile document by joining
 * constant string fragments. Each rule template is an XML declaration followed by one rule element
 * with a type attribute naming the rule kind, a contextId attribute with nothing between its
 * quotes, and an empty parameter element for that kind. getTypeRuleTemplate picks one of the six
 * rule templates by type name, and getUserProfileTemplate returns the profile skeleton; the class
 * holds no mutable state.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.common;

public class TemplateHandler implements PznConstants {
    private static final String COPYRIGHT =
           "Licensed Materials - Property of Examplesoft, 5724S31, \u00a9 Copyright Examplesoft Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
    private static final String copyright =
        "Licensed Materials - Property of Examplesoft\n\n" +
        "5724-B88\n\n" + 
        "\u00A9 Copyright Examplesoft Corp.  2001, 2002";

    /**
     * These fragments only form valid XML when joined in the order RULE_NODE_OPEN, RULE_TYPE_ATTR,
     * type name, RULE_CONTEXTID_ATTR, RULE_NODE_OPEN_END, because RULE_CONTEXTID_ATTR closes the
     * type attribute's quote and RULE_NODE_OPEN_END closes the contextId quote.
     */
    public static final String RULE_NODE_OPEN = "<rule ";
    public static final String RULE_TYPE_ATTR = "type=\"";
    public static final String RULE_CONTEXTID_ATTR = "\" contextId=\"";
    public static final String RULE_NODE_OPEN_END = "\">";
    public static final String RULE_NODE_CLOSE = "</rule>";

    public static final String UPDATE_ACTION_PARMS_SECT =
            "<updateActionParams/>";
    public static final String SELECT_ACTION_PARMS_SECT =
            "<selectActionParams/>";
    public static final String EMAIL_ACTION_PARMS_SECT =
            "<emailParams/>";
    public static final String PROFILE_ACTION_PARMS_SECT =
            "<profilerParams/>";
    public static final String BINDINING_PARAMS_SECT =
            "<bindingParams/>";
    /**
     * The only parameter section that carries an attribute; engineType is preset to clickStream,
     * the same string as CLICK_STREAM in XMLConstants.
     */
    public static final String RECOMMENDATION_ACTION_PARMS_SECT =
            "<recommendationActionParams engineType=\"clickStream\"/>";

    /**
     * Joins to <?xml ...?><rule type="ProfilerRule" contextId=""><profilerParams/></rule> on a
     * single line with no whitespace between elements; the other rule templates differ only in
     * type name and parameter element.
     */
    public static final String PROFILE_RULE_TEMPLATE =
    	"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
    	RULE_NODE_OPEN +
    	RULE_TYPE_ATTR + "ProfilerRule" +
    	RULE_CONTEXTID_ATTR +
        RULE_NODE_OPEN_END + 
        PROFILE_ACTION_PARMS_SECT +
        RULE_NODE_CLOSE;

    public static final String SELECT_ACTION_TEMPLATE =
    	"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
    	RULE_NODE_OPEN +
    	RULE_TYPE_ATTR + "SelectAction" +
    	RULE_CONTEXTID_ATTR +
        RULE_NODE_OPEN_END + 
        SELECT_ACTION_PARMS_SECT +
        RULE_NODE_CLOSE;

    public static final String UPDATE_ACTION_TEMPLATE =
    	"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
    	RULE_NODE_OPEN +
    	RULE_TYPE_ATTR + "UpdateAction" +
    	RULE_CONTEXTID_ATTR +
        RULE_NODE_OPEN_END + 
        UPDATE_ACTION_PARMS_SECT +
        RULE_NODE_CLOSE;

    public static final String BINDING_RULE_TEMPLATE =
    	"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
    	RULE_NODE_OPEN +
    	RULE_TYPE_ATTR + "BindingRule" +
    	RULE_CONTEXTID_ATTR +
        RULE_NODE_OPEN_END + 
        BINDINING_PARAMS_SECT +
        RULE_NODE_CLOSE;

    public static final String EMAIL_ACTION_TEMPLATE =
    	"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
    	RULE_NODE_OPEN +
    	RULE_TYPE_ATTR + "EmailAction" +
    	RULE_CONTEXTID_ATTR +
        RULE_NODE_OPEN_END + 
        EMAIL_ACTION_PARMS_SECT +
        RULE_NODE_CLOSE;

    public static final String USER_PROFILE_TEMPLATE =
    	"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
        "<userProfile>" +
    	"</userProfile>";

    public static final String RECOMMENDATION_ACTION_TEMPLATE =
    	"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
		RULE_NODE_OPEN +
		RULE_TYPE_ATTR + "RecommendationAction" +
		RULE_CONTEXTID_ATTR +
		RULE_NODE_OPEN_END +
		RECOMMENDATION_ACTION_PARMS_SECT +
		RULE_NODE_CLOSE;

    /**
     * Matches ruleType with case-sensitive equals, so "SelectAction" gives SELECT_ACTION_TEMPLATE,
     * while any other name, such as "selectaction", leaves the result null. A null ruleType throws
     * NullPointerException because equals is called on it. The accepted names are the same strings
     * as the *_RULETYPE values in XMLConstants.
     */
    public static String getTypeRuleTemplate(String ruleType) {
        String templateString = null;

        if (ruleType.equals("SelectAction")) {
            templateString = SELECT_ACTION_TEMPLATE;     
        } else if (ruleType.equals("UpdateAction")){
            templateString = UPDATE_ACTION_TEMPLATE;     
        } else if (ruleType.equals("EmailAction")){
            templateString = EMAIL_ACTION_TEMPLATE;     
        } else if (ruleType.equals("BindingRule")){
            templateString = BINDING_RULE_TEMPLATE;     
        } else if (ruleType.equals("ProfilerRule")){
            templateString = PROFILE_RULE_TEMPLATE;     
        }
        else if (ruleType.equals("RecommendationAction")) {
        	templateString = RECOMMENDATION_ACTION_TEMPLATE;
        }

        return templateString;
    }
    
    /**
     * The profile skeleton is only the XML declaration and an empty userProfile root.
     */
    public static String getUserProfileTemplate() {
        return USER_PROFILE_TEMPLATE;     
    }
}
