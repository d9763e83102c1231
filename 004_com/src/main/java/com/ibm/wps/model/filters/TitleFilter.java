package com.ibm.wps.model.filters;

import com.ibm.portal.Localized;
import com.ibm.portal.LocatorFilter;
import com.ibm.wps.model.impl.TitleComparator;

import java.util.Locale;

/**
* @see LocatorFilter
*/
public class TitleFilter extends TitleComparator implements LocatorFilter {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * In substring mode this holds the pattern already lowercased, so accept only has to lowercase
	 * the title.
	 */
	private final String iLiteralString;
	private final Locale iLocale;
	private final boolean fSubstringSearch;

	/**
	* After instantiating, it is possible to test whether the object being filtered has 
	* the exact same title in the specified locale as the title of the String passed 
	* in through the constructor. In this case the filter parameter is matched case-sensitively
	*/
	public TitleFilter(String aTitle, Locale aLocale) {
		this(aTitle, aLocale, true);
	}

	/**
	* After instantiating, it is possible to test whether the object being filtered has 
	* a title containing the string passed in through the constructor.
	* In this case the filter parameter is matched case-insensitively.
	* 
	* @param aTitleOrPattern String to be compared to the title of objects
	* @param aLocale locale that is used in comparison
	* @param fLiteral true if complete title must match with the given title (case-sensitive mode), 
	* false makes this filter to accept all objects that have given string in title (case-insensitive mode)
	*/
	public TitleFilter(String aTitleOrPattern, Locale aLocale, boolean fLiteral) {
		// The superclass rejects a null locale with IllegalArgumentException, so iLocale is never
		// null in accept.
		super(aLocale);
		// only the substring search is case-insensitive
		this.iLiteralString = fLiteral ? aTitleOrPattern : aTitleOrPattern.toLowerCase(aLocale);
		this.iLocale = aLocale;
		this.fSubstringSearch = !fLiteral;
	}

	/**
	* Tests whether or not the specified object passes this filter.  
	* The filter will test if an object is an instance of Localized, sees if a title exists in the locale
	* for this filter, and then tries to match the title to the parameter string. If the title matches,
	* then this method returns true.
	* 
	* @param anObject 
	* @return true if the title of the object matches the parameter string
	*/
	public boolean accept(Object anObject) {
		if (anObject instanceof Localized) {
			String title = ((Localized) anObject).getTitle(iLocale);
			// An object with no title in iLocale is rejected in both modes.
			if (title != null) {
				if (fSubstringSearch) {
					// case-insensitive substring search
					title = title.toLowerCase(iLocale);
					// With pattern "Home" and title "My HOME page", both are lowercased and the
					// match is found at index 3. An empty pattern matches every non-null title,
					// since indexOf("") is 0.
					return title.indexOf(iLiteralString) >= 0;
				} else {
					// case-sensitive string comparison
					return iLiteralString.equals(title);
				}
			}
		}
		return false;
	}

}
