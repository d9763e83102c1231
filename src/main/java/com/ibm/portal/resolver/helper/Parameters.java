package com.ibm.portal.resolver.helper;

import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Reads and changes the parameters of a request, kept in a map of each name to all its values.
 * A map may also hold a single string as the value of a name.
 */
public class Parameters {

	protected Parameters() {
	}

	private static String[] toValues(final Object aValue) {
		if (aValue instanceof String[]) {
			return (String[]) aValue;
		}
		return aValue == null ? null : new String[] { aValue.toString() };
	}

	/**
	 * @return the first value of the parameter, or null if it has none
	 */
	public static String getParameter(final String aName, final Map<String, ?> aParams) {
		return getParameter(aName, aParams, null);
	}

	/**
	 * @return the first value of the parameter, or the default if it has none
	 */
	public static String getParameter(final String aName, final Map<String, ?> aParams, final String aDefault) {
		final String[] values = getParameters(aName, aParams);
		return values != null && values.length > 0 ? values[0] : aDefault;
	}

	/**
	 * @return the first value of the parameter read as a boolean, or the default if it has none
	 */
	public static Boolean getParameter(final QName aName, final Map<QName, String[]> aParams, final Boolean aDefault) {
		final String[] values = aParams != null ? aParams.get(aName) : null;
		return values != null && values.length > 0 ? Boolean.valueOf(values[0]) : aDefault;
	}

	/**
	 * @return all values of the parameter, or null if it has none
	 */
	public static String[] getParameters(final String aName, final Map<String, ?> aParams) {
		return getParameters(aName, aParams, null);
	}

	/**
	 * @return all values of the parameter, or the default if it has none
	 */
	public static String[] getParameters(final String aName, final Map<String, ?> aParams, final String[] aDefault) {
		final String[] values = aParams != null ? toValues(aParams.get(aName)) : null;
		return values != null && values.length > 0 ? values : aDefault;
	}

	/**
	 * Adds a value after the values the parameter already has.
	 */
	public static void addParameter(final String aName, final String aValue, final Map<String, ? super String[]> aParams) {
		addParameters(aName, new String[] { aValue }, aParams);
	}

	/**
	 * Adds values after the values the parameter already has.
	 */
	public static void addParameters(final String aName, final String[] aValues, final Map<String, ? super String[]> aParams) {
		final String[] old = toValues(aParams.get(aName));
		if (old == null || old.length == 0) {
			aParams.put(aName, aValues.clone());
		} else {
			final String[] values = new String[old.length + aValues.length];
			System.arraycopy(old, 0, values, 0, old.length);
			System.arraycopy(aValues, 0, values, old.length, aValues.length);
			aParams.put(aName, values);
		}
	}

	/**
	 * Replaces the values of the parameter by a single value.
	 */
	public static void setParameter(final String aName, final String aValue, final Map<String, ? super String[]> aParams) {
		aParams.put(aName, new String[] { aValue });
	}

	/**
	 * Replaces the values of the parameter.
	 */
	public static void setParameters(final String aName, final String[] aValues, final Map<String, ? super String[]> aParams) {
		aParams.put(aName, aValues.clone());
	}

	/**
	 * @return the values that the parameter had, or null
	 */
	public static String[] removeParameter(final String aName, final Map<String, ?> aParams) {
		return toValues(aParams.remove(aName));
	}
}
