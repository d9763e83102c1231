package com.ibm.websphere.personalization.json;

/**
 * represents the information about a rule - in the context of an LRP
 * this is just a tiny object.
 *
 */
public class ProfilerConfigData {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Plain public fields with no checks; any of them stays null until whoever fills this object
	 * sets it.
	 */
	public String uuid;
	public String name;
	public String description;
	
	/**
	 * the profiles defined on this rule
	 */
	public String ruleXML;
	
	public String otherwise;	
}
