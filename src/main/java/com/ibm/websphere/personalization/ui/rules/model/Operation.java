/*
 * Models one comparison operator of a rule condition as a string, and uses static helpers to
 * classify Java property type names and choose which operators a rule editor may offer for a left
 * operand. getDisplayType turns a type name into a display-type key: it looks the name up in the
 * lazily built display-type table, then falls back to array detection or to the prefix before the
 * last dot. getOpBundleKeyMap and getDefaultOperation branch on that key. The cached tables and
 * Class fields are static, so every instance and thread shares them. An instance keeps its
 * operator in the "operation" attribute of a DOM element, and getNumberOfRightOperands reports how
 * many right operands that operator needs.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes;

import java.util.Hashtable;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Operation is the class that represents a single operation in the domainmodel
 *
 */
public class Operation extends RuleArtifact {
	public final static String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724S31, " + 
		"© Copyright Example Corp. 2007 - " + 
		"All Rights reserved. US Government Users Restricted Rights - " + 
		"Use, duplication or disclosure restricted by GSA " + 
		"ADP Schedule Contract with Example Corp."; 

	/**
	 * Every entering/exiting call below sits behind isEntryExitEnabled, so the class-name lookup
	 * and argument boxing only happen when tracing is on.
	 */
	private static final Logger log =
		LogFactory.getLog(Operation.class);
	
	/**
	 * Maps each operator name to its bundle key; it is null until getConditionOperationMap first
	 * builds it.
	 */
	static Hashtable operationMapTable;
	/**
	 * Maps each Java type name to a display-type key; it is null until getDisplayTypeMap first
	 * builds it.
	 */
	static Hashtable displayTypeMap;
	
	/**
	 * The constructor sets this operator, and getDefaultOperation returns it when no other case
	 * applies.
	 */
	private static final String DEFAULT_OPERATION_STRING = "equal";
	private String _operation;
	
	
	/**
	 * True for primitive and boxed integer and floating types, BigInteger, BigDecimal and Number,
	 * and for any name DateBeanTypes.isAtomicDateBeanClassName accepts; the literal.equals(arg)
	 * form means the string tests return false on null instead of throwing.
	 */
	public static boolean isNumericPropertyType(String propertyTypeJava) {
		return (
			"java.lang.Integer".equals(propertyTypeJava) ||
			"int".equals(propertyTypeJava) ||
			"java.lang.Long".equals(propertyTypeJava) ||
			"long".equals(propertyTypeJava) ||
			"java.lang.Short".equals(propertyTypeJava) ||
			"short".equals(propertyTypeJava) ||
			"java.math.BigInteger".equals(propertyTypeJava) ||
			
			"java.lang.Number".equals(propertyTypeJava) ||
			
			"java.lang.Float".equals(propertyTypeJava) ||
			"float".equals(propertyTypeJava) ||
			"java.lang.Double".equals(propertyTypeJava) ||
			"double".equals(propertyTypeJava) ||
			"java.math.BigDecimal".equals(propertyTypeJava) ||

			DateBeanTypes.isAtomicDateBeanClassName(propertyTypeJava)
			);
	}
	
	public static boolean isTextPropertyType(String propertyTypeJava) {
		return "java.lang.String".equals(propertyTypeJava);
	}
	
	/**
	 * Unlike the other predicates, this calls methods on its argument, so a null name throws
	 * NullPointerException once the two equals tests fail. Both "java.lang.String[]" and the
	 * descriptor form "[Ljava.lang.String;" match, while a primitive array descriptor such as "[I"
	 * does not.
	 */
	public static boolean isListPropertyType(String propertyTypeJava) {
		return
			"java.util.Vector".equals(propertyTypeJava) ||
			"java.util.Enumeration".equals(propertyTypeJava) ||
			propertyTypeJava.endsWith("[]") ||
			( propertyTypeJava.startsWith("[L") &&		//array
			  propertyTypeJava.endsWith(";"));

	}
	
	public static boolean isNumericDatePropertyType(String propertyTypeJava) {
		return DateBeanTypes.isExtendedComplexDateClassName(propertyTypeJava);
	}
	
