/*
 * Kinds of contact member, each tied to a fixed integer code: INDIVIDUAL_LOCAL is 100 and
 * INDIVIDUAL_INHERITED is 200, one below the matching ContactGroupType codes. toInt gives the
 * code, toString the same code as decimal text, and fromInt reverses the mapping.
 */
package com.ibm.wps.datastore.contacts;

public enum ContactMemberType
{
	INDIVIDUAL_LOCAL(100), INDIVIDUAL_INHERITED(200);

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
			+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright Example Vendor 2001, 2014 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor.";

	private final int type;

	private ContactMemberType(int type)
	{
		this.type = type;
	}

	public String toString()
	{
		return Integer.toString(this.type);
	}

	public int toInt()
	{
		return this.type;
	}

	/**
	 * Accepts only 100 and 200; any other value, for example the group code 101, throws
	 * IllegalArgumentException instead of returning null.
	 */
	public static ContactMemberType fromInt(int type)
	{
		ContactMemberType contactGroupType = null;
		if (type == INDIVIDUAL_LOCAL.toInt())
			contactGroupType = INDIVIDUAL_LOCAL;
		else if (type == INDIVIDUAL_INHERITED.toInt())
			contactGroupType = INDIVIDUAL_INHERITED;
		else
			throw new IllegalArgumentException("The provided type '"+type+"' is not valid");

		return contactGroupType;
	}
}
