package com.ibm.websphere.query.base;

/**
 * 
 * <p>
 * This class is used to represent a list of Value operands in an IN Condition.
 * <p>
 * Use this class wherever Value objects occur in constructors or methods of
 * Condition. 
 */
public class ValueList implements IValue {
	/**
	 * Stays null with the no-arg constructor. buildString, getValueString and the copy constructor
	 * then throw NullPointerException on it.
	 */
	private Value[] valueStrings = null; // value strings
	private int dataType = -99; // data type according to java.sql.Types
	private String propertyName = null; // attribute name, if any, to which this
										// value is compared
										// in an expression; useful to getting
										// its
										// data type in ISelectQueryCallback

	/**
	 * Constructs a default operand.
	 */
	public ValueList() {
	}

	/**
	 * Constructs an operand with the specified array of values. The specified
	 * data type is unknown.
	 * 
	 * @param newValueStrings
	 *            The new operand string.
	 */
	public ValueList(String[] newValueStrings) {
		// Each element becomes a plain Value with type -99 and no property name. The list's data
		// type and property name are kept only on the list itself.
		valueStrings = new Value[newValueStrings.length];
		for (int i = 0; i < newValueStrings.length; i++) {
			valueStrings[i] = new Value(newValueStrings[i]);
		}
	}

	/**
	 * Constructs an operand with the specified array of values and specified
	 * data type. The individual Value objects are created without a data type.
	 * 
	 * @param newValueStrings
	 * @param newDataType
	 *            The new data type according to java.sql.Types
	 */
	public ValueList(String[] newValueStrings, int newDataType) {
		// newDataType is stored on the list only. The elements are still created without a data
		// type.
		valueStrings = new Value[newValueStrings.length];
		for (int i = 0; i < newValueStrings.length; i++) {
			valueStrings[i] = new Value(newValueStrings[i]);
		}
		dataType = newDataType;
	}

	/**
	 * Constructs an operand with the specified array of value and property
	 * names for one of the Attributes' property names that belong to the search
	 * by this class's optional parent. If the datastore is relational then the
	 * datatype of this value will be inferred from the sqltype of the property
	 * in the database.
	 * 
	 * @param newValueStrings
	 *            The array of Value value
	 * @param newPropertyName
	 *            The Attribute' property name.
	 */
	public ValueList(String[] newValueStrings, String newPropertyName) {
		valueStrings = new Value[newValueStrings.length];
		for (int i = 0; i < newValueStrings.length; i++) {
			valueStrings[i] = new Value(newValueStrings[i]);
		}
		propertyName = newPropertyName;
	}

	/**
	 * Constructs an operand with the specified array of value, data type and
	 * property names for one of the Attributes's property names that belong to
	 * the search by this class's optional parent. If the datastore is
	 * relational then the datatype of this value will be inferred from the
	 * sqltype of the property in the database.
	 * 
	 * @param newValueStrings
	 *            The value string value
	 * @param newDataType
	 *            The new data type according to java.sql.Types
	 * @param newPropertyName
	 *            The Attribute's property name.
	 */
	public ValueList(String[] newValueStrings, int newDataType,
			String newPropertyName) {
		valueStrings = new Value[newValueStrings.length];
		for (int i = 0; i < newValueStrings.length; i++) {
			valueStrings[i] = new Value(newValueStrings[i]);
		}
		propertyName = newPropertyName;
		dataType = newDataType;
	}

	/**
	 * Makes a clone of this object with the same valueString, propertyName and
	 * datatype.
	 * 
	 * @param value
	 *            input constructor object to base this one off
	 */
	public ValueList(ValueList value) {
		// Every element is copied into a fresh Value, so later setters on one list's elements
		// leave the other list unchanged.
		valueStrings = new Value[value.valueStrings.length];
		for (int i = 0; i < value.valueStrings.length; i++) {
			valueStrings[i] = new Value(value.valueStrings[i]);
		}
		dataType = value.getDataType();
		propertyName = value.getPropertyName();
	}