	public static boolean isBooleanPropertyType(String propertyTypeJava) {
		// Resolves Boolean once into booleanClass and compares by name, so the result is true only
		// for "java.lang.Boolean" or "boolean".
		return (booleanClass == null ? (booleanClass = findClass("java.lang.Boolean")) : booleanClass).getName().equals(propertyTypeJava) ||
			boolean.class.getName().equals(propertyTypeJava);
	}
	
	/**
	 * These Class references are resolved on first use through findClass; each one's getName
	 * supplies a fully qualified name for logging or for keys in the display-type table.
	 */
	static Class operationClass;
	static Class booleanClass; 
	static Class timestampClass;
	static Class dateClass;
	static Class timeClass;
	static Class pdmTimeClass;
	static Class weekdayClass;
	static Class dayClass;
	static Class yearClass;
	static Class monthClass;
	static Class personClass;
	static Class groupClass;
	static Class cmResourceClass;
	
	/**
	 * Synchronized so that only one thread builds the table. The local variable shadows the static
	 * field, is filled completely, and is only published at the end of the block.
	 */
	public static synchronized Hashtable getDisplayTypeMap() {
		if (displayTypeMap == null) {
			Hashtable displayTypeMap = new Hashtable();
			displayTypeMap.put("java.lang.String", "TYPE_STRING");
			displayTypeMap.put("java.util.Vector", "TYPE_VECTOR");
			displayTypeMap.put("java.util.Enumeration", "TYPE_VECTOR");
			displayTypeMap.put("java.lang.Integer", "TYPE_INTEGER");
			displayTypeMap.put("int", "TYPE_INTEGER");
			displayTypeMap.put("java.lang.Long", "TYPE_INTEGER");
			displayTypeMap.put("long", "TYPE_INTEGER");
			displayTypeMap.put("java.lang.Short", "TYPE_INTEGER");
			displayTypeMap.put("short", "TYPE_INTEGER");
			displayTypeMap.put("java.math.BigInteger", "TYPE_INTEGER");
			displayTypeMap.put("java.lang.Number", "TYPE_FLOAT");
			displayTypeMap.put("java.lang.Float", "TYPE_FLOAT");
			displayTypeMap.put("float", "TYPE_FLOAT");
			displayTypeMap.put("java.lang.Double", "TYPE_FLOAT");
			displayTypeMap.put("double", "TYPE_FLOAT");
			displayTypeMap.put("java.math.BigDecimal", "TYPE_FLOAT");
			displayTypeMap.put("java.lang.Boolean", "TYPE_BOOLEAN");
			displayTypeMap.put("boolean", "TYPE_BOOLEAN");
			// If any of these classes cannot be loaded, findClass throws NoClassDefFoundError and
			// the whole table build fails, leaving the field null.
			displayTypeMap.put((timestampClass == null ? (timestampClass = findClass("com.ibm.websphere.personalization.ui.beanmr.Timestamp")) : timestampClass).getName(), "TYPE_DATETIME");
			displayTypeMap.put("java.sql.Timestamp", "TYPE_DATETIME");
			displayTypeMap.put((dateClass == null ? (dateClass = findClass("com.ibm.websphere.personalization.ui.beanmr.Date")) : dateClass).getName(), "TYPE_DATE");
			displayTypeMap.put("java.sql.Date", "TYPE_DATE");
			displayTypeMap.put("java.util.Date", "TYPE_DATE");
			displayTypeMap.put((timeClass == null ? (timeClass = findClass("com.ibm.websphere.personalization.ui.beanmr.Time")) : timeClass).getName(), "TYPE_TIME");
			displayTypeMap.put((pdmTimeClass == null ? (pdmTimeClass = findClass("com.ibm.websphere.personalization.ui.beanmr.PdmTime")) : pdmTimeClass).getName(), "TYPE_PDM_TIME");
			displayTypeMap.put("java.sql.Time", "TYPE_TIME");
			displayTypeMap.put((weekdayClass == null ? (weekdayClass = findClass("com.ibm.websphere.personalization.ui.beanmr.Weekday")) : weekdayClass).getName(), "TYPE_WEEKDAY");
			displayTypeMap.put((dayClass == null ? (dayClass = findClass("com.ibm.websphere.personalization.ui.beanmr.Day")) : dayClass).getName(), "TYPE_DAY");
			displayTypeMap.put((yearClass == null ? (yearClass = findClass("com.ibm.websphere.personalization.ui.beanmr.Year")) : yearClass).getName(), "TYPE_YEAR");
			displayTypeMap.put((monthClass == null ? (monthClass = findClass("com.ibm.websphere.personalization.ui.beanmr.Month")) : monthClass).getName(), "TYPE_MONTH");
			displayTypeMap.put((personClass == null ? (personClass = findClass("com.ibm.websphere.personalization.ui.beanmr.Person")) : personClass).getName(), "TYPE_PERSON");
			displayTypeMap.put((groupClass == null ? (groupClass = findClass("com.ibm.websphere.personalization.ui.beanmr.Group")) : groupClass).getName(), "TYPE_GROUP");
			displayTypeMap.put("java.lang.Object", "TYPE_OBJECT");
			// Publishes the table only after every entry is present.
			Operation.displayTypeMap = displayTypeMap;
			}
		// This line is outside the block where the local shadows the field, so it returns the
		// static field.
		return displayTypeMap;
	}
	
