package com.ibm.portal.state.accessors.locale;

import com.ibm.portal.state.accessors.Accessor;

import java.util.Locale;

/**
 * The LocaleAccessor allows access to the locale that is set
 * for the current request. The locale is represented by a Java
 * <code>Locale</code> object.
 *
 * @see java.util.Locale
 */
public interface LocaleAccessor extends Accessor
{
    /**
	 * Returns the <code>Locale</code> object representing the locale.
     * @return
	 *  the locale object representing the current locale for the client.
     * @see javax.servlet.http.HttpServletRequest#getLocale()
	 */
	Locale getLocale();
}
