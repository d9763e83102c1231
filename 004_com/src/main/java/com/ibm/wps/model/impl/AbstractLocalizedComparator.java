package com.ibm.wps.model.impl;

import com.ibm.portal.Localized;

import java.util.Comparator;
import java.util.Locale;

/**
 * Comparator used to sort Localized objects according to a localized string value in locale specified in 
 * instantiation.
 * If requested locale is null throws IllegalArgumentException.
 */
public abstract class AbstractLocalizedComparator implements Comparator {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Title sort marker.
     */
    public static int TITLE = 0;
    /**
     * Description sort marker.
     */    
    public static int DESCRIPTION = 1; 
    
    /**
     * Never null, because the constructor rejects a null locale.
     */
    protected final Locale iLocale;

    /**
     * Constructs comparator for given locale
     * @param aLocale locale used in comparison
     */
    public AbstractLocalizedComparator(Locale aLocale) {
        // The locale is checked first, so no instance ever exists with a null locale.
        super();
        if (aLocale == null) throw new IllegalArgumentException("The parameter \"aLocale\" must not be null." );
        this.iLocale = aLocale;
    }
    
    /**
     * Returns actual text to be used in comparing. Actual comparing will be done using text in given
     * locale. 
     * 
     * @param obj object whose value is retrieved
     * @return String String value of the given object
     */
    public abstract String getStringValue(Localized obj);
    
    /**
     * This method compares its two arguments for order.  Returns a negative integer,
     * zero, or a positive integer as the first argument is less than, equal to, or
     * greater than the second. 
     * 
     * @param one 
     * @param two 
     * @return int an int containing less than, equal to, or greater than
     */
    public int compare(Object one, Object two){
        // Both arguments must be Localized, or ClassCastException is thrown.
        String a = getStringValue((Localized)one);
        String b = getStringValue((Localized)two);
        // String.compareTo orders by UTF-16 code units, not by locale collation. So "Zebra" sorts
        // before "apple", because 'Z' is 90 and 'a' is 97. A null value for the first argument
        // throws NullPointerException.
        return a.compareTo(b);
    }
    
    /**
     * Checks if string value used in comparisons equals with string value of other object.
     * @param other other object
     * @return true if strings used for comparisons are equal
     */
    public abstract boolean equals(Object other);
}
