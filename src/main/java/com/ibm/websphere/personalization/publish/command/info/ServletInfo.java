package com.ibm.websphere.personalization.publish.command.info;

import com.ibm.websphere.personalization.publish.command.AbstractCommandStatus;

/**
 * Status of the servletInfo command. It has no fields, so toString prints only the type name.
 */
public class ServletInfo extends AbstractCommandStatus {
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Return the command status in a text form suitable for tracing and
	 * debugging.
	 * @return The status.
	 */
	public String toString() {
		StringBuffer sbf = new StringBuffer();
		sbf.append("[ServletInfo");
		sbf.append("]");
		return sbf.toString();
	}

	/**
	 * Always true, because this status has no data of its own to check.
	 */
	protected boolean isSuccessful() {
		return true;
	}
}
