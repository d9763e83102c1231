package com.ibm.wps.puma;

import java.util.HashMap;
import java.util.Hashtable;

/**
 *  Class to define the internal state of a User.  This class keeps track of special states that a user can
 *  be in such as: 'toShort' if he is trying to set his password and it is shorter than the minimum length.
 *  This class is used by the UserValidator to report which portions of the User profile are not proper.
 */
public class UserState {
    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String IS_EMPTY = "isEmpty";
	public static final String NOT_EQUAL = "notEqual";
	public static final String EXISTS = "exists";
	public static final String VALID = "valid";
	public static final String NOT_VALID = "notValid";
	public static final String TO_SHORT = "toShort";
	public static final String TO_LONG = "toLong";

	/**
	 * Maps an attribute name to the string "name.state", not to the bare state constant.
	 */
	protected Hashtable states = new Hashtable();

	public UserState() {
		super();
	}

	/**
	 * get A specific processing state from a users record
	 * @param key - generally the name of the attribute desired
	 * @return processingState  - the stored "key.state" entry, or "valid" if none was set
	 */
	public String getState(String key) {

		// When a state was set, this returns the combined string, e.g. "uid.toShort", not TO_SHORT
		// itself. Only an unset key yields VALID.
		String s = (String) states.get(key);

		if (s==null) {
			s = VALID;
		}

		return s;
	}

	/**
	 * set the processing state of a given attribute
	 * @param key - generally the name of the attribute desired
	 * @param state - the state name that the UserValidator.validate has identified
	 */
	public void setState(String key, String state) {

		// Any call makes isValid return false, even with state VALID, because isValid only checks
		// whether the table is empty. A second call for the same key replaces the first.
		states.put(key, new StringBuffer().append(key).append(".").append(state).toString());
	}

	/**
	 * isValid
	 * @return boolean true if no state has been set,
	 *          ie only valid states in the evaluation of this user
	 */
	public boolean isValid() {

		return states.isEmpty();
	}

	/**
	 * getStatus
	 * @return the mapped field name followed by "." and the stored state, e.g. "mail.notValid"
	 * for the key "ibm-primaryEmail". Returns "valid" if the key is empty, has no state set,
	 * or has no mapped field name.
	 */
	public String getStatus(String key) {

		if (key == null || key.length()==0) {
			// if there is nothing in the key, return valid so that it wont show up in the list
			return VALID;
		}

		String returnValue = (String)states.get(key);
		if (returnValue != null) {

			// Example: the key "ibm-primaryEmail" is stored as "ibm-primaryEmail.notValid".
			// Cutting off the key leaves ".notValid", and the mapped name "mail" makes
			// "mail.notValid".
			returnValue = returnValue.substring(key.length()); // remove prepended fieldName str

			// get the mapped name for this key
			if (stateNameMaps.containsKey(key)) {
				return new StringBuffer().append( ((String) stateNameMaps.get(key))).append(returnValue).toString();
			}
		}

		// Keys that have a state but no entry in stateNameMaps also end up here, so they are
		// reported as valid.
		return VALID;
	}

	/*
	 * mapping from attribute names to the field names used in the returned status
	 */
	private static HashMap stateNameMaps = setupNameMaps();
	/**
	 * Only these five attributes can report a status other than "valid" through getStatus.
	 */
	private static HashMap setupNameMaps() {

		HashMap aMap = new HashMap();

		try {
			aMap.put("uid","uid");
			aMap.put("givenName","givenName");
			aMap.put("ibm-primaryEmail","mail");
			aMap.put("userPassword","userPassword");
			aMap.put("sn","sn");
		}
		catch (Exception e)	{
		}
		return aMap;
	}

}
