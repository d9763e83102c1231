package com.ibm.wcp.runtime.feedback.lm.tools.sifter;

/**
 * Simple container class for storing related double values (like Mean and Std Dev).
 *
 */
public class DoubleStats {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Written in place by the sifter's similarity stats; both fields stay 0.0 when there are no
	 * values.
	 */
	public double mean;
	public double stdDev;

	/** Constructor. */
	public DoubleStats() {
		mean = 0.0;
		stdDev = 0.0;
	}
}
