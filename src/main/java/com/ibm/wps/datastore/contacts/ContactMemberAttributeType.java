/*
 * Lists the attributes a contact member can carry. Each constant is paired with a string key equal
 * to its own name, and such keys parse back into constants.
 */
package com.ibm.wps.datastore.contacts;

public enum ContactMemberAttributeType {

	TITLE("TITLE"), FIRST_NAME("FIRST_NAME"), MIDDLE_NAME("MIDDLE_NAME"), LAST_NAME(
			"LAST_NAME"), DISPLAY_NAME("DISPLAY_NAME"), PHOTO("PHOTO"), EMAIL_WORK(
			"EMAIL_WORK"), EMAIL_PERSONAL("EMAIL_PERSONAL"), EMAIL_DEFAULT(
			"EMAIL_DEFAULT"), TELEPHONE_NUMBER_WORK("TELEPHONE_NUMBER_WORK"), TELEPHONE_NUMBER_HOME(
			"TELEPHONE_NUMBER_HOME"), MOBILE_NUMBER("MOBILE_NUMBER"), PAGER_NUMBER(
			"PAGER_NUMBER"), FAX_NUMBER("FAX_NUMBER"), OTHER_CONTACT_NUMBER(
			"OTHER_CONTACT_NUMBER"), CONTACT_NUMBER_DEFAULT(
			"CONTACT_NUMBER_DEFAULT"), COMPANY("COMPANY"), JOB_TITLE(
			"JOB_TITLE"), DEPARTMENT("DEPARTMENT"), ADDRESS_1("ADDRESS_1"), ADDRESS_2(
			"ADDRESS_2"), NOTES_1("NOTES_1"), NOTES_2("NOTES_2"), NOTES_3(
			"NOTES_3"), NOTES_4("NOTES_4");

	/**
	 * This is the text returned by toString and matched by fromString.
	 */
	private final String key;

	private ContactMemberAttributeType(String aKey) {
		key = aKey;
	}

	public String toString() {
		return key;
	}

	/**
	 * Compares the key against every constant without regard to case, so "email_work" yields
	 * EMAIL_WORK. Unknown text, including null, throws IllegalArgumentException.
	 */
	public static ContactMemberAttributeType fromString(String aKey) {
		ContactMemberAttributeType result = null;
		// The loop never stops early, but the keys are all distinct, so at most one constant can
		// match.
		for (ContactMemberAttributeType type : ContactMemberAttributeType
				.values()) {
			if (type.toString().equalsIgnoreCase(aKey))
				result = type;
		}

		if (result == null)
			throw new IllegalArgumentException("The provided type '" + aKey
					+ "' is not valid");

		return result;
	}
}
