/*
 * Holds a pair of public int fields, v1 and v2, that start at zero and are read and written
 * directly by callers, with no accessors or checks.
 */
package com.ibm.wcp.runtime.feedback.lm.tools.sifter;

/**
 * Simple container class for associating 2 integer values.
 */
public class IntStats {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

	public int v1;
	public int v2;

	/** Constructor. */
	public IntStats() {
		v1 = 0;
		v2 = 0;
	}
}
