/*
 * Maps each contact member kind to a fixed int code and converts in both directions.
 */
package com.ibm.wps.datastore.contacts;

public enum ContactMemberType {

	INDIVIDUAL_LOCAL(0x64), INDIVIDUAL_INHERITED(0xc8);

	private final int type;

	private ContactMemberType(int value) {
		type = value;
	}

	/**
	 * Gives the decimal code rather than the constant name; INDIVIDUAL_LOCAL yields "100".
	 */
	public String toString() {
		return Integer.toString(type);
	}

	public int toInt() {
		return type;
	}

	/**
	 * Only 100 and 200 are accepted; any other value throws IllegalArgumentException.
	 */
	public static ContactMemberType fromInt(int aValue) {
		ContactMemberType result = null;
		if (aValue == INDIVIDUAL_LOCAL.toInt())
			result = INDIVIDUAL_LOCAL;
		else if (aValue == INDIVIDUAL_INHERITED.toInt())
			result = INDIVIDUAL_INHERITED;
		else
			throw new IllegalArgumentException("The provided type '" + aValue
					+ "' is not valid");
		return result;
	}
}
