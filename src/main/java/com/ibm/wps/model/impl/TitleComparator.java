/*
 * Orders Localized objects by their title in a fixed locale, supplying the title as the string the
 * inherited comparator compares. Equality and hash code depend only on that locale.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.Localized;

import java.util.Locale;

public class TitleComparator extends AbstractLocalizedComparator
{
    public TitleComparator(Locale locale)
    {
        super(locale);
    }
    /* (non-Javadoc)
     * @see com.ibm.wps.model.impl.AbstractLocalizedComparator#getStringValue(com.ibm.portal.Localized)
     */
    public String getStringValue(Localized localized)
    {
        // Uses the locale given at construction, not the caller's.
        return localized.getTitle(iLocale);
    }
    /**
     * Two TitleComparators are equal when their locales are equal.
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof TitleComparator)) return false;
        Locale other = ((TitleComparator) o).iLocale;
        // A null locale is handled on both sides, e.g. two comparators built with null are equal,
        // and both hash to 0, consistent with equals.
        return iLocale == null ? other == null : iLocale.equals(other);
    }

    public int hashCode()
    {
        return iLocale == null ? 0 : iLocale.hashCode();
    }
}
