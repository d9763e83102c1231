/*
 * Describes a Resource that also accepts values appended one at a time to a named multivalued
 * property. An IMultiValueUtils helper is handed to it through a setter.
 */
package com.ibm.websphere.personalization.resources;

public interface IMVResource extends Resource {
	/**
	 * The copyright statement.
	 */
	public static final String COPYRIGHT =  "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users" +
		" Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Corp.";

	public void addMultiValuePropertyValue(String propertyName, Object value);

	public abstract void setMultiValueUtils(IMultiValueUtils multiValueUtils);
}