	/**
	 * Builds the query with the callback class and returns a string
	 * representation of the value list.
	 * 
	 * @param builder
	 *            The callback class to build the value list string
	 * @return The built value list string
	 * @throws QueryException
	 */
	public String buildString(ISelectQueryCallback builder)
			throws QueryException {
		// An empty array yields "" with no parentheses. Otherwise each element's builder output is
		// wrapped in double quotes. For example, outputs 1 and 2 give ("1","2").
		StringBuffer buf = new StringBuffer();

		if (valueStrings.length > 0) {
			buf.append("(");
			for (int i = 0; i < valueStrings.length; i++) {
				buf.append("\"").append(builder.buildValue(valueStrings[i]))
						.append("\"");

				// The comma goes only between elements, never after the last one.
				if (i + 1 < valueStrings.length)
					buf.append(",");
			}
			buf.append(")");
		}

		return buf.toString();
	}

	/**
	 * Builds this clause. This method calls the {@link
	 * ISelectQueryCallback#buildValue(IValue, StringBuffer)} method for each
	 * value. This entire query string is eventually passed to the back-end
	 * datastore.
	 * 
	 * @param builder
	 *            The instance or sub-class of
	 *            {@link ISelectQueryCallback} to use when building the query
	 *            string.
	 * 
	 * @param sb
	 *            StringBuffer that a String representing the query is added to.
	 *            The String is built by the callback object.
	 * 
	 * @throws QueryException
	 *             - when an exception is hit
	 */
	public void buildString(ISelectQueryCallback builder, StringBuffer sb)
			throws QueryException {
		// Produces the same layout as the String-returning overload but writes straight into sb.
		// Keep the two overloads in step.
		if (valueStrings.length > 0) {
			sb.append("(");
			for (int i = 0; i < valueStrings.length; i++) {
				sb.append("\"");
				builder.buildValue(valueStrings[i], sb);
				sb.append("\"");

				if (i + 1 < valueStrings.length)
					sb.append(",");
			}
			sb.append(")");
		}

	}

	/**
	 * Determines if the input object is equal to this object by comparing the
	 * value arrays and the data type.
	 * 
	 * @param o
	 *            - the input object to check if it equals this object
	 * 
	 * @return True if this object is the same as the other ValueList (having
	 *         the same Values) , and is of the same type; false otherwise.
	 */
	public boolean equals(Object o) {
		boolean eq = true;
		// Only another ValueList can match. propertyName takes no part in the comparison.
		if (o instanceof ValueList) {
			ValueList v = (ValueList) o;
			if (valueStrings != null) {
				eq = java.util.Arrays.equals(valueStrings, v.valueStrings);
			} else
				eq = (v.valueStrings == null);

			if (eq)
				eq = (dataType == v.dataType);
		} else
			eq = false;

		return eq;
	}

	/**
	 * Retrieves the data type of the operand.
	 * 
	 * @return The data type according to java.sql.Types
	 */
	public int getDataType() {
		return dataType;
	}

	/**
	 * Retrieves the string representation of the entire operand value.
	 * 
	 * @return Value used by this operand.
	 */
	public String getValueString() {
		// Unlike buildString, the raw strings are joined without quotes or builder escaping. For
		// example, {"a","b"} gives (a,b), and an empty array gives "".
		StringBuffer buf = new StringBuffer();

		if (valueStrings.length > 0) {
			buf.append("(");
			for (int i = 0; i < valueStrings.length; i++) {
				buf.append(valueStrings[i].getValueString());

				if (i + 1 < valueStrings.length)
					buf.append(",");
			}
			buf.append(")");
		}

		return buf.toString();
	}

	/**
	 * Retrieves the Attribute's property name, if any, to which this operand is
	 * used to search by this class's parent Attribute.
	 * 
	 * @return The Attribute's property name.
	 */
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {

		int hashCode = 0;

		if (valueStrings != null)
			hashCode = java.util.Arrays.hashCode(valueStrings);

		// Mixes in the data type the same way Value.hashCode does.
		hashCode = (37 * hashCode) + dataType;

		return hashCode;
	}

	/**
	 * Sets the data type of the operand.
	 * 
	 * @param newDataType
	 *            The data type according to java.sql.Types
	 */
	public void setDataType(int newDataType) {
		dataType = newDataType;
	}

	/**
	 * Sets the Attribute's property name, optionally to which this operand is
	 * used to search within by this class's parent Attribute.
	 * 
	 * @param newPropertyName
	 *            The Attribute's property name.
	 */
	public void setPropertyName(String newPropertyName) {
		propertyName = newPropertyName;
	}

}
