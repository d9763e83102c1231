/*
 * Fixed set of contact member attribute names, each carrying a key string that matches its
 * constant name exactly. toString returns that key, and fromString turns text back into a constant
 * without regard to case, so attribute names can be stored or passed around as plain strings and
 * recovered later.
 */
package com.ibm.wps.datastore.contacts;

public enum ContactMemberAttributeType
{
	TITLE("TITLE"), FIRST_NAME("FIRST_NAME"), MIDDLE_NAME("MIDDLE_NAME"), LAST_NAME("LAST_NAME"), DISPLAY_NAME(
			"DISPLAY_NAME"), PHOTO("PHOTO"), EMAIL_WORK("EMAIL_WORK"), EMAIL_PERSONAL("EMAIL_PERSONAL"), EMAIL_DEFAULT(
			"EMAIL_DEFAULT"), TELEPHONE_NUMBER_WORK("TELEPHONE_NUMBER_WORK"), TELEPHONE_NUMBER_HOME(
			"TELEPHONE_NUMBER_HOME"), MOBILE_NUMBER("MOBILE_NUMBER"), PAGER_NUMBER("PAGER_NUMBER"), FAX_NUMBER(
			"FAX_NUMBER"), OTHER_CONTACT_NUMBER("OTHER_CONTACT_NUMBER"), CONTACT_NUMBER_DEFAULT("CONTACT_NUMBER_DEFAULT"), COMPANY(
			"COMPANY"), JOB_TITLE("JOB_TITLE"), DEPARTMENT("DEPARTMENT"), ADDRESS_1("ADDRESS_1"), ADDRESS_2("ADDRESS_2"), NOTES_1(
			"NOTES_1"), NOTES_2("NOTES_2"), NOTES_3("NOTES_3"), NOTES_4("NOTES_4");

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
			+ "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright Example Vendor 2001, 2014 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor.";

	private final String key;

	private ContactMemberAttributeType(String key)
	{
		this.key = key;
	}

	public String toString()
	{
		return key;
	}

	/**
	 * Scans every constant and compares keys with equalsIgnoreCase, so "first_name" yields
	 * FIRST_NAME; the keys are distinct, so at most one constant matches. A null or unknown key
	 * matches nothing and throws IllegalArgumentException.
	 */
	public static ContactMemberAttributeType fromString(String key)
	{
		ContactMemberAttributeType ct = null;
		for(ContactMemberAttributeType v : ContactMemberAttributeType.values())
			if (v.toString().equalsIgnoreCase(key))
				ct = v;
		if (ct == null)
			throw new IllegalArgumentException("The provided type '"+key+"' is not valid");

		return ct;
	}
}
