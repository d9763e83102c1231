/*
 * Shared string constants for rule definitions: parameter and statement names, rule type values,
 * and keywords for comparisons, arithmetic, property types, recipients, ordering, updates and
 * request attributes. As interface fields they are implicitly public, static and final, so any
 * class implementing the interface can use them unqualified. Several constants hold the same
 * string, so a comparison against the string cannot tell those constants apart.
 */
package com.ibm.websphere.personalization.rules;

public interface XMLConstants {
	final static String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright Sample Vendor Corp. 2001, 2004 - " +
		"All Rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Sample Vendor Corp.";

	/**
	 * Constants are matched by their string value; changing a string changes every comparison that
	 * uses it, while renaming the constant does not.
	 */
	final static String RULE = "rule";
	final static String PROFILER_PARAMS = "profilerParams";
	final static String PROFILER_PARAMS_STATEMENT = "profilerParamsStatement";
	final static String PROFILER_STATEMENTS = "profilerStatements";
	final static String PROFILER_STATEMENT = "profilerStatement";
	final static String PROFILER_CONDITION = "profilerCondition" ;

	final static String PROFILER_OPERATION = "profilerOperation";
	final static String PROFILER_NAME = "profilerName" ;

	/**
	 * OPERATION holds the same string as OPERATION_ATTR, "operation", and VALUE holds the same
	 * string as VALUE_ATTR, "value".
	 */
	final static String PROFILE_NAME = "profileName";
	final static String OPERANDS = "operands";
	final static String QUANTIFIABLE = "quantifiable";
	final static String OPERATION = "operation";
	final static String OTHERWISE_PROFILER_PARAMS_STATEMENT = "otherwiseProfilerParamsStatement";
	final static String VALUE = "value";

	final static String EMAIL_PARAMS = "emailParams";
	/**
	 * EMAIL_RECIPIENT holds the same string as RECIPIENT_TYPE, "recipient".
	 */
	final static String EMAIL_RECIPIENT = "recipient";
	final static String SUBJECT = "subject" ;

	final static String FROM = "from";
	final static String BODY_URI = "bodyURI";

	// Recommendation rules
	final static String RECOMMENDATION_ACTION_PARAMS = "recommendationActionParams";
	/**
	 * Names for the recommendation and select-action parameters and their ordering statements.
	 */
	final static String ITEM_CONTEXT = "itemContext";
	final static String SELECT_ACTION_PARAMS = "selectActionParams";
	final static String SORT_STATEMENT = "sortStatement";
	final static String ORDER_STATEMENTS = "orderStatements";

	/**
	 * Statement, condition and operand names for actions, together with the resource instance and
	 * key field names.
	 */
	final static String ACTION_STATEMENTS = "actionStatements";
	final static String ACTION_CONDITION = "actionCondition";
	final static String ACTION_OPERANDS = "actionOperands";
	final static String RESOURCE_INSTANCE = "resourceInstance";
	final static String KEY_FIELD = "keyField";

	final static String RESOURCE = "resource";
	final static String LIMIT_STATEMENT = "limitStatement";

	// binding
	final static String BINDING_PARAMS = "bindingParams";

	// other
	final static String PROFILER = "profiler";
	/**
	 * The inline forms are separate strings from PROFILER and BINDING, so each is compared on its
	 * own.
	 */
	final static String INLINE_PROFILER = "inlineProfiler" ;
	final static String INLINE_BINDING = "inlineBinding";
	final static String BINDING = "binding";
	final static String PROFILES = "profiles";
	final static String PROFILE = "profile";

	/**
	 * Names for the action lists: otherwise, always, exclude and include-only variants, plus
	 * references to an action or a rule.
	 */
	final static String ACTIONS = "actions";
	final static String OTHERWISE_ACTIONS = "otherwiseActions";
	final static String ALWAYS_ACTIONS = "alwaysActions";

	final static String EXCLUDE_ACTIONS = "excludeActions";
	final static String INCLUDE_ONLY_ACTIONS = "includeOnlyActions";
	final static String ACTION_REF = "actionRef";
	final static String RULE_REF = "ruleRef";

	// Update Action rules
	final static String UPDATE_ACTION_PARAMS = "updateActionParams";
	final static String UPDATE_OPERATION = "updateOperation";
	final static String UPDATE_ACTION_CONDITION = "updateActionCondition";
	final static String OPERAND = "operand";
	/**
	 * RULE_TYPE and TYPE are both "type", so either constant matches wherever the other is
	 * compared.
	 */
	final static String RULE_TYPE = "type";
	final static String TYPE = "type";

	final static String CONTEXT_ID = "contextId";
	final static String DESCRIPTION = "description";
	final static String OUTPUT_TYPE = "outputType";
	final static String CUSTOM_IMPL = "customImpl";
	final static String JAVA_RULE_IMPL = "javaRuleImpl";
	final static String VERSION = "version";
	/**
	 * PROFILE_ATTR equals PROFILE, "profile", and OPERATION_ATTR equals OPERATION.
	 */
	final static String PROFILE_ATTR = "profile";
	final static String OPERATION_ATTR = "operation";
	final static String ARITHMETIC = "arithmetic";
	final static String BEAN_NAME = "beanName";
	final static String PROPERTY_NAME = "propertyName";
	final static String PROPERTY_TYPE = "propertyType";
	final static String PROPERTY_TYPE_JAVA = "propertyTypeJava";

	final static String PZN_CONTEXT_ID = "pznContextId";
	final static String RESOURCE_COLLECTION = "resourceCollection";
	final static String RECIPIENT_TYPE = "recipient";
	final static String ENGINE_TYPE = "engineType";
	final static String SORT_ORDER = "sortOrder";
	final static String ORDER_TYPE = "orderType";
	final static String NAME = "name";
	final static String ID = "id";
	final static String VALUE_ATTR = "value";