	public static Operation getDefaultOperation(String leftTypeJava) { 

		if (log.isEntryExitEnabled()) {
			// The ternary loads and caches this class only when operationClass is still null;
			// either way it yields this class's fully qualified name for the trace.
			log.entering(operationClass == null ? (operationClass = findClass("com.ibm.websphere.personalization.ui.rules.model.Operation")).getName() : operationClass.getName(), "getDefaultOperation", leftTypeJava);
		}

		// Each call returns a new instance, so callers can change the result without affecting
		// other callers.
		Operation defaultOperation = new Operation();
		defaultOperation.setOperation(DEFAULT_OPERATION_STRING);
		
		// A null type name returns "equal" before any lookup, which would otherwise fail on the
		// null string.
		if (leftTypeJava == null ) {
			if (log.isEntryExitEnabled()) {
					log.exiting(operationClass == null ? (operationClass = findClass("com.ibm.websphere.personalization.ui.rules.model.Operation")).getName() : operationClass.getName(), "getDefaultOperation", defaultOperation);
				 	}
		return defaultOperation;
		}
		// A substring test, checked before the display type, so an array descriptor such as
		// "[L...CmResource;" gets "includesAny" even though getDisplayType would classify it as
		// TYPE_VECTOR.
		if (leftTypeJava.indexOf((cmResourceClass == null ? (cmResourceClass = findClass("com.ibm.websphere.personalization.resources.cm.CmResource")) : cmResourceClass).getName()) != -1) {
			Operation includesAnyOfOperation = new Operation();
			includesAnyOfOperation.setOperation("includesAny");

			if (log.isEntryExitEnabled()) {
				log.exiting(operationClass == null ? (operationClass = findClass("com.ibm.websphere.personalization.ui.rules.model.Operation")).getName() : operationClass.getName(), "getDefaultOperation", includesAnyOfOperation);
			}
			return includesAnyOfOperation;
		}
		// "java.util.Vector" maps to TYPE_VECTOR and leads to "includes". The two literal names
		// have no dot, so they pass through getDisplayType unchanged and are compared directly
		// against leftTypeJava.
		String displayType = getDisplayType(leftTypeJava);
		if ("TYPE_VECTOR".equals(displayType)
		|| "CmResource-textSearch".equals(leftTypeJava)
		|| "Groups-id".equals(leftTypeJava)) {
			Operation includesOperation = new Operation();
			includesOperation.setOperation("includes");

			if (log.isEntryExitEnabled()) {
				log.exiting(operationClass == null ? (operationClass = findClass("com.ibm.websphere.personalization.ui.rules.model.Operation")).getName() : operationClass.getName(), "getDefaultOperation", includesOperation);
				}
			return includesOperation;
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(operationClass == null ? (operationClass = findClass("com.ibm.websphere.personalization.ui.rules.model.Operation")).getName() : operationClass.getName(), "getDefaultOperation", defaultOperation);
		}
		return defaultOperation;
	}
	
