/*
 * Provides validation filters that give a constant answer and ignore the module info. The
 * constructor is private, so the only instances are the two shared constants. from maps a boolean
 * to one of them, which also lets callers compare these filters by reference.
 */
package com.ibm.wps.management.event.filter;

import com.ibm.wps.management.event.WebmoduleInfo;

public class FixValidationFilterImpl implements ValidationFilter {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright IBM Corp. 2001, 2012" + " - All Rights reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with IBM Corp.";
	public static final String TYPE = "FIX_VALIDATION";
	private final boolean fixValue;
	/**
	 * Created once during class initialization; from returns one of these two and never a new
	 * object.
	 */
	public static final ValidationFilter TRUE_FILTER = new FixValidationFilterImpl(true);
	public static final ValidationFilter FALSE_FILTER = new FixValidationFilterImpl(false);

	public static ValidationFilter from(boolean value) {
		return value ? TRUE_FILTER : FALSE_FILTER;
	}

	private FixValidationFilterImpl(boolean validationValue) {
		this.fixValue = validationValue;
	}

	/**
	 * Return the fixed value.
	 */
	public boolean validate(WebmoduleInfo ai) {
		// The argument is never read, so a null module info is accepted.
		return this.fixValue;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append(getClass().getName());
		builder.append("[");
		builder.append("type=").append(TYPE);
		builder.append(", fixvalue=").append(this.fixValue);
		builder.append("]");
		return builder.toString();
	}
}
