package com.ibm.wps.state.accessors.locale;

import com.ibm.portal.state.accessors.Accessor;

import java.util.Locale;

/**
 * Accessor for the locale stored in the navigational state.
 */

public interface LocaleAccessor extends Accessor
{
    /**
     * Null when there is no locale node, or its value is null or empty.
     */
    Locale getLocale();
}