	/**
	 * @param leftEvaluationPropertyType
	 * @return Map of the valid operations for the left operand to their bundle keys
	 */
	public static Map getOpBundleKeyMap(String leftEvaluationPropertyType) {

		// The trace records this method under the name "getOpBundleMap".
		if (log.isEntryExitEnabled()) {
			log.entering(operationClass == null ? (operationClass = findClass("com.ibm.websphere.personalization.ui.rules.model.Operation")).getName() : operationClass.getName(), "getOpBundleMap", leftEvaluationPropertyType);
		}

		// Each branch copies entries from the shared operator table into a new map, so callers get
		// a map they own. Every key requested here must exist in that table, because Hashtable.put
		// throws NullPointerException on a null value.
		Hashtable conditionOperationMap = getConditionOperationMap();
		 Hashtable  opBundleMap = new Hashtable();
		// For example, "java.lang.Integer" becomes TYPE_INTEGER and reaches the final else, which
		// offers equality, ordering, range, includedIn and emptiness operators.
		String type = getDisplayType(leftEvaluationPropertyType);
		
		// getDisplayType returns null only for a null input, so this branch covers a missing type
		// name.
		if (type == null) {
			opBundleMap.put("equal", conditionOperationMap.get("equal"));
		} else if ("TYPE_VECTOR".equals(type)) {
			// Arrays of the CmResource class also resolve to TYPE_VECTOR; for them only the any-of
			// pair is offered.
			if (leftEvaluationPropertyType != null && leftEvaluationPropertyType.indexOf((cmResourceClass == null ? (cmResourceClass = findClass("com.ibm.websphere.personalization.resources.cm.CmResource")) : cmResourceClass).getName()) != -1) {
				opBundleMap.put("includesAny", conditionOperationMap.get("includesAny"));
				opBundleMap.put("notIncludesAny", conditionOperationMap.get("notIncludesAny"));
			} else {
				opBundleMap.put("includes", conditionOperationMap.get("includes"));
				opBundleMap.put("includesAny", conditionOperationMap.get("includesAny"));
				opBundleMap.put("notIncludesAny", conditionOperationMap.get("notIncludesAny"));
				opBundleMap.put("isEmpty", conditionOperationMap.get("isEmpty"));
				opBundleMap.put("isNotEmpty", conditionOperationMap.get("isNotEmpty"));
			}
		} else if ("CmResource-name".equals(type)) {
			opBundleMap.put("equal", conditionOperationMap.get("equal"));
		} else if ("CmResource-folder".equals(type)) {
			opBundleMap.put("equal", conditionOperationMap.get("equal"));
			opBundleMap.put("startsWith", conditionOperationMap.get("startsWith"));
			opBundleMap.put("includes", conditionOperationMap.get("includes"));

		} else if ("PdmResource-folder".equals(type)) {
			opBundleMap.put("equal", conditionOperationMap.get("equal"));
			opBundleMap.put("startsWith", conditionOperationMap.get("startsWith"));

		} else if ("CmResource-textSearch".equals(type)) {
			opBundleMap.put("includes", conditionOperationMap.get("includes"));

		} else if ("".equals(type)) {
			opBundleMap.put("includes", conditionOperationMap.get("includes"));
			opBundleMap.put("equal", conditionOperationMap.get("equal"));

		} else if ("CmResource-WcmTemplate".equals(type)) {
			// These two bundle keys are written directly rather than taken from the operator
			// table, so this case shows different labels for equal and notEqual.
			opBundleMap.put("equal", "OPERATION_ATOMIC_IS");
			opBundleMap.put("notEqual", "OPERATION_ATOMIC_IS_NOT");


		} else if ("CmResource-Category".equals(type) ||
				"PdmResource-Category".equals(type)) {
			// For category types, "equal" gets its own bundle key here instead of the shared
			// "OPERATION_IS".
			opBundleMap.put("equal", "CATEGORY_OPERATION_IS_ASSOCIATED_WITH");
			opBundleMap.put("isExactly", conditionOperationMap.get("isExactly"));
			opBundleMap.put("fallsUnder", conditionOperationMap.get("fallsUnder"));

		} else if ("CmResource-Library".equals(type)) {
			opBundleMap.put("equal", conditionOperationMap.get("equal"));
			
		} else if ("CmResource-WcmSite".equals(type)) {
			opBundleMap.put("equal", conditionOperationMap.get("equal"));
			
		} else if ("CmResource-WcmSiteArea".equals(type)) {
			opBundleMap.put("equal", conditionOperationMap.get("equal"));
			opBundleMap.put("isExactly", conditionOperationMap.get("isExactly"));
			opBundleMap.put("startsWith", conditionOperationMap.get("startsWith"));
			opBundleMap.put("includedIn", conditionOperationMap.get("includedIn"));

		} else if ("Groups-id".equals(type)) {
			opBundleMap.put("includes", conditionOperationMap.get("includes"));
			opBundleMap.put("includedIn", conditionOperationMap.get("includedIn"));
			opBundleMap.put("includesAny", conditionOperationMap.get("includesAny"));
			opBundleMap.put("notIncludesAny", conditionOperationMap.get("notIncludesAny"));
			

		} else if ("CmResource-Language".equals(type)) {
			opBundleMap.put("equal", conditionOperationMap.get("equal"));
			opBundleMap.put("notEqual", conditionOperationMap.get("notEqual"));
			
		} else if ("CmResource-WebContent".equals(type)) {
			opBundleMap.put("equal", conditionOperationMap.get("equal"));
			opBundleMap.put("includedIn", conditionOperationMap.get("includedIn"));
			
		} else if ("Filenet-storedQuery".equals(type)) {
			opBundleMap.put("equal", conditionOperationMap.get("equal"));
			
		} else if ("Filenet-folder".equals(type)) {
			opBundleMap.put("equal", conditionOperationMap.get("equal"));
			opBundleMap.put("fallsUnder", conditionOperationMap.get("fallsUnder"));
			
		} else if ("TYPE_DATE".equals(type)) {
			opBundleMap.put("equal", conditionOperationMap.get("equal"));
			opBundleMap.put("notEqual", conditionOperationMap.get("notEqual"));
			opBundleMap.put("lessThan", conditionOperationMap.get("lessThan"));
			opBundleMap.put("greaterThan", conditionOperationMap.get("greaterThan"));
			opBundleMap.put("lessThanOrEqual", conditionOperationMap.get("lessThanOrEqual"));
			opBundleMap.put("greaterThanOrEqual", conditionOperationMap.get("greaterThanOrEqual"));
			opBundleMap.put("isBetween", conditionOperationMap.get("isBetween"));
			opBundleMap.put("isBetweenButNotEqual", conditionOperationMap.get("isBetweenButNotEqual"));
			opBundleMap.put("isEmpty", conditionOperationMap.get("isEmpty"));
			opBundleMap.put("isNotEmpty", conditionOperationMap.get("isNotEmpty"));
			opBundleMap.put("includedIn", conditionOperationMap.get("includedIn"));

		} else if ("TYPE_PERSON".equals(type)) {
			opBundleMap.put("equal", conditionOperationMap.get("equal"));
			opBundleMap.put("notEqual", conditionOperationMap.get("notEqual"));
		} else {
			opBundleMap.put("equal", conditionOperationMap.get("equal"));
			opBundleMap.put("notEqual", conditionOperationMap.get("notEqual"));
			
			// Boolean and Object operands stop at equal and notEqual; every other key here also
			// gets ordering, range and emptiness operators.
			if (!("TYPE_BOOLEAN".equals(type) || "TYPE_OBJECT".equals(type))) {
				opBundleMap.put("lessThan", conditionOperationMap.get("lessThan"));
				opBundleMap.put("greaterThan", conditionOperationMap.get("greaterThan"));
				opBundleMap.put("lessThanOrEqual", conditionOperationMap.get("lessThanOrEqual"));
				opBundleMap.put("greaterThanOrEqual", conditionOperationMap.get("greaterThanOrEqual"));
				opBundleMap.put("isBetween", conditionOperationMap.get("isBetween"));
				opBundleMap.put("includedIn", conditionOperationMap.get("includedIn"));
				opBundleMap.put("isBetweenButNotEqual", conditionOperationMap.get("isBetweenButNotEqual"));
				opBundleMap.put("isEmpty", conditionOperationMap.get("isEmpty"));
				opBundleMap.put("isNotEmpty", conditionOperationMap.get("isNotEmpty"));
				
			}
			
			// Only strings add "includes" on top of the comparison set.
			if ("TYPE_STRING".equals(type)) {
				opBundleMap.put("includes", conditionOperationMap.get("includes"));
			}
			// Groups get the comparison set plus the four membership operators.
			if ("TYPE_GROUP".equals(type)) {
				opBundleMap.put("includesAny", conditionOperationMap.get("includesAny"));
				opBundleMap.put("includes", conditionOperationMap.get("includes"));
				opBundleMap.put("includedIn", conditionOperationMap.get("includedIn"));
				opBundleMap.put("notIncludesAny", conditionOperationMap.get("notIncludesAny"));
			}
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(operationClass == null ? (operationClass = findClass("com.ibm.websphere.personalization.ui.rules.model.Operation")).getName() : operationClass.getName(), "getOpBundleMap", opBundleMap);
		}
		return opBundleMap;
	}
	
