/*
 * Works out, for a rule condition, which Java property types may stand as the right operand once
 * the left operand's type and the operation are known. Two lazily built static tables drive it:
 * one maps a type name to a UI type key such as TYPE_DATE, the other maps an operation name to how
 * the right type relates to the left (same, up to an array, down to a component, or none). The
 * static getFilteredPropertyTypesJava looks up both keys, builds a candidate list for that
 * relation, then moves the left type to the front. The instance overload feeds it the subclass's
 * left type and operation, and isValidValueForType checks a value by trying to construct the left
 * type from it reflectively.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Abstract condition of a rule
 */
public abstract class AbstractCondition extends RuleArtifact implements IConditionStatement
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
			"(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The logger is built during class initialisation using abstractConditionClass; that field is
	 * declared later but has no initialiser, so the Class stored here is not reset to null
	 * afterwards.
	 */
	private static final Logger log = LogFactory.getLog(AbstractCondition.abstractConditionClass == null ? 
			(AbstractCondition.abstractConditionClass = loadClass("com.ibm.websphere.personalization.ui.rules.model.AbstractCondition")) : AbstractCondition.abstractConditionClass);

	/**
	 * Built on first call to getTypeKeyTable and reused from then on; null means not built yet.
	 */
	private static Hashtable _typeKeysTable = null;
	/**
	 * Built on first call to getOperationRelationKeyTable and reused from then on.
	 */
	public static Hashtable _operationKeysTable = null;

	/**
	 * Relation keys stored as values in the operation table and compared in
	 * getFilteredPropertyTypesJava to choose how the right operand's types are derived from the
	 * left type.
	 */
	public static final String TYPE_SAME = "same";
	public static final String TYPE_UP = "up";
	public static final String TYPE_NONE = "none";
	public static final String TYPE_SAME_UP = "same_up";
	public static final String TYPE_DOWN_SAME = "down_same";

	/**
	 * Cached Class objects, each filled on first use by the "field == null ? (field =
	 * loadClass(...)) : field" pattern so a class is looked up at most once.
	 */
	static Class abstractConditionClass;
	static Class stringClass;
	static Class dateClass;
	static Class timestampClass;
	static Class timeClass;
	static Class weekdayClass;
	static Class dayClass;
	static Class yearClass;
	static Class monthClass;

/**
 * Get filtered property types for the given left type and operation.
 * @return Vector
 * @param leftType String
 * @param operationString String
 */
