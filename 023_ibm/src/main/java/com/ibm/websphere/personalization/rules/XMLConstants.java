/*
 * Holds the string constants that name the XML elements, attributes and attribute values of rule
 * definitions, gathered in one interface so a class can refer to them, or implement the interface
 * and use them unqualified. Every field is implicitly public, static and final, and each is a
 * compile-time constant. Java copies such a value into each class that reads it, so a changed
 * value reaches that class only after it is recompiled. Several constants share one string, so a
 * lookup by value cannot tell those names apart.
 */
package com.ibm.websphere.personalization.rules;

/**
 * Supported XML element and attributes by interpreters
 * 
 */

public interface XMLConstants { 

	/**
	 * Like every field here, this notice is public and is inherited by any class that implements
	 * the interface.
	 */
	static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
		+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

		/**
		 * The names through BINDING carry no shared prefix, so whether a string names an element
		 * or an attribute is known only from how a caller reads it; match on the exact,
		 * case-sensitive value.
		 */
		static final String RULE = "rule";
		static final String PROFILER_PARAMS = "profilerParams";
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
	static final String COLLECTION_PARAMS = "collectionParams";
	/**
	 * RULE_TYPE and TYPE both hold "type", so the two are equal strings and a reader that checks
	 * one has already matched the other.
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
	 * PROFILE_ATTR has the same value as PROFILE, and OPERATION_ATTR the same as OPERATION, so one
	 * string serves as both the element name and the attribute name.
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
	/**
	 * RECIPIENT_TYPE repeats the value of EMAIL_RECIPIENT, "recipient"; changing one without the
	 * other makes them stop matching.
	 */
	static final String RECIPIENT_TYPE = "recipient";
	static final String ENGINE_TYPE = "engineType";
	static final String SORT_ORDER = "sortOrder";
	static final String ORDER_TYPE = "orderType";
	static final String NAME = "name";
	static final String ID = "id";
	/**
	 * VALUE_ATTR repeats VALUE, so both give "value".
	 */
	static final String VALUE_ATTR = "value";
	/**
	 * AND and OR are the two connective values; anything else read where a connective is expected
	 * matches neither constant.
	 */
	static final String AND = "and";
	static final String OR = "or";
	/**
	 * Comparison operator values start here. Some values differ from their constant names:
	 * EVAL_ISINCLUDEDIN holds "includedIn" and EVAL_INCLUDESANYOF holds "includesAny", so compare
	 * the text in the XML with the value, not the name.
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
	static final String EVAL_STARTS_WITH = "startsWith";
	static final String EVAL_INCLUDES = "includes";
	static final String EVAL_ISBETWEENBUTNOTEQUAL = "isBetweenButNotEqual";
	static final String EVAL_ISINCLUDEDIN = "includedIn";
	static final String EVAL_INCLUDESANYOF = "includesAny";
	static final String EVAL_ISEMPTY = "isEmpty";
	static final String EVAL_ISNOTEMPTY = "isNotEmpty";
	static final String EVAL_ISEXACTLY = "isExactly";
	static final String EVAL_FALLSUNDER = "fallsUnder";
	/**
	 * Arithmetic values; ARITHMETIC_NONE and ORDER_TYPE_NONE below are both "none", so the
	 * surrounding attribute, not the value, tells which set a "none" belongs to.
	 */
	static final String ARITHMETIC_ADD = "add";
	static final String ARITHMETIC_SUBTRACT = "subtract";
	static final String ARITHMETIC_MULTIPLY = "multiply";
	static final String ARITHMETIC_DIVIDE = "divide";
	static final String ARITHMETIC_NONE = "none";
	static final String ARITHMETIC_COUNT = "count";
	/**
	 * Property-type values; each is a distinct string, so a value that matches none of the seven
	 * falls outside this set.
	 */
	static final String PROP_TYPE_FIXED = "fixed";
	static final String PROP_TYPE_DATE = "date";
	static final String PROP_TYPE_DYNAMIC = "dynamic";
	static final String PROP_TYPE_SESSION = "session";
	static final String PROP_TYPE_REQUEST_PARAM = "requestParameter";
	static final String PROP_TYPE_REQUEST_ATTRIBUTE = "requestAttribute";
	static final String PROP_TYPE_PORTLET = "portlet";
	/**
	 * Recipient values are the lower-case strings "to", "cc" and "bcc".
	 */
	static final String RECIPIENT_TO = "to";
	static final String RECIPIENT_CC = "cc";
	static final String RECIPIENT_BCC = "bcc";
	static final String CLICK_STREAM = "clickStream";
	static final String PREFERENCE = "preference";
	static final String ITEM_AFFINITY = "itemAffinity";
	/**
	 * Sort directions, read alongside SORT_ORDER, are only "ascending" and "descending".
	 */
	static final String SORT_ASCENDING = "ascending";
	static final String SORT_DESCENDING = "descending";
	/**
	 * Order-type values pair with ORDER_TYPE; "none" here is the same string as ARITHMETIC_NONE.
	 */
	static final String ORDER_TYPE_SORT = "sort";
	static final String ORDER_TYPE_RANDOM = "random";
	static final String ORDER_TYPE_NONE = "none";
	/**
	 * Operation values for updates follow, with verbs such as setTo and incrementBy; like the
	 * comparison values, they must match the XML text exactly.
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
	/**
	 * These dotted strings with a "pzn." prefix differ in form from the camel-case XML names
	 * above.
	 */
	static final String BROWSER_ATTRIBUTE = "pzn.browser";
	static final String CATEGORYCOUNT_ATTRIBUTE = "pzn.catcount";
	static final String CATEGORYBEAN_ATTRIBUTE = "pzn.catbean";
	static final String ACTIONCOUNT_ATTRIBUTE = "pzn.actcount";
	static final String ACTIONBEAN_ATTRIBUTE = "pzn.actbean";
	/**
	 * ACTIONNAMES_ATTRIBUTE and CATEGORYNAMES_ATTRIBUTE sit in the same group but carry no "pzn."
	 * prefix.
	 */
	static final String ACTIONNAMES_ATTRIBUTE = "actionNames";
	static final String CATEGORYNAMES_ATTRIBUTE = "categoryNames";
	static final String SA_ATTRIBUTE = "pzn.sa";



}