	/**
	 * Not synchronized. The table is filled locally and the field is assigned only once it is
	 * complete, so concurrent first calls may each build their own identical table. Any operator
	 * added to getOpBundleKeyMap must also be added here.
	 */
	private static Hashtable getConditionOperationMap() {
		if (operationMapTable == null) {
			Hashtable newOperationMapTable = new Hashtable();
			newOperationMapTable.put("equal", "OPERATION_IS");
			newOperationMapTable.put("notEqual", "OPERATION_IS_NOT");
			newOperationMapTable.put("lessThan", "OPERATION_IS_LESS_THAN");
			newOperationMapTable.put("greaterThan", "OPERATION_IS_GREATER_THAN");
			newOperationMapTable.put("lessThanOrEqual", "OPERATION_IS_LESS_THAN_OR_EQUAL_TO");
			newOperationMapTable.put("greaterThanOrEqual", "OPERATION_IS_GREATER_THAN_OR_EQUAL_TO");
			newOperationMapTable.put("isBetween", "OPERATION_IS_BETWEEN");
			newOperationMapTable.put("startsWith", "OPERATION_STARTS_WITH");
			newOperationMapTable.put("includes", "OPERATION_INCLUDES");
			newOperationMapTable.put("includedIn", "OPERATION_IS_INCLUDED_IN");
			newOperationMapTable.put("isBetweenButNotEqual", "OPERATION_IS_BETWEEN_BUT_NOT_EQUAL_TO");			
			newOperationMapTable.put("includesAny", "OPERATION_INCLUDES_ANY_OF");
			newOperationMapTable.put("notIncludesAny", "PROFILER_OPERATION_IS_NOT_ANY_OF");	
			newOperationMapTable.put("isEmpty", "OPERATION_IS_EMPTY");
			newOperationMapTable.put("isNotEmpty", "OPERATION_IS_NOT_EMPTY");			

			newOperationMapTable.put("isExactly", "OPERATION_IS_EXACTLY");
			newOperationMapTable.put("fallsUnder", "OPERATION_FALLS_UNDER");

			operationMapTable = newOperationMapTable;
		}
		return operationMapTable;
	}
	
