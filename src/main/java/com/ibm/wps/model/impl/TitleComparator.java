package com.ibm.wps.model.impl;

import com.ibm.portal.Localized;

import java.util.Locale;

/**
 * Orders Localized objects by their title in the locale given at construction.
 */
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
        return localized.getTitle(iLocale);
    }
    /**
     * Any two TitleComparators are equal, even when their locales differ.
     */
    public boolean equals(Object o)
    {
        return o instanceof TitleComparator;
    }
}
