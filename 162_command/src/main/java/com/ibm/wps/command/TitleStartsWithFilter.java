package com.ibm.wps.command;

import java.util.Locale;

/**
 * Command objects that implement this interface should allow to filter the
 * result set based on the title of the resource.
 *
 *  
 */

public interface TitleStartsWithFilter {
    /**
     * Sets the filter information and activates the filter. The caller of this
     * method is responsible for providing the correct string.
     * 
     * @param pattern
     *            the pattern that should be used for the filter. The search is
     *            case insensitive.
     * @param locale
     *            the locale that should be used to get the title information.
     */
    public void setTitleStartsWith(String pattern, Locale locale);

    /* module-ID */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, "
        + "and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved."
        + " US Government Users Restricted Rights - Use, "
        + "duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";
}
