/*
 * A PrefInfo subtype for filters that adds no state or behaviour of its own; each constructor
 * hands name, description, major, minor, label and version to PrefInfo.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * PrefInfo implementation for filters.
 */
public class PrefFilterInfo extends PrefInfo {
	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public PrefFilterInfo() {
	}
	
	public PrefFilterInfo(String strName, String strDesc,
		String lMajor, String lMinor, String strLabel, String strVersion) {
		super(strName, strDesc, lMajor, lMinor, strLabel, strVersion);
	}
	
	/**
	 * Leaves out the version, which is passed on as an empty string.
	 */
	public PrefFilterInfo(String strName, String strDesc,
		String lMajor, String lMinor, String strLabel) {
		this(strName, strDesc, lMajor, lMinor, strLabel, "");
	}
}
