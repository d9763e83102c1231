/*
 * Has the same shape as IMVResource, a Resource with per-property value appending. Its helper
 * setter takes the MultiValueUtils type instead of IMultiValueUtils, and neither interface extends
 * the other.
 */
package com.ibm.websphere.personalization.resources;

public interface MVResource extends Resource
{
	/**
	 * The copyright statement.
	 */
	public static final String COPYRIGHT =  "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users" +
		" Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Corp.";

	public abstract void setMultiValueUtils(MultiValueUtils multiValueUtils);
	
	public void addMultiValuePropertyValue(String propertyName, Object value);
}
