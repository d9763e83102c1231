/*
 * Builds a two-element array of a Localized element's title and description for one locale, with
 * the element passed on each call instead of stored, so one shared instance serves every element.
 */
package com.ibm.wps.util;

import com.ibm.portal.Localized;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;

import java.util.Locale;

public class TitleDescriptionOperatorFlyweight
        implements
        Functional.UnaryOperatorFlyweight<Locale, Object[], Localized> {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The class keeps no instance fields, so this one instance can serve all callers.
     */
    public final static TitleDescriptionOperatorFlyweight SINGLETON = new TitleDescriptionOperatorFlyweight();

    public Object[] unFct(Locale value, Localized domainElement) throws StlException {
        // Evaluate title and description.
        String title = domainElement.getTitle(value);
        String description = domainElement.getDescription(value);

        // Build pair.
        Object[] result = new Object[2];
        // Index 0 holds the title and index 1 the description, and either may be null.
        result[0] = title;
        result[1] = description;

        // This may return null references to indicate that there is no
        // localization.
        return result;
    }
}