	/**
	 * Six rule type values: profiler, binding, select action, update action, recommendation action
	 * and email action.
	 */
	final static String PROFILER_RULETYPE = "ProfilerRule";
	final static String BINDING_RULETYPE = "BindingRule";
	final static String SELECT_ACTION_RULETYPE = "SelectAction";
	final static String UPDATE_ACTION_RULETYPE = "UpdateAction";
	final static String RECOMMENDATION_RULETYPE = "RecommendationAction";
	final static String EMAIL_RULETYPE = "EmailAction";

	// Profiler rule operations
	final static String AND = "and";
	final static String OR = "or";

	// Operations evaluated against profiles and rule attributes
	final static String EVAL_IS = "is";
	/**
	 * Comparison keywords. The constant name does not always match its string: EVAL_ISINCLUDEDIN
	 * is "includedIn" and EVAL_INCLUDESANYOF is "includesAny", so any text compared against them
	 * must use the value, not the constant name.
	 */
	final static String EVAL_ISNOT = "isNot" ;
	final static String EVAL_ISANYOF = "isAnyOf";
	final static String EVAL_ISNOTANYOF = "isNotAnyOf" ;
	final static String EVAL_ISALLOF = "isAllOf" ;
	final static String EVAL_EQUAL = "equal";
	final static String EVAL_NOTEQUAL = "notEqual" ;
	final static String EVAL_LESSTHAN = "lessThan" ;
	final static String EVAL_GREATERTHAN = "greaterThan" ;
	final static String EVAL_LESSTHANOREQUAL = "lessThanOrEqual" ;
	final static String EVAL_GREATERTHANOREQUAL = "greaterThanOrEqual" ;
	final static String EVAL_ISBETWEEN = "isBetween" ;

	final static String EVAL_STARTS_WITH = "startsWith" ;
	final static String EVAL_INCLUDES = "includes" ;

	final static String EVAL_ISBETWEENBUTNOTEQUAL = "isBetweenButNotEqual";
	final static String EVAL_ISINCLUDEDIN = "includedIn" ;
	final static String EVAL_INCLUDESANYOF = "includesAny" ;
	final static String EVAL_ISEMPTY = "isEmpty" ;
	final static String EVAL_ISNOTEMPTY = "isNotEmpty" ;

	/**
	 * ARITHMETIC_NONE shares the string "none" with ORDER_TYPE_NONE below.
	 */
	final static String ARITHMETIC_ADD = "add";
	final static String ARITHMETIC_SUBTRACT = "subtract";
	final static String ARITHMETIC_MULTIPLY = "multiply";
	final static String ARITHMETIC_DIVIDE = "divide";
	final static String ARITHMETIC_NONE = "none";
	final static String ARITHMETIC_COUNT = "count" ;

	/**
	 * Seven property-type keywords, from "fixed" to "portlet".
	 */
	final static String PROP_TYPE_FIXED = "fixed" ;
	final static String PROP_TYPE_DATE = "date";
	final static String PROP_TYPE_DYNAMIC = "dynamic";
	final static String PROP_TYPE_SESSION = "session";
	final static String PROP_TYPE_REQUEST_PARAM = "requestParameter";
	final static String PROP_TYPE_REQUEST_ATTRIBUTE = "requestAttribute";
	final static String PROP_TYPE_PORTLET = "portlet";

	final static String RECIPIENT_TO = "to";
	final static String RECIPIENT_CC = "cc";
	final static String RECIPIENT_BCC = "bcc";

	final static String CLICK_STREAM = "clickStream" ;
	final static String PREFERENCE = "preference" ;
	final static String ITEM_AFFINITY = "itemAffinity" ;

	/**
	 * Sort direction and order type keywords; ORDER_TYPE_NONE repeats the string of
	 * ARITHMETIC_NONE.
	 */
	final static String SORT_ASCENDING = "ascending" ;
	final static String SORT_DESCENDING = "descending" ;
	final static String ORDER_TYPE_SORT = "sort";
	final static String ORDER_TYPE_RANDOM = "random";
	final static String ORDER_TYPE_NONE = "none";

	/**
	 * Nine update operation keywords, from "setTo" to "divideBy".
	 */
	final static String EVAL_SETTO = "setTo";
	final static String EVAL_PREPEND = "prepend";
	final static String EVAL_APPEND = "append";
	final static String EVAL_REMOVE = "remove";
	final static String EVAL_REMOVEALL = "removeAll";
	final static String EVAL_INCREMENTBY = "incrementBy";
	final static String EVAL_DECREMENTBY = "decrementBy";
	final static String EVAL_MULTIPLYBY = "multiplyBy";
	final static String EVAL_DIVIDEBY = "divideBy";

	/**
	 * Attribute key strings; all of them except ACTIONNAMES_ATTRIBUTE and CATEGORYNAMES_ATTRIBUTE
	 * begin with "pzn.".
	 */
	final static String BROWSER_ATTRIBUTE = "pzn.browser";
	final static String CATEGORYCOUNT_ATTRIBUTE = "pzn.catcount";
	final static String CATEGORYBEAN_ATTRIBUTE = "pzn.catbean";
	final static String ACTIONCOUNT_ATTRIBUTE = "pzn.actcount";
	final static String ACTIONBEAN_ATTRIBUTE = "pzn.actbean";
	final static String ACTIONNAMES_ATTRIBUTE = "actionNames";
	final static String CATEGORYNAMES_ATTRIBUTE = "categoryNames";
	final static String SA_ATTRIBUTE = "pzn.sa";
}
