package com.ibm.portal.puma;

/**
 * This Class is a detailed error object returned by validation methods
 * It contains error details for each field or property.
 */
public class UserState extends AbstractState {

/**
 * getStatus method
 * @param property return state of property
 * @return state of property
 **/
public String getStatus(String property) {
	// A null or empty property is reported as valid instead of failing.
	if (property == null || property.length() == 0)
		return State.VALID;

	String k = (String)states.get(property);
	if (k == null)
		return State.VALID;

	// The stored value must start with the property name. A shorter value makes substring throw.
	// Example: "sn" with stored "sntooShort" gives "tooShort".
	k = k.substring(property.length());

	// Only mapped properties report a state. For "ibm-primaryEmail" the result is prefixed "mail".
	// Anything unmapped returns VALID.
	if (stateNameMaps.containsKey(property))
		return (String)stateNameMaps.get(property) + k;

	return State.VALID;
}
	private static java.util.HashMap stateNameMaps = setupNameMaps();

	private static java.util.HashMap setupNameMaps() {

		java.util.HashMap aMap = new java.util.HashMap();

		try {
				aMap.put("uid", "uid");
				aMap.put("givenName", "givenName");
				aMap.put("ibm-primaryEmail", "mail");
				aMap.put("userPassword", "userPassword");
				aMap.put("sn", "sn");

		} catch (Exception aException) {
		}
		return aMap;
	}

}