	/**
	 * Examples: "java.lang.Integer" gives TYPE_INTEGER, "[Ljava.lang.String;" gives TYPE_VECTOR,
	 * "a.b.Foo" gives "a.b", "Foo" gives "Foo", and null gives null.
	 */
	private static String getDisplayType(String propertyTypeJava) {
		if (log.isEntryExitEnabled()) {
			log.entering(operationClass == null ? (operationClass = findClass("com.ibm.websphere.personalization.ui.rules.model.Operation")).getName() : operationClass.getName(), "getDisplayType", propertyTypeJava);
		}

		String type = null;
		
		if (propertyTypeJava != null) {
			type = (String)getDisplayTypeMap().get(propertyTypeJava);
			if (type == null) {
				// Object-array descriptors that have no table entry are treated as lists.
				if (propertyTypeJava.startsWith("[L") && propertyTypeJava.endsWith(";")) {		//array handling
					type = "TYPE_VECTOR";
				}
				else {
					// The prefix before the last dot becomes the key. Requiring j > 0 means a name
					// that starts with its only dot, such as ".Foo", is returned whole.
					int j = propertyTypeJava.lastIndexOf(".");
					if(j > 0) {
						type = propertyTypeJava.substring(0,j);
					}
				}
			}
		}
			
		// When nothing matched, the raw name itself becomes the key; this feeds the literal
		// branches in getOpBundleKeyMap.
		if (type == null)
			type = propertyTypeJava;
		
		if (log.isEntryExitEnabled()) {
			log.exiting(operationClass == null ? (operationClass = findClass("com.ibm.websphere.personalization.ui.rules.model.Operation")).getName() : operationClass.getName(), "getDisplayType", type);
		}
		return type;
		
		}
	
