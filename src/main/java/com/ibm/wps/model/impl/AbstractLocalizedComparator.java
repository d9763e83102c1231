/*
 * Orders Localized objects by a string that subclasses extract through getStringValue, for a
 * locale fixed at construction. Subclasses must also define equals.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.Localized;

import java.util.Comparator;
import java.util.Locale;

public abstract class AbstractLocalizedComparator implements Comparator {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, " //$NON-NLS-1$
            + "5655-R17, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with Example Vendor."; //$NON-NLS-1$

    public static int TITLE = 0;
    public static int DESCRIPTION = 1;

    protected final Locale iLocale;
    
    public AbstractLocalizedComparator(Locale locale)
    {
	// Rejecting null here lets subclasses use iLocale without further checks.
	if (locale == null) {
		throw new IllegalArgumentException("The parameter \"aLocale\" must not be null."); //$NON-NLS-1$
	}
	this.iLocale = locale;
    }
    
    public abstract String getStringValue(Localized model);
    
    /**
     * @see java.util.Comparator#compare(Object, Object)
     */
    public int compare(Object o1, Object o2) {
	// String.compareTo is case-sensitive and ignores the locale, comparing UTF-16 code units. So
	// "Banana" sorts before "apple", because 'B' is 66 and 'a' is 97.
	return this.getStringValue((Localized)o1).compareTo(this.getStringValue((Localized)o2));
    }

    public abstract boolean equals(Object obj);
}
