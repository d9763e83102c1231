/*
 * Extends the locale accessor with a setter, so callers can change the stored locale as well as
 * read it.
 */
package com.ibm.wps.state.accessors.locale;

import java.util.Locale;

public interface LocaleAccessorController extends LocaleAccessor
{
    void setLocale(Locale aLocale);
}
