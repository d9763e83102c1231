/*
 * Chooses a locale for a Localized object, or fails with LocaleSelectionStrategyException, and
 * lists the locales it prefers in priority order.
 */
package com.ibm.wps.services.queryservice;

import com.ibm.portal.Localized;

import java.util.List;
import java.util.Locale;

public interface LocaleSelectionStrategy
{
    public Locale getLocale(Localized localized) throws LocaleSelectionStrategyException;

    public List getPrioritizedLocales();
}
