/*
 * Maps each contact group kind to a fixed int code and converts in both directions.
 */
package com.ibm.wps.datastore.contacts;

public enum ContactGroupType {

	GROUP_LOCAL(0x65), GROUP_INHERITED(0xc9);

	private final int type;

	private ContactGroupType(int value) {
		type = value;
	}

	/**
	 * Returns the code as decimal text, not the constant name; GROUP_LOCAL gives "101".
	 */
	public String toString() {
		return Integer.toString(type);
	}

	public int toInt() {
		return type;
	}

	/**
	 * Only the two defined codes map to a constant; any other value throws
	 * IllegalArgumentException, so null is never returned.
	 */
	public static ContactGroupType fromInt(int aValue) {
		ContactGroupType result = null;
		if (aValue == GROUP_LOCAL.toInt())
			result = GROUP_LOCAL;
		else if (aValue == GROUP_INHERITED.toInt())
			result = GROUP_INHERITED;
		else
			throw new IllegalArgumentException("The provided type '" + aValue
					+ "' is not valid");
		return result;
	}
}
