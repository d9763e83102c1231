/*
 * Names the element names, attribute names and fixed attribute values of rule XML documents, so
 * code that reads or writes them shares one spelling. As interface fields they are implicitly
 * public, static and final, and any class implementing the interface can use them unqualified. The
 * groups run from element names, through attribute names, to enumerated values for rule types,
 * connectives, comparison and update operators, arithmetic, property sources, email recipients,
 * recommendation engines and ordering.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules;

/*****
Definitions for the XML document for rules.
******/
public interface XMLConstants {	
	static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724S31, \u00a9 Copyright Examplesoft Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
	/**
	 * PROFILER_PARAMS, and below SELECT_ACTION_PARAMS, UPDATE_ACTION_PARAMS, EMAIL_PARAMS,
	 * BINDING_PARAMS and RECOMMENDATION_ACTION_PARAMS, match the empty parameter elements that
	 * TemplateHandler puts inside each new rule.
	 */
	static final String PROFILER_PARAMS = "profilerParams";

	static final String RULE = "rule";
	static final String PROFILER_PARAMS_STATEMENT = "profilerParamsStatement";
	static final String PROFILER_STATEMENTS = "profilerStatements";
	static final String PROFILER_STATEMENT = "profilerStatement";
	static final String PROFILER_CONDITION = "profilerCondition";
	static final String PROFILER_OPERATION = "profilerOperation";
	static final String PROFILER_NAME = "profilerName";
	static final String PROFILE_NAME = "profileName";
	static final String OPERANDS = "operands";
	static final String QUANTIFIABLE = "quantifiable";
	static final String OPERATION = "operation";
	static final String OTHERWISE_PROFILER_PARAMS_STATEMENT = "otherwiseProfilerParamsStatement";
	static final String VALUE = "value";
	static final String EMAIL_PARAMS = "emailParams";
	/**
	 * EMAIL_RECIPIENT holds the same string as RECIPIENT_TYPE below, "recipient", so either
	 * constant names the same node or attribute.
	 */
	static final String EMAIL_RECIPIENT = "recipient";
	static final String SUBJECT = "subject";
	static final String FROM = "from";
	static final String BODY_URI = "bodyURI";
	static final String RECOMMENDATION_ACTION_PARAMS = "recommendationActionParams";
	static final String ITEM_CONTEXT = "itemContext";
	static final String SELECT_ACTION_PARAMS = "selectActionParams";
	static final String SORT_STATEMENT = "sortStatement";
	static final String ORDER_STATEMENTS = "orderStatements";
	static final String ACTION_STATEMENTS = "actionStatements";
	static final String ACTION_CONDITION = "actionCondition";
	static final String ACTION_OPERANDS = "actionOperands";
	static final String RESOURCE_INSTANCE = "resourceInstance";
	static final String KEY_FIELD = "keyField";
	static final String RESOURCE = "resource";
	static final String LIMIT_STATEMENT = "limitStatement";	
	static final String BINDING_PARAMS = "bindingParams";

	static final String PROFILER = "profiler";
	static final String INLINE_PROFILER = "inlineProfiler";
	static final String INLINE_BINDING = "inlineBinding";
	static final String BINDING = "binding";
	static final String PROFILES = "profiles";
	static final String PROFILE = "profile";
	static final String ACTIONS = "actions";
	static final String OTHERWISE_ACTIONS = "otherwiseActions";
	static final String ALWAYS_ACTIONS = "alwaysActions";
	static final String EXCLUDE_ACTIONS = "excludeActions";
	static final String INCLUDE_ONLY_ACTIONS = "includeOnlyActions";
	static final String ACTION_REF = "actionRef";
	static final String RULE_REF = "ruleRef";
	static final String UPDATE_ACTION_PARAMS = "updateActionParams";
	static final String UPDATE_OPERATION = "updateOperation";
	static final String UPDATE_ACTION_CONDITION = "updateActionCondition";
	static final String OPERAND = "operand";
	/**
	 * RULE_TYPE and TYPE both hold "type", the attribute TemplateHandler writes on the rule
	 * element next to the one named by CONTEXT_ID.
	 */
	static final String RULE_TYPE = "type";
	static final String TYPE = "type";
	static final String CONTEXT_ID = "contextId";
	static final String DESCRIPTION = "description";
	static final String OUTPUT_TYPE = "outputType";
	static final String CUSTOM_IMPL = "customImpl";
	static final String JAVA_RULE_IMPL = "javaRuleImpl";
	static final String VERSION = "version";

	/**
	 * PROFILE_ATTR and OPERATION_ATTR hold the same strings as the element names PROFILE and
	 * OPERATION, so whether a value names an element or an attribute depends only on where it is
	 * used.
	 */
	static final String PROFILE_ATTR = "profile";
	static final String OPERATION_ATTR = "operation";
	static final String ARITHMETIC = "arithmetic";
	static final String BEAN_NAME = "beanName";
	static final String PROPERTY_NAME = "propertyName";
	static final String PROPERTY_TYPE = "propertyType";
	static final String PROPERTY_TYPE_JAVA = "propertyTypeJava";
	static final String PZN_CONTEXT_ID = "pznContextId";

	static final String RESOURCE_COLLECTION = "resourceCollection";
	static final String RECIPIENT_TYPE="recipient";
	static final String ENGINE_TYPE="engineType";

	static final String SORT_ORDER="sortOrder";
	static final String ORDER_TYPE="orderType";

