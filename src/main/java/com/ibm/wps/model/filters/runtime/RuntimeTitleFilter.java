/*
 * Matches a Localized model by its title in one fixed locale, ignoring case. The search text is
 * lowercased once at construction and each title is lowercased in accept, then the two are
 * compared either by substring containment or by whole-string equality. Models of other types, or
 * without a title in that locale, are rejected, and there is no next filter to chain to.
 */
package com.ibm.wps.model.filters.runtime;

import com.ibm.portal.Localized;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocatorFilter;
import com.ibm.wps.model.impl.TitleComparator;

import java.util.Locale;

public class RuntimeTitleFilter extends TitleComparator implements RuntimeLocatorFilter {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, " //$NON-NLS-1$
	    + "5655-R17, and 5655-M44, " //$NON-NLS-1$
	    + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " //$NON-NLS-1$
	    + "US Government Users Restricted Rights - " //$NON-NLS-1$
	    + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
	    + "Contract with Example Vendor."; //$NON-NLS-1$

	private final String iLiteralString;
	private final Locale iLocale;
	private final boolean fSubstringSearch;

	public RuntimeTitleFilter(String literalString, Locale locale) {
		this(literalString, locale, true);
	}

	public RuntimeTitleFilter(String literalString, Locale locale, boolean substringSearch) {
	    super(locale);
		// Lowercasing with the same locale as the titles keeps both sides comparable. For example,
		// "Home" becomes "home", which is found in the title "HOME Page" once that becomes "home
		// page".
		iLiteralString = literalString.toLowerCase(locale);
		iLocale = locale;
		fSubstringSearch = !substringSearch;
	}

	public boolean accept(RuntimeContext context, Object model) {
	    boolean accept = false;
		if (model instanceof Localized)
		{
		    Localized localized = (Localized) model;
		    String modelString = localized.getTitle(iLocale);
		    if (modelString != null)
		    {
		        modelString = modelString.toLowerCase(iLocale);
			    if (fSubstringSearch) {
				accept = modelString.indexOf(iLiteralString) >= 0;
			    }
			    else {
				accept = iLiteralString.equals(modelString);
			    }
		    }
		}
		return accept;
	}


}
