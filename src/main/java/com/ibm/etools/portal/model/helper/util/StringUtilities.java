package com.ibm.etools.portal.model.helper.util;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Conversions between the string arrays of the portlet type info and sets, keeping the order in
 * which the values were first given.
 */
public class StringUtilities {

	/** The distinct strings of the array; none for null. */
	public static Set stringToSet(String[] strings) {
		Set set = new LinkedHashSet();
		if (strings != null) {
			for (int i = 0; i < strings.length; i++) {
				set.add(strings[i]);
			}
		}
		return set;
	}

	public static String[] setToString(Set set) {
		return (String[]) set.toArray(new String[set.size()]);
	}
}
