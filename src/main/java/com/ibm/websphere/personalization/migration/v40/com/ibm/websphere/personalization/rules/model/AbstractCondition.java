/*
 * Decides which Java property types may appear on the right-hand side of a rule condition, given
 * the left-hand type name and the operator name. Two lazily built static tables sort a type name
 * into a type family and an operator into a shape (same, up, down_same, same_up or none).
 * getFilteredPropertyTypesJava combines the two lookups into an ordered list of allowed type
 * names. Subclasses supply the left type and the operator through the abstract getters.
 * isValidValueForType checks whether a literal value can be turned into the left type, and
 * resetInvalidValues is left to subclasses to prune right operands that no longer fit.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Vector;

public abstract class AbstractCondition extends RuleArtifact
		implements IConditionStatement {

	/**
	 * Both arguments must be non-null, because Hashtable.get throws on a null key. The result is a
	 * fresh Vector of type names, and it is empty for the none shape.
	 */
	public static Vector getFilteredPropertyTypesJava(String leftType,
			String operation) {
		Vector returnVector = new Vector();
		String typeKey = (String) AbstractCondition.getTypeKey().get(leftType);
		String operationKey = (String) AbstractCondition.getOperationKey().get(
				operation);
		// Unknown operations are treated like "same"
		if (operationKey == null || "same".equals(operationKey)) {
			if ("TYPE_BOOLEAN".equals(typeKey)) {
				returnVector.add("java.lang.Boolean");
				returnVector.add("boolean");
			} else if ("TYPE_INTEGER".equals(typeKey)) {
				returnVector = getNumberVector();
			} else if ("TYPE_FLOAT".equals(typeKey)) {
				returnVector = getNumberVector();
			} else if ("TYPE_STRING".equals(typeKey)) {
				returnVector.add("java.lang.String");
			} else if ("TYPE_DATE".equals(typeKey)) {
				returnVector.add("com.ibm.beanmr.pzn.Date");
				returnVector.add("java.sql.Date");
				returnVector.add("java.util.Date");
				returnVector.add("java.lang.String");
			} else if ("TYPE_DATETIME".equals(typeKey)) {
				returnVector.add("com.ibm.beanmr.pzn.Timestamp");
				returnVector.add("java.sql.Timestamp");
				returnVector.add("java.lang.String");
			} else if ("TYPE_TIME".equals(typeKey)) {
				returnVector.add("com.ibm.beanmr.pzn.Time");
				returnVector.add("java.sql.Time");
				returnVector.add("java.lang.String");
			} else if ("TYPE_WEEKDAY".equals(typeKey)) {
				returnVector.add("com.ibm.beanmr.pzn.Weekday");
				returnVector.add("java.lang.String");
			} else if ("TYPE_DAY".equals(typeKey)) {
				returnVector.add("com.ibm.beanmr.pzn.Day");
				returnVector.add("java.lang.String");
			} else if ("TYPE_YEAR".equals(typeKey)) {
				returnVector.add("com.ibm.beanmr.pzn.Year");
				returnVector.add("java.lang.String");
			} else if ("TYPE_MONTH".equals(typeKey)) {
				returnVector.add("com.ibm.beanmr.pzn.Month");
				returnVector.add("java.lang.String");
			} else if (("TYPE_VECTOR".equals(typeKey))
					|| ((leftType.startsWith("[L")) && (leftType.endsWith(";")))) {
				// Reached for Vector, Enumeration or an array descriptor such as
				// [Ljava.lang.String;, which has no table entry but is recognized by its [L...;
				// shape.
				returnVector.add("java.util.Vector");
				returnVector.add("java.util.Enumeration");
			} else {
				// Any other family, including TYPE_OBJECT and type names missing from the table,
				// accepts only String.
				returnVector.add("java.lang.String");
			}
			// Puts leftType first without duplicating it: remove drops its first occurrence if
			// present, then it is inserted at index 0. Example: int with equal gives [int,
			// java.lang.Integer, java.lang.Long, ...] with int listed once; a left type absent
			// from the list is still added at the front.
			returnVector.remove(leftType);
			returnVector.insertElementAt(leftType, 0);
		} else if ("up".equals(operationKey)) {
			// Accepts only the array form of the left type, for example java.lang.Integer becomes
			// [Ljava.lang.Integer;.
			returnVector.add("[L" + leftType + ";");
		} else if ("down_same".equals(operationKey)) {
			if ((leftType.startsWith("[L")) && (leftType.endsWith(";"))) {
				// Strips the [L and ; wrapper to get the element type, for example
				// [Ljava.lang.Long; gives java.lang.Long, listed before the array type itself and
				// the two collection types.
				returnVector.add(leftType.substring(2, leftType.length() - 1));
				returnVector.add(leftType);
				returnVector.add("java.util.Vector");
				returnVector.add("java.util.Enumeration");
			} else if ((leftType.equals("java.util.Vector"))
					|| (leftType.equals("java.util.Enumeration"))) {
				returnVector.add(leftType);
				returnVector.add("java.lang.String");
			} else {
				returnVector.add("java.lang.String");
			}
		} else if ("same_up".equals(operationKey)) {
			// The plain left type is accepted only when it is String; every left type also accepts
			// its array form and the two collection types.
			if (String.class.getName().equals(leftType)) {
				returnVector.add(leftType);
			}
			returnVector.add("[L" + leftType + ";");
			returnVector.add("java.util.Vector");
			returnVector.add("java.util.Enumeration");
		} else if ("none".equals(operationKey)) {
			// The vector is still empty at this point, so operators such as isEmpty accept no
			// right-hand types.
			returnVector.clear();
		}

		return returnVector;
	}

	public Vector getFilteredPropertyTypesJava() {
		String operation = getOperationString();
		String leftType = getLeftType();
		return getFilteredPropertyTypesJava(leftType, operation);
	}

	public abstract String getOperationString();

	public abstract String getLeftType();

	public static final String TYPE_SAME = "same";
	public static final String TYPE_UP = "up";
	public static final String TYPE_NONE = "none";
	public static final String TYPE_SAME_UP = "same_up";
	public static final String TYPE_DOWN_SAME = "down_same";
	/**
	 * Built on the first call to getTypeKey and reused afterwards; maps Java type names,
	 * primitives included, to a type family.
	 */
	public static Hashtable typeKeys = null;

	public static Hashtable getTypeKey() {
		if (typeKeys == null) {
			typeKeys = new Hashtable();
			typeKeys.put("java.lang.String", "TYPE_STRING");
			typeKeys.put("java.util.Vector", "TYPE_VECTOR");
			typeKeys.put("java.util.Enumeration", "TYPE_VECTOR");
			typeKeys.put("java.lang.Integer", "TYPE_INTEGER");
			typeKeys.put("int", "TYPE_INTEGER");
			typeKeys.put("java.lang.Long", "TYPE_INTEGER");
			typeKeys.put("long", "TYPE_INTEGER");
			typeKeys.put("java.lang.Short", "TYPE_INTEGER");
			typeKeys.put("short", "TYPE_INTEGER");
			typeKeys.put("java.math.BigInteger", "TYPE_INTEGER");
			typeKeys.put("java.lang.Number", "TYPE_FLOAT");
			typeKeys.put("java.lang.Float", "TYPE_FLOAT");
			typeKeys.put("float", "TYPE_FLOAT");
			typeKeys.put("java.lang.Double", "TYPE_FLOAT");
			typeKeys.put("double", "TYPE_FLOAT");
			typeKeys.put("java.math.BigDecimal", "TYPE_FLOAT");
			typeKeys.put("java.lang.Boolean", "TYPE_BOOLEAN");
			typeKeys.put("boolean", "TYPE_BOOLEAN");
			typeKeys.put("com.ibm.beanmr.pzn.Timestamp", "TYPE_DATETIME");
			typeKeys.put("java.sql.Timestamp", "TYPE_DATETIME");
			typeKeys.put("com.ibm.beanmr.pzn.Date", "TYPE_DATE");
			typeKeys.put("java.sql.Date", "TYPE_DATE");
			typeKeys.put("java.util.Date", "TYPE_DATE");
			typeKeys.put("com.ibm.beanmr.pzn.Time", "TYPE_TIME");
			typeKeys.put("java.sql.Time", "TYPE_TIME");
			typeKeys.put("com.ibm.beanmr.pzn.Weekday", "TYPE_WEEKDAY");
			typeKeys.put("com.ibm.beanmr.pzn.Day", "TYPE_DAY");
			typeKeys.put("com.ibm.beanmr.pzn.Year", "TYPE_YEAR");
			typeKeys.put("com.ibm.beanmr.pzn.Month", "TYPE_MONTH");
			typeKeys.put("java.lang.Object", "TYPE_OBJECT");
		}
		return typeKeys;
	}

	public static Hashtable operationKeys = null;

	/**
	 * Built on the first call and reused afterwards; maps operator names to the shape of
	 * right-hand types they accept.
	 */
	public static Hashtable getOperationKey() {
		if (operationKeys == null) {
			operationKeys = new Hashtable();
			operationKeys.put("equal", "same");
			operationKeys.put("notEqual", "same");
			operationKeys.put("lessThan", "same");
			operationKeys.put("lessThanOrEqual", "same");
			operationKeys.put("greaterThan", "same");
			operationKeys.put("greaterThanOrEqual", "same");
			operationKeys.put("isBetween", "same");
			operationKeys.put("isBetweenButNotEqual", "same");
			operationKeys.put("setTo", "same");
			operationKeys.put("incrementBy", "same");
			operationKeys.put("decrementBy", "same");
			operationKeys.put("multiplyBy", "same");
			operationKeys.put("divideBy", "same");
			operationKeys.put("is", "same");
			operationKeys.put("isNot", "same");
			operationKeys.put("includesAny", "same");
			operationKeys.put("isAnyOf", "same");
			operationKeys.put("isNotAnyOf", "same");

			operationKeys.put("isAllOf", "same");
			// Hashtable.put replaces the earlier value, so isAllOf, isAnyOf and isNotAnyOf end up
			// mapped to up, not same.
			operationKeys.put("isAllOf", "up");
			operationKeys.put("isAnyOf", "up");
			operationKeys.put("isNotAnyOf", "up");

			operationKeys.put("includedIn", "same_up");

			operationKeys.put("remove", "down_same");
			operationKeys.put("append", "down_same");
			operationKeys.put("prepend", "down_same");
			operationKeys.put("includes", "down_same");

			operationKeys.put("isEmpty", "none");
			operationKeys.put("isNotEmpty", "none");
			operationKeys.put("removeAll", "none");
		}
		return operationKeys;
	}

	/**
	 * Returns a new Vector on each call, so the caller may modify it; the integer and float
	 * families share this same list.
	 */
	public static Vector getNumberVector() {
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
		return v;
	}

	/**
	 * Only the first element of values is checked. Any failure yields false, including an empty
	 * vector, a primitive or unknown class name such as int, a type without a String constructor,
	 * or a constructor that throws.
	 */
	public boolean isValidValueForType(String leftPTypeJava, Vector values) {
		boolean isValid;
		try {
			String value = "";
			if ((values.get(0) instanceof StatementValue)) {
				value = ((StatementValue) values.get(0)).getValueString();

				Class cls = Class.forName(leftPTypeJava);

				// The value is valid if the type can be built from its string form
				Constructor con = cls.getConstructor(value.getClass());
				// Example: java.lang.Integer with 12 constructs and gives true; with abc the
				// constructor throws NumberFormatException, which reflection wraps, and the result
				// is false.
				con.newInstance(new String[] { value });
				isValid = true;
			} else if ((values.get(0) instanceof Operands)) {
				// A nested Operands group is judged by the first element of its own operand list.
				isValid = isValidValueForType(leftPTypeJava,
						((Operands) values.get(0)).getOperands());
			} else {
				throw new Exception();
			}
		} catch (Exception e) {
			isValid = false;
		}
		return isValid;
	}

	public abstract void resetInvalidValues();
}
