package com.ibm.wps.model.impl;

import com.ibm.portal.Localized;

import java.util.Locale;

/**
 * This sorter class uses the title of the entries as comparison criteria.
 */
public class TitleComparator extends AbstractLocalizedComparator {

    public TitleComparator(Locale aLocale) {
        super(aLocale);
    }

    /**
     * This method returns the title of this object, that will be used instead of the object itself
     * for comparing.
     * @param anObject The object to derive a title from.
     * @return The title for the given localized object.
     */
    public String getStringValue(Localized anObject) {
        String ret;

        // The title comes from the comparator's own locale. A null title is passed through
        // unchanged for the base class to handle.
        ret = anObject.getTitle(iLocale);

        return ret;
    }

    /**
     * Checks if the Comparator equals another object.
     */
    public boolean equals(Object other) {
        // Two TitleComparators are equal when their locales are equal.
        return other instanceof TitleComparator && iLocale.equals(((TitleComparator) other).iLocale);
    }

    public int hashCode() {
        return iLocale.hashCode();
    }
}