public static Vector getFilteredPropertyTypesJava(String leftType, String operationString) {

	// Entry and exit tracing is guarded so the argument array and class lookup cost nothing when
	// tracing is off.
	if (log.isEntryExitEnabled())
		log.entering((abstractConditionClass == null ? 
				(abstractConditionClass = loadClass("com.ibm.websphere.personalization.ui.rules.model.AbstractCondition")) : abstractConditionClass).getName(),
				"getFilteredPropertyTypesJava", new Object[]
		{leftType, operationString});

	String METHOD_NAME = "getFilteredPropertyTypesJava";
	Vector returnVector = new Vector();

	// A null left type or operation skips all filtering and returns an empty Vector, not even
	// holding the left type.
	if ((leftType != null) && (operationString != null)) {
		// A left type missing from the table, such as an array name like "[Ljava.lang.String;",
		// gives a null key and reaches only the branches that test leftType directly.
		String pznUITypeKey = (String)getTypeKeyTable().get(leftType);
		// An operation name missing from the table gives a null key, which matches no branch and
		// ends in the IllegalStateException below.
		String operationKey = (String) getOperationRelationKeyTable().get(operationString);

		if (log.isDebugEnabled()) {
			log.debug(METHOD_NAME, "pznUITypeKey", pznUITypeKey);
			log.debug(METHOD_NAME, "operationKey", operationKey);
		}

		//filter on operation
		if (TYPE_UP.equals(operationKey)) {
			// only indicate the left operand's array
			returnVector.add("[L"+leftType+";");
		} else if (TYPE_DOWN_SAME.equals(operationKey)) {
			// JVM array notation "[L<name>;" marks an array left operand, whose component type is
			// the text between the prefix and the semicolon.
			if ((leftType.startsWith("[L")) && (leftType.endsWith(";"))) {
				// same and down for the component type
				returnVector.add(leftType.substring(2, leftType.length()-1));
				returnVector.add(leftType);
				returnVector.add("java.util.Vector");
				returnVector.add("java.util.Enumeration");
			} else {
				// Collection left types accept themselves or a String element on the right.
				if ((leftType.equals("java.util.Vector")) || (leftType.equals("java.util.Enumeration"))) {
					returnVector.add(leftType);
					returnVector.add("java.lang.String");
				} else {
					// assume only down
					returnVector.add(String.class.getName());
				}
			}
		} else if (TYPE_SAME_UP.equals(operationKey)) {
			// same and up for the left operand
			if ((stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass).getName().equals(leftType)) {	
				returnVector.add(leftType);
			}
			returnVector.add("[L"+leftType+";");
			returnVector.add("java.util.Vector");
			returnVector.add("java.util.Enumeration");
		} else if (TYPE_NONE.equals(operationKey)) {
			// no property type for the right operand
			returnVector.clear();
		} else if (TYPE_SAME.equals(operationKey)) {
			// same, filter on TYPE_XXX defined for the Typekeystable
			if ("TYPE_BOOLEAN".equals(pznUITypeKey)) {
				// Boolean accepts both the wrapper and the primitive name.
				returnVector.add("java.lang.Boolean");
				returnVector.add("boolean");
			} else if ("TYPE_INTEGER".equals(pznUITypeKey)) {
				//all numbers
				returnVector = getNumberVector();
			} else if ("TYPE_FLOAT".equals(pznUITypeKey)) {
				//all numbers
				returnVector = getNumberVector();
			} else if ("TYPE_STRING".equals(pznUITypeKey)) {
				//string plus all the more specific type for left operand
				returnVector.add("java.lang.String");
				// A String left operand accepts every listed wrapper, date, time and primitive
				// type on the right.
				returnVector.add("java.lang.Boolean");
				returnVector.add("java.lang.Number");
				returnVector.add("java.lang.Integer");
				returnVector.add("java.math.BigDecimal");
				returnVector.add("java.lang.Long");
				returnVector.add("java.lang.Float");
				returnVector.add("java.lang.Double");
				returnVector.add("java.sql.Date");
				returnVector.add("java.util.Date");
				returnVector.add("java.sql.Time");
				returnVector.add("java.util.Time");
				returnVector.add("java.sql.Timestamp");
				returnVector.add("boolean");
				returnVector.add("int");
				returnVector.add("float");
				returnVector.add("double");
				returnVector.add("long");
			} else if ("TYPE_DATE".equals(pznUITypeKey)) {
				// Each date or time key accepts its personalization bean class name, the matching
				// java.sql or java.util types, String and BigDecimal.
				returnVector.add((dateClass == null ? (dateClass = loadClass("com.ibm.websphere.personalization.ui.beanmr.Date")) : dateClass).getName());
				returnVector.add("java.sql.Date");
				returnVector.add("java.util.Date");
				returnVector.add("java.lang.String");
				returnVector.add("java.math.BigDecimal");
			} else if ("TYPE_DATETIME".equals(pznUITypeKey)) {
				returnVector.add((timestampClass == null ? (timestampClass = loadClass("com.ibm.websphere.personalization.ui.beanmr.Timestamp")) : timestampClass).getName());
				returnVector.add("java.sql.Timestamp");
				returnVector.add("java.lang.String");
				returnVector.add("java.math.BigDecimal");
			} else if ("TYPE_TIME".equals(pznUITypeKey)){
				returnVector.add((timeClass == null ? (timeClass = loadClass("com.ibm.websphere.personalization.ui.beanmr.Time")) : timeClass).getName());
				returnVector.add("java.sql.Time");
				returnVector.add("java.lang.String");
				returnVector.add("java.math.BigDecimal");
			} else if ("TYPE_WEEKDAY".equals(pznUITypeKey)) {
				returnVector.add((weekdayClass == null ? (weekdayClass = loadClass("com.ibm.websphere.personalization.ui.beanmr.Weekday")) : weekdayClass).getName());
				returnVector.add("java.lang.String");
				returnVector.add("java.math.BigDecimal");
			} else if ("TYPE_DAY".equals(pznUITypeKey)) {
				returnVector.add((dayClass == null ? (dayClass = loadClass("com.ibm.websphere.personalization.ui.beanmr.Day")) : dayClass).getName());
				returnVector.add("java.lang.String");
				returnVector.add("java.math.BigDecimal");
			} else if ("TYPE_YEAR".equals(pznUITypeKey)) {
				returnVector.add((yearClass == null ? (yearClass = loadClass("com.ibm.websphere.personalization.ui.beanmr.Year")) : yearClass).getName());
				returnVector.add("java.lang.String");
				returnVector.add("java.math.BigDecimal");
			} else if ("TYPE_MONTH".equals(pznUITypeKey)) {
				returnVector.add((monthClass == null ? (monthClass = loadClass("com.ibm.websphere.personalization.ui.beanmr.Month")) : monthClass).getName());
				returnVector.add("java.lang.String");
				returnVector.add("java.math.BigDecimal");
			} else if ("TYPE_VECTOR".equals(pznUITypeKey)||(leftType.startsWith("[L") && leftType.endsWith(";"))) {
				returnVector.add("java.util.Vector");
				returnVector.add("java.util.Enumeration");
			} else if ("TYPE_REFERENCE".equals(pznUITypeKey)) {
				// reference types only accept strings on the right
				returnVector.add("java.lang.String");
			} else {
				// A key with no branch, including TYPE_OBJECT or null, leaves the list empty, so
				// the result is just the left type.
				if (log.isDebugEnabled()) 
					log.debug(METHOD_NAME, "unknown type", pznUITypeKey);
			}

		}
		else {
			// Thrown before the reordering below, so an unknown operation never returns a partial
			// list.
			throw new IllegalStateException("Invalid operation key. " + operationKey);
		}
		
		// Vector.remove drops only the first occurrence; with the insert this always makes the
		// left type element 0 without a duplicate. Example: "java.lang.Long" with "equal" moves
		// Long from index 2 of the number list to the front. For TYPE_NONE the cleared list
		// becomes just the left type.
		returnVector.remove(leftType); 
		returnVector.insertElementAt(leftType,0);
	}

	if (log.isEntryExitEnabled())
		log.exiting((abstractConditionClass == null ? 
				(abstractConditionClass = loadClass("com.ibm.websphere.personalization.ui.rules.model.AbstractCondition")) : abstractConditionClass).getName(),
				"getFilteredPropertyTypesJava", returnVector);
	return returnVector;
}

