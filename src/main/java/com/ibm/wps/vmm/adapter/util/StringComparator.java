package com.ibm.wps.vmm.adapter.util;

import java.util.Comparator;

/**
 * StringComparator implements the compare interface for simply comparing two
 * strings. StringComparator.SINGLETON should be used directly
 */
public class StringComparator implements Comparator<String> {
	private final static String COPYRIGHT = "Licensed Materials"
			+ " - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright Examplesoft Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights"
			+ " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	/**
	 * The comparator keeps no state, so this one instance can be shared.
	 */
	public static StringComparator SINGLETON = new StringComparator();

	/**
	 * Compare the values ignoring case; a null value is less than any non-null value.
	 * 
	 * @param o1
	 *            one value
	 * @param o2
	 *            another value
	 * @return a negative integer, zero, or a positive integer as the first
	 *         value is less than, equal to, or greater than the second.
	 */
	public int compare(final String o1, final String o2) {
		// A null value sorts before any non-null value, and two null values are equal.
		if (o1 == null)
			return o2 == null ? 0 : -1;
		if (o2 == null)
			return 1;
		return o1.compareToIgnoreCase(o2);
	}
}
