package com.ibm.websphere.query.base;

/**
 * 
 * <p>
 * This class is used to represent of the operand in an {@link Condition}. The
 * operand of a condition can take on a value in any of the following:
 * <ul>
 * <li> A string value if the datastore (e.g. watson, db2, wcm) being queried
 * sees it in the String format.
 * <li> {@link java.sql.Types} if the datastore (e.g. db2, oracle, sybase) is a
 * relational datastore which posits that data it contains is described thru its
 * various DataType descriptions (e.g. char, integer).
 * </ul>
 * <p>
 * Operations like LIKE and BETWEEN let you instantiate this class with wildcard
 * characters, such as % . Use the appropriate wildcard character for the
 * underlying datastore.
 */
public class Value implements IValue {
	/**
	 * Starts as an empty string rather than null. The callbacks call indexOf on the value string
	 * without a null check.
	 */
	private String valueString = ""; // value string
	/**
	 * -99 is the marker the DB2 callbacks treat as "type unknown". On seeing it, they look the
	 * type up in their property type map by propertyName.
	 */
	private int dataType = -99; // data type according to java.sql.Types
	private String propertyName = null; // attribute name, if any, to which this
										// value is compared
										// in an expression; useful to getting
										// its
										// data type in ISelectQueryCallback

	/**
	 * Constructs a default operand.
	 */
	public Value() {
	}

	/**
	 * Constructs an operand with the specified value. The specified data type
	 * is unknown.
	 * 
	 * @param newValueString
	 *            The new operand string.
	 */
	public Value(String newValueString) {
		valueString = newValueString;
	}

	/**
	 * Constructs an operand with the specified data type and value.
	 * 
	 * @param newValueString
	 * @param newDataType
	 *            The new data type according to java.sql.Types
	 */
	public Value(String newValueString, int newDataType) {
		valueString = newValueString;
		dataType = newDataType;
	}

	/**
	 * Constructs an operand with the specified value for one of the
	 * Attributes's property names that belong to the search by this class of
	 * it's optional parent. If the datastore is relational then the datatype of
	 * this value will be inferred from the sqltype of the property in the
	 * database.
	 * 
	 * @param newValueString
	 *            The value string
	 * @param newPropertyName
	 *            The attribute's property name.
	 */
	public Value(String newValueString, String newPropertyName) {
		valueString = newValueString;
		propertyName = newPropertyName;
	}

	/**
	 * Constructs an operand with the specified value, data type and property
	 * names for one of the Attributes's property names that belong to the
	 * search by this class of it's optional parent. If the datastore is
	 * relational then the datatype of this value will be inferred from the
	 * sqltype of the property in the database.
	 * 
	 * @param newValueString
	 *            The value string value
	 * @param newDataType
	 *            The new data type according to java.sql.Types
	 * @param newPropertyName
	 *            The Attribute's property name.
	 */
	public Value(String newValueString, int newDataType, String newPropertyName) {
		valueString = newValueString;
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
	public Value(IValue value) {
		// Accepts any IValue. Copying a ValueList stores its joined "(a,b)" text as one value
		// string, and the separate elements are lost.
		valueString = value.getValueString();
		dataType = value.getDataType();
		propertyName = value.getPropertyName();
	}

	/**
	 * Builds this clause. This method calls the {@link
	 * ISelectQueryCallback#buildValue(IValue)} method. This entire query string
	 * is eventually passed to the back-end datastore.
	 * 
	 * @param builder
	 *            The instance or sub-class of
	 *            {@link ISelectQueryCallback} to use when building the query
	 *            string.
	 * 
	 * @return An escaped query string that represents this value in the
	 *         query string.
	 * @throws QueryException
	 *             If there is a problem.
	 */
	public String buildString(ISelectQueryCallback builder)
			throws QueryException {
		// The builder decides the quoting and escaping. This object supplies only its fields.
		return builder.buildValue(this);
	}

	/**
	 * Builds a String query of this class and appends that String to the
	 * input StringBuffer. Passes the translation to
	 * {@link ISelectQueryCallback#buildValue(IValue, StringBuffer)}.
	 * 
	 * @param builder
	 *            The instance or sub-class of {@link ISelectQueryCallback} to
	 *            use when building the query string.
	 * 
	 * @param sb
	 *            StringBuffer that a String representing the query is added to.
	 *            The String is built by the callback object.
	 * 
	 * @throws QueryException
	 *             If there is a problem.
	 */
	public void buildString(ISelectQueryCallback builder, StringBuffer sb)
			throws QueryException {
		builder.buildValue(this, sb);

	}

	/**
	 * Returns true only if this operand is of the same type and has the same
	 * value.
	 * 
	 * @param o
	 * @return True if this object is the same as the other Value (having the
	 *         same value) , and is of the same type; false otherwise.
	 */
	public boolean equals(Object o) {
		// Only another Value can match, never a ValueList. The value string (null-safe) and the
		// data type are compared. propertyName is ignored, so values bound to different properties
		// can be equal.
		boolean eq = true;
		if (o instanceof Value) {
			Value v = (Value) o;
			if (valueString != null) {
				eq = valueString.equals(v.valueString);
			} else
				eq = (v.valueString == null);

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
	 * Retrieves the operand value.
	 * 
	 * @return Value used by this operand.
	 */
	public String getValueString() {
		return valueString;
	}

	/**
	 * Retrieves the Attributes's property name, if any, to which this operand
	 * is used to search by this class's parent Attribute.
	 * 
	 * @return The Attributes's property name.
	 */
	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {

		int hashCode = 0;

		if (valueString != null)
			hashCode = valueString.hashCode();

		// Uses the same fields as equals. For example, "a" (hash 97) with type 12 gives 37*97+12 =
		// 3601. A null value string contributes 0.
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
	 * Sets operand value.
	 * 
	 * @param newValueString
	 *            Value used by this operand.
	 */
	public void setValueString(String newValueString) {
		valueString = newValueString;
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