/**
 * Delegates to the static version with the values the subclass supplies, so the result depends
 * only on getLeftType and getOperationString.
 */
public Vector getFilteredPropertyTypesJava() {
	
	if (log.isEntryExitEnabled())
		log.entering((abstractConditionClass == null ? 
				(abstractConditionClass = loadClass("com.ibm.websphere.personalization.ui.rules.model.AbstractCondition")) : abstractConditionClass).getName(),
				"getFilteredPropertyTypesJava");
	
	Vector result = getFilteredPropertyTypesJava(getLeftType(), getOperationString());
	
	if (log.isEntryExitEnabled())
		log.exiting((abstractConditionClass == null ? 
				(abstractConditionClass = loadClass("com.ibm.websphere.personalization.ui.rules.model.AbstractCondition")) : abstractConditionClass).getName(),
				"getFilteredPropertyTypesJava", result);
	
	return result;
}

public abstract String getOperationString();

public abstract String getLeftType();

/**
 * Maps a property type name, either a Java class or primitive name or a "CmResource-" pseudo-type
 * string, to a UI type key. Synchronized so concurrent first calls build the table once; later
 * calls return the same shared instance.
 */
public static synchronized Hashtable getTypeKeyTable() {	
	if (_typeKeysTable!=null)
		return _typeKeysTable;

	_typeKeysTable = new Hashtable();

	_typeKeysTable.put("java.lang.String", "TYPE_STRING");

	_typeKeysTable.put("java.util.Vector", "TYPE_VECTOR");
	_typeKeysTable.put("java.util.Enumeration", "TYPE_VECTOR");

	_typeKeysTable.put("java.lang.Integer", "TYPE_INTEGER");
	_typeKeysTable.put("int", "TYPE_INTEGER");
	// Long, Short and BigInteger share the integer key with Integer, so all get the same number
	// list on the right.
	_typeKeysTable.put("java.lang.Long", "TYPE_INTEGER");
	_typeKeysTable.put("long", "TYPE_INTEGER");
	_typeKeysTable.put("java.lang.Short", "TYPE_INTEGER");
	_typeKeysTable.put("short", "TYPE_INTEGER");
	_typeKeysTable.put("java.math.BigInteger", "TYPE_INTEGER");

	// java.lang.Number is grouped with the floating point types.
	_typeKeysTable.put("java.lang.Number", "TYPE_FLOAT");
	_typeKeysTable.put("java.lang.Float", "TYPE_FLOAT");
	_typeKeysTable.put("float", "TYPE_FLOAT");
	_typeKeysTable.put("java.lang.Double", "TYPE_FLOAT");
	_typeKeysTable.put("double", "TYPE_FLOAT");
	_typeKeysTable.put("java.math.BigDecimal", "TYPE_FLOAT");

	_typeKeysTable.put("java.lang.Boolean", "TYPE_BOOLEAN");
	_typeKeysTable.put("boolean", "TYPE_BOOLEAN");

	//personalization bean time types
	_typeKeysTable.put((timestampClass == null ?
			(timestampClass = loadClass("com.ibm.websphere.personalization.ui.beanmr.Timestamp")) : timestampClass).getName(),
			"TYPE_DATETIME");
	//java.sql.Timestamp property types map to the same key
	_typeKeysTable.put("java.sql.Timestamp", "TYPE_DATETIME");

	_typeKeysTable.put((dateClass == null ?
			(dateClass = loadClass("com.ibm.websphere.personalization.ui.beanmr.Date")) : dateClass).getName(),
			"TYPE_DATE");
	//java.sql.Date and java.util.Date property types map to the same key
	_typeKeysTable.put("java.sql.Date", "TYPE_DATE");
	_typeKeysTable.put("java.util.Date", "TYPE_DATE");

	_typeKeysTable.put((timeClass == null ?
			(timeClass = loadClass("com.ibm.websphere.personalization.ui.beanmr.Time")) : timeClass).getName(),
			"TYPE_TIME");
	//java.sql.Time property types map to the same key
	_typeKeysTable.put("java.sql.Time", "TYPE_TIME");

	_typeKeysTable.put((weekdayClass == null ?
			(weekdayClass = loadClass("com.ibm.websphere.personalization.ui.beanmr.Weekday")) : weekdayClass).getName(),
			"TYPE_WEEKDAY");
	_typeKeysTable.put((dayClass == null ?
			(dayClass = loadClass("com.ibm.websphere.personalization.ui.beanmr.Day")) : dayClass).getName(),
			"TYPE_DAY");
	_typeKeysTable.put((yearClass == null ?
			(yearClass = loadClass("com.ibm.websphere.personalization.ui.beanmr.Year")) : yearClass).getName(),
			"TYPE_YEAR");
	_typeKeysTable.put((monthClass == null ?
			(monthClass = loadClass("com.ibm.websphere.personalization.ui.beanmr.Month")) : monthClass).getName(),
			"TYPE_MONTH");

	//Intrinsic CM types
	_typeKeysTable.put("java.lang.Object","TYPE_OBJECT");
	// These reference-style names map to TYPE_REFERENCE, whose right operand list holds only
	// String beside the left type.
	_typeKeysTable.put("com.ibm.websphere.personalization.ui.beanmr.NodeReference", "TYPE_REFERENCE");
	_typeKeysTable.put("CmResource-Category","TYPE_REFERENCE");
	_typeKeysTable.put("CmResource-Library","TYPE_REFERENCE");
	_typeKeysTable.put("CmResource-WcmSite","TYPE_REFERENCE");
	_typeKeysTable.put("CmResource-WcmSiteArea","TYPE_REFERENCE");
	_typeKeysTable.put("CmResource-WcmTemplate","TYPE_REFERENCE");
	_typeKeysTable.put(("CmResource-folder" ),"TYPE_REFERENCE");
	_typeKeysTable.put(("CmResource-name" ),"TYPE_REFERENCE");

	//Other CM property types
	_typeKeysTable.put("CmResource-Language","TYPE_STRING");

	return _typeKeysTable;
}

