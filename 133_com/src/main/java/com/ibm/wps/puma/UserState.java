package com.ibm.wps.puma;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * Class UserState 
 *
 */
public class UserState {
	
	private final static String COPYRIGHT =
			"Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, "
					+ "(C) Copyright Acme Corp. 2001, 2005 - All Rights reserved."
					+ " US Government Users Restricted Rights"
					+ " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	
	/**
	 * State value
	 */
	public final static String IS_EMPTY   = "isEmpty";

	/**
	 * State value 
	 */
	public final static String NOT_EQUAL  = "notEqual";

	/**
	 * State value 
	 */
	public final static String EXISTS     = "exists";

	/**
	 * State value
	 */
	public final static String VALID      = "valid";
	/**
	 * State value
	 */
	public final static String NOT_VALID  = "notValid";

	/**
	 * State value
	 */
	public final static String TO_SHORT   = "toShort";

	/**
	 * State value
	 */
	public final static String TO_LONG    = "toLong";

	/** 
	 * Container with all UserState
	 */
	protected Hashtable states = new Hashtable();

	/**
	 * Retrieve the UserState of a given property
	 * 
	 * @param stateName Name of the state 
	 * @return String Contains the state oft the requested value
	 */
	public String getState(String stateName) {
		// Returns the stored combined string, such as "uid.toShort", not the bare value. Hashtable
		// throws NullPointerException for a null name.
		String stateValue = (String) states.get(stateName);
		if (stateValue == null) {

			// We do not have any state for the property so it must be valid.
			stateValue = VALID;

		}
		return stateValue;
	}

	/**
	 * Setter for the State 
	 * 
	 * @param stateName Name of the state
	 * @param stateValue State to be set
	 */
	public void setState(String stateName, String stateValue) {
		// Stores the name joined to the value, so setState("uid", TO_SHORT) keeps "uid.toShort".
		// getStatus depends on this prefix.
		states.put(stateName, new StringBuffer().append(stateName).append(".").append(stateValue).toString());
	}

	/**
	 * Indicates if there are user entity states which are not valid
	 * 
	 * @return boolean Indicates whether all user entities are valid
	 */
	public boolean isValid() {
		// True only while no state was ever set. Any setState call makes this false, even one with
		// VALID.
		return states.isEmpty();
	}

	/**
	 * Returns an state of a user.
	 * 
	 * @param aState State to be retrieved
	 * @return String the state of the given aState
	 */
	public String getStatus(String aState) {

		if (aState == null || aState.length() == 0) {
			return VALID;
		}
		String stateValue = (String) states.get(aState);

		if (stateValue == null) {
			return VALID;
		} else {
			// Removes the name but keeps the dot, so "uid.toShort" becomes ".toShort".
			stateValue = stateValue.substring(aState.length());
		}

		// A name with no mapping reports VALID even when a state is stored.
		if (stateNameMaps.containsKey(aState)) {
			return (String) stateNameMaps.get(aState) + stateValue;
		} else {
			return VALID;
		}
	}

	static private HashMap stateNameMaps = setupNameMaps();

	private static HashMap setupNameMaps() {
		HashMap aMap = new HashMap();
		try {
			// map state names to the attribute names used for error reporting.
			aMap.put("uid", "uid");
			aMap.put("givenName", "givenName");
			// The email state is reported under "mail", so "ibm-primaryEmail.toLong" yields
			// "mail.toLong".
			aMap.put("ibm-primaryEmail", "mail");
			aMap.put("userPassword", "userPassword");
			aMap.put("sn", "sn");
		} catch (Exception ex) {
		}
		return aMap;
	}

}