	/**
	 * VALUE_ATTR holds the same string as the element name VALUE.
	 */
	static final String NAME="name";
	static final String ID="id";
	static final String VALUE_ATTR ="value";

	/**
	 * Values of the rule element's type attribute; they are exactly the names getTypeRuleTemplate
	 * in TemplateHandler accepts, and any other spelling there yields no template.
	 */
	static final String PROFILER_RULETYPE = "ProfilerRule";
	static final String BINDING_RULETYPE = "BindingRule";
	static final String SELECT_ACTION_RULETYPE = "SelectAction";
	static final String UPDATE_ACTION_RULETYPE = "UpdateAction";
	static final String RECOMMENDATION_RULETYPE = "RecommendationAction"; 	
	static final String EMAIL_RULETYPE = "EmailAction"; 

	static final String AND = "and";
	static final String OR = "or";

	/**
	 * Several values differ from their constant names, for example EVAL_ISINCLUDEDIN is
	 * "includedIn" and EVAL_INCLUDESANYOF is "includesAny", so documents must carry the string
	 * values rather than the names.
	 */
	static final String EVAL_IS = "is";
	static final String EVAL_ISNOT = "isNot";
	static final String EVAL_ISANYOF = "isAnyOf";
	static final String EVAL_ISNOTANYOF = "isNotAnyOf";
	static final String EVAL_ISALLOF = "isAllOf";
	static final String EVAL_EQUAL = "equal";
	static final String EVAL_NOTEQUAL = "notEqual";
	static final String EVAL_LESSTHAN = "lessThan";
	static final String EVAL_GREATERTHAN = "greaterThan";
	static final String EVAL_LESSTHANOREQUAL = "lessThanOrEqual";
	static final String EVAL_GREATERTHANOREQUAL = "greaterThanOrEqual";
	static final String EVAL_ISBETWEEN = "isBetween";
	static final String EVAL_INCLUDES = "includes";
	static final String EVAL_ISBETWEENBUTNOTEQUAL = "isBetweenButNotEqual";
	static final String EVAL_ISINCLUDEDIN="includedIn";
	static final String EVAL_INCLUDESANYOF="includesAny";
	static final String EVAL_ISEMPTY = "isEmpty";
	static final String EVAL_ISNOTEMPTY = "isNotEmpty";

	/**
	 * ARITHMETIC_NONE and ORDER_TYPE_NONE share the string "none", so that value alone does not
	 * show which attribute it belongs to.
	 */
	static final String ARITHMETIC_ADD = "add";
	static final String ARITHMETIC_SUBTRACT = "subtract";
	static final String ARITHMETIC_MULTIPLY = "multiply";
	static final String ARITHMETIC_DIVIDE = "divide";
	static final String ARITHMETIC_NONE = "none";
	static final String ARITHMETIC_COUNT = "count";

	static final String PROP_TYPE_FIXED = "fixed";
	static final String PROP_TYPE_DATE = "date";
	static final String PROP_TYPE_DYNAMIC = "dynamic";
	static final String PROP_TYPE_SESSION = "session";
	static final String PROP_TYPE_REQUEST_PARAM = "requestParameter";
	static final String PROP_TYPE_REQUEST_ATTRIBUTE = "requestAttribute";

	static final String RECIPIENT_TO= "to";
	static final String RECIPIENT_CC= "cc";
	static final String RECIPIENT_BCC= "bcc";
	/**
	 * CLICK_STREAM is the engineType value preset in TemplateHandler's recommendation template.
	 */
	static final String CLICK_STREAM = "clickStream";
	static final String PREFERENCE = "preference";
	static final String ITEM_AFFINITY = "itemAffinity";
	static final String SORT_ASCENDING = "ascending";
	static final String SORT_DESCENDING = "descending";
	static final String ORDER_TYPE_SORT = "sort";
	static final String ORDER_TYPE_RANDOM = "random";
	static final String ORDER_TYPE_NONE = "none";

	/**
	 * Update operators share the EVAL_ prefix with the comparison operators above but form a
	 * separate set of values.
	 */
	static final String EVAL_SETTO = "setTo";
	static final String EVAL_PREPEND = "prepend";
	static final String EVAL_APPEND = "append";
	static final String EVAL_REMOVE = "remove";
	static final String EVAL_REMOVEALL = "removeAll";
	static final String EVAL_INCREMENTBY = "incrementBy";
	static final String EVAL_DECREMENTBY = "decrementBy";
	static final String EVAL_MULTIPLYBY = "multiplyBy";
	static final String EVAL_DIVIDEBY = "divideBy";

	// common content service attributes
	static final String BROWSER_ATTRIBUTE = "pzn.browser";
	/**
	 * Unlike the other names in this group, ACTIONNAMES_ATTRIBUTE and CATEGORYNAMES_ATTRIBUTE
	 * carry no "pzn." prefix.
	 */
	static final String CATEGORYCOUNT_ATTRIBUTE = "pzn.catcount";
	static final String CATEGORYBEAN_ATTRIBUTE = "pzn.catbean";
	static final String ACTIONCOUNT_ATTRIBUTE = "pzn.actcount";
	static final String ACTIONBEAN_ATTRIBUTE = "pzn.actbean";
	static final String ACTIONNAMES_ATTRIBUTE = "actionNames";
	static final String CATEGORYNAMES_ATTRIBUTE = "categoryNames";
	static final String SA_ATTRIBUTE = "pzn.sa";
	
}
