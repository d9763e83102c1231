package com.ibm.wps.services.queryservice;

import java.util.List;
import java.util.Locale;

/**
 * A toolkit for creating LocaleSelectionStrategies.
 * 
 */

public interface LocaleSelectionStrategyFactory
{
    /**
     * Creates a format for general purpose.
     * 
     * @param availableLocales
     *            List of all available languages for a ColObj.
     */
    public LocaleSelectionStrategy getPortalDefaultLocaleSelectionStrategy(List availableLocales);

    /**
     * Creates a format for general purpose.
     * 
     * @param currentLocale
     *            current client's locale.
     */
    public LocaleSelectionStrategy getPortalDefaultLocaleSelectionStrategy(Locale currentLocale);
}
