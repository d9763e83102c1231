package com.ibm.wps.model.impl;

import com.ibm.portal.Localized;

import java.util.Locale;

/**
 * Compares two objects based upon their description. Performs a string
 * comparison upon the result of the configured locale.
 */
public class DescriptionComparator extends AbstractLocalizedComparator
{
	private static final String COPYRIGHT = 
            "Licensed Materials - Property of IBM, " +
            "5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2008 - " +
            "All Rights reserved. " +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Default Constructor.
	 * 
	 * @param aLocale Locale to use when querying the <code>Localized</code>
	 * objects.
	 */
	public DescriptionComparator(Locale aLocale)
	{
		super(aLocale);
	}
	
	/**
	 * Retrieve the value from <code>aLocalized</code> whose result will be
	 * used in the comparison.
	 * 
	 * @param aLocalized Object to interrogate.
	 * 
	 * @return A string result.
	 */
	public String getStringValue(Localized aLocalized)
	{
		// Uses the locale fixed at construction for every comparison.
		return aLocalized.getDescription(iLocale);
	}
	
	/** 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		// Two DescriptionComparators are equal when their locales are equal.
		return o instanceof DescriptionComparator && iLocale.equals(((DescriptionComparator) o).iLocale);
	}

	public int hashCode()
	{
		return iLocale.hashCode();
	}
	
}
