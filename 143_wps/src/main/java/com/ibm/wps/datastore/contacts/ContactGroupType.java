/*
 * Kinds of contact group, each tied to a fixed integer code: GROUP_LOCAL is 101 and
 * GROUP_INHERITED is 201. toInt returns that code, toString returns the same code as decimal text,
 * and fromInt maps a code back to its constant.
 */
package com.ibm.wps.datastore.contacts;

public enum ContactGroupType
{
	GROUP_LOCAL(101), GROUP_INHERITED(201);

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
			+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright Example Vendor 2001, 2014 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor.";

	private final int type;

	private ContactGroupType(int type)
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
	 * Only 101 and 201 are accepted; any other value, such as 100, throws IllegalArgumentException
	 * rather than returning null.
	 */
	public static ContactGroupType fromInt(int type)
	{
		ContactGroupType contactGroupType = null;
		if (type == GROUP_LOCAL.toInt())
			contactGroupType = GROUP_LOCAL;
		else if (type == GROUP_INHERITED.toInt())
			contactGroupType = GROUP_INHERITED;
		else
			throw new IllegalArgumentException("The provided type '"+type+"' is not valid");

		return contactGroupType;
	}
}