/**
 * Maps each operation name to how the right operand type relates to the left operand type.
 * @return Hashtable
 */
public static synchronized Hashtable getOperationRelationKeyTable()
{
	// Built once under the method's lock; callers afterwards share this one table.
	if (_operationKeysTable!=null)
		return _operationKeysTable;

	_operationKeysTable = new Hashtable();

	// Comparison, range and arithmetic operations all expect a right operand of a type compatible
	// with the left.
	_operationKeysTable.put("equal", TYPE_SAME);
	_operationKeysTable.put("notEqual", TYPE_SAME);
	_operationKeysTable.put("lessThan", TYPE_SAME);
	_operationKeysTable.put("lessThanOrEqual", TYPE_SAME);
	_operationKeysTable.put("greaterThan", TYPE_SAME);
	_operationKeysTable.put("greaterThanOrEqual", TYPE_SAME);
	_operationKeysTable.put("isBetween", TYPE_SAME);
	_operationKeysTable.put("isBetweenButNotEqual", TYPE_SAME);
	_operationKeysTable.put("setTo", TYPE_SAME);
	_operationKeysTable.put("incrementBy", TYPE_SAME);
	_operationKeysTable.put("decrementBy", TYPE_SAME);
	_operationKeysTable.put("multiplyBy", TYPE_SAME);
	_operationKeysTable.put("divideBy", TYPE_SAME);

	_operationKeysTable.put("is", TYPE_SAME);
	_operationKeysTable.put("isNot", TYPE_SAME);
	_operationKeysTable.put("includesAny", TYPE_SAME);
	_operationKeysTable.put("isAnyOf", TYPE_SAME);
	_operationKeysTable.put("isNotAnyOf", TYPE_SAME);
	_operationKeysTable.put("isAllOf", TYPE_SAME);
	_operationKeysTable.put("isExactly", TYPE_SAME);
	_operationKeysTable.put("fallsUnder", TYPE_SAME);
	// Hashtable.put replaces the earlier values, so isAllOf, isAnyOf and isNotAnyOf end up as
	// TYPE_UP, expecting an array of the left type.
	_operationKeysTable.put("isAllOf", TYPE_UP);
	_operationKeysTable.put("isAnyOf", TYPE_UP);
	_operationKeysTable.put("isNotAnyOf", TYPE_UP);

	// includedIn accepts the left type, its array form, Vector or Enumeration.
	_operationKeysTable.put("includedIn", TYPE_SAME_UP);

	// These collection operations accept the component type when the left operand is an array or
	// collection.
	_operationKeysTable.put("remove", TYPE_DOWN_SAME);
	_operationKeysTable.put("append", TYPE_DOWN_SAME);
	_operationKeysTable.put("prepend", TYPE_DOWN_SAME);
	_operationKeysTable.put("includes", TYPE_DOWN_SAME);

	// These operations take no right operand, so the filtered list holds only the left type.
	_operationKeysTable.put("isEmpty", TYPE_NONE);
	_operationKeysTable.put("isNotEmpty", TYPE_NONE);
	_operationKeysTable.put("removeAll", TYPE_NONE);
	
	_operationKeysTable.put("startsWith", TYPE_SAME);
	return _operationKeysTable;
}

