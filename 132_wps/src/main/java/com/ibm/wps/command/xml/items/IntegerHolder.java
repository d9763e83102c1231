package com.ibm.wps.command.xml.items;

/**
 * IntegerHolder holds an Integer value that can be null.
 * 
 *
 */
public class IntegerHolder {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	public static final String NULL_VALUE_STRING = "undefined";

	private Integer value;

	public IntegerHolder(Integer value) {
		this.value = value;
	}

	/**
	 * The literal "undefined" maps to null. Any other text must parse as a decimal integer, or
	 * NumberFormatException is thrown. This way toString output reads back into an equal holder.
	 */
	public IntegerHolder(String attributeValue) throws NumberFormatException {

		if (NULL_VALUE_STRING.equals(attributeValue)) {
			this.value = null;
		} else {
			this.value = new Integer(attributeValue);
		}
	}

	public Integer getIntegerValue() {
		return value;
	}

	/**
	 * Returns in string format.
	 * Returns the string NULL_VALUE_STRING for a null value.
	 * 
	 * @return the value as a string
	 */
	public String toString() {
		if (value == null) {
			return NULL_VALUE_STRING;
		}

		return value.toString();
	}

	/**
	 * Compares against another IntegerHolder.
	 * 
	 * @param obj
	 *            the object to compare against.
	 * @return true if obj is an IntegerHolder holding an equal value
	 */
	public boolean equals(Object obj) {

		if (!(obj instanceof IntegerHolder)) {
			return false;
		}

		IntegerHolder other = (IntegerHolder) obj;

		if (this.value == null) {
			return (other.value == null);
		} else {
			return this.value.equals(other.value);
		}
	}

	/**
	 * A null value hashes to the fixed 23, consistent with equals treating two null values as
	 * equal.
	 */
	public int hashCode() {
		if (value == null) {
			return 23;
		} else {
			return value.hashCode();
		}
	}

}
