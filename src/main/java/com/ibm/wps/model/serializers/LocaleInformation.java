/*
 * Extended by the HTML serializers so that callers can pass them a locale.
 */
package com.ibm.wps.model.serializers;

import java.util.Locale;

public interface LocaleInformation
{
    void setLocale(Locale aLocale);
}
