package com.ibm.wps.util;

import com.ibm.portal.Localized;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;

import java.util.Locale;

/**
 * Maps a locale to a {title, description} pair read from one fixed Localized. Either element may
 * be null.
 */
public class TitleDescriptionOperator implements Functional.UnaryOperator<Locale, String[]> {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final Localized delegate;

    public TitleDescriptionOperator(Localized delegate) {
        this.delegate = delegate;
    }

    /**
     * Called for each entry in the {@link Locale} domain.
     * 
     * @see com.ibm.utilities.collections.stl.Functional.UnaryOperator#unFct(java.lang.Object)
     */
    public String[] unFct(Locale value) throws StlException {
        // Evaluate title and description.
        String title = delegate.getTitle(value);
        String description = delegate.getDescription(value);

        // Build pair.
        String[] result = new String[2];
        // Index 0 holds the title and index 1 the description; callers read the pair by position.
        result[0] = title;
        result[1] = description;

        // This may return null references to indicate that there is no
        // localization.
        return result;
    }

}