	/**
	 * A new instance starts with "equal", so hasData and isValid are true from the start.
	 */
	public Operation() {
		super();
		setOperation(DEFAULT_OPERATION_STRING);
	}
	
	/**
	 * The element name used for this artifact.
	 */
	public String getDefaultTagName() {
		return "operation";
	}
	
	public String getOperation() {
		return _operation;
	}
	
	public void setOperation(String operation) {
		_operation = operation;
	}
	
	/**
	 * A null or empty operator writes no attribute, and no exiting trace is logged here.
	 */
	public void generateContentsToDOM(Element element) {
		if (log.isEntryExitEnabled()) {
			log.entering(operationClass == null ? (operationClass = findClass("com.ibm.websphere.personalization.ui.rules.model.Operation")).getName() : operationClass.getName(), "generateContentsToDOM");
		}

		// Leaving the attribute out means initializeFromDOM reads it back as "", not as "equal".
		if (_operation != null && _operation.length() > 0)
			element.setAttribute("operation", _operation);
		
		
	}
	
	public void initializeFromDOM(Element element) {
		if (log.isEntryExitEnabled()) {
			log.entering(operationClass == null ? (operationClass = findClass("com.ibm.websphere.personalization.ui.rules.model.Operation")).getName() : operationClass.getName(), "initializeFromDOM");
		}

		// DOM getAttribute returns an empty string for a missing attribute, so an element without
		// one leaves this operation empty and hasData false, not defaulted.
		_operation = element.getAttribute("operation");
	}
	
	/**
	 * True only for a non-null, non-empty operator string.
	 */
	public boolean hasData() {
		if (log.isEntryExitEnabled()) {
			log.entering(operationClass == null ? (operationClass = findClass("com.ibm.websphere.personalization.ui.rules.model.Operation")).getName() : operationClass.getName(), "hasData");
		}

		boolean hasData = (_operation != null && !_operation.equals(""));

		if (log.isEntryExitEnabled()) {
			log.exiting(operationClass == null ? (operationClass = findClass("com.ibm.websphere.personalization.ui.rules.model.Operation")).getName() : operationClass.getName(), "hasData", new Boolean(hasData));
		}

		return hasData;
	}
	
	/**
	 * Validity is the same as hasData; the operator name is not checked against the known
	 * operators.
	 */
	public boolean isValid() {
		if (log.isEntryExitEnabled()) {
			log.entering(operationClass == null ? (operationClass = findClass("com.ibm.websphere.personalization.ui.rules.model.Operation")).getName() : operationClass.getName(), "isValid");
		}

		boolean valid = hasData();

		if (log.isEntryExitEnabled()) {
			log.exiting(operationClass == null ? (operationClass = findClass("com.ibm.websphere.personalization.ui.rules.model.Operation")).getName() : operationClass.getName(), "isValid", new Boolean(valid));
		}

		return valid;
	}	
	
	/**
	 * Starts at one right operand. For example, "isBetween" needs two bounds and returns 2,
	 * "isEmpty" returns 0, and an unknown or null operator keeps 1.
	 */
	public int getNumberOfRightOperands() {
		int count = 1;
		
		if ("isEmpty".equals(_operation)
			|| "isNotEmpty".equals(_operation)
			|| "removeAll".equals(_operation)) {
			count = 0;
			
		} else if ("isBetween".equals(_operation)
			|| "isBetweenButNotEqual".equals(_operation)){
				count = 2;
		}
		
		return count;
	}
	
	/**
	 * identityHashCode tells instances apart in logs even when their operators are equal.
	 */
	public String  toString() {
		 StringBuffer sbf = new StringBuffer();
		  sbf.append("[Operation@");
		  sbf.append(System.identityHashCode(this));
		  sbf.append(" operation="); sbf.append(_operation);
		 sbf.append("]");
		  return sbf.toString();
		 }

	/**
	 * Loads a class by name; a missing class is reported as NoClassDefFoundError.
	 */
	static Class findClass(String className) {
		// Uses Class.forName, which resolves the name through the caller's class loader.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrowing as an Error means the static callers need not declare
			// ClassNotFoundException; the original message is kept but the cause is not attached.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}