/**
 * Return the Vector of numbers supported 
 * @return Vector
 */
public static Vector getNumberVector() {
	// A new Vector on every call, since getFilteredPropertyTypesJava reorders the list it
	// receives. Integer types come first, then floating types, then String.
	Vector v = new Vector();
	v.add("java.lang.Integer");
	v.add("int");
	v.add("java.lang.Long");
	v.add("long");
	v.add("java.lang.Short");
	v.add("short");
	v.add("java.math.BigInteger");
	v.add("java.lang.Number"); 

	v.add("java.lang.Float");
	v.add("float");
	v.add("java.lang.Double");
	v.add("double");
	v.add("java.math.BigDecimal");
	v.add("java.lang.String");
	return v;
}

/**
 * Check if the value is valid for the given property type.
 * @return boolean
 * @param leftPropertyTypeJava java.lang.String
 * @param expressionList java.util.List
 */
public boolean isValidValueForType(String leftPropertyTypeJava, List expressionList) {

	// Any failure inside the try, such as an empty list, a null value, an unknown class name or a
	// constructor that throws, is caught and yields false.
	boolean isValid = false;
	try {
		// Only the first element of the list is examined.
		if (expressionList.get(0) instanceof StatementValue) {
			Object value = ((StatementValue)expressionList.get(0)).getValue();
			// Valid means the left type has a public constructor taking exactly the value's
			// runtime class and that constructor accepts the value. Example: "java.lang.Integer"
			// with the String "12" succeeds, "abc" throws and gives false; primitive names like
			// "int" fail in Class.forName.
			Class.forName(leftPropertyTypeJava).getConstructor(value.getClass()).newInstance(value);
			isValid = true;
		}
		else if (expressionList.get(0) instanceof Operands) {
			// A nested operand group is checked by recursing on its own list, again by its first
			// element.
			isValid = isValidValueForType(leftPropertyTypeJava, ((AbstractOperands)expressionList.get(0)).getOperands());
		}
		else
			throw new Exception();
	}
	catch (Exception e) {
		isValid = false;
	}
	return isValid;
}
	
	public abstract void resetInvalidValues();

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the cached-Class
     * expressions can be used inside field initialisers and expressions without a try block.
     */
    static Class loadClass (String arg) {
        try {
            return Class.forName( arg );
        } catch ( java.lang.ClassNotFoundException e ) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }    
    
}
