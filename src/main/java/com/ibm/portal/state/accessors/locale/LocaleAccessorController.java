package com.ibm.portal.state.accessors.locale;

import java.util.Locale;

/**
 * The LocaleAccessorController allows write access to the locale
 * that is set for a certain state scope.
 * 
 * @see javax.servlet.http.HttpServletRequest#getLocale()
 */
public interface LocaleAccessorController
    extends LocaleAccessor
{
    /**
     * Sets the locale in the context of this LocaleAccessorController.
     * 
     * @param locale
     *     a <code>java.util.Locale</code> object representing the locale.
     * @see javax.servlet.http.HttpServletRequest#getLocale()
     */
    void setLocale(Locale locale);
}
