package com.ibm.wps.portletservice.authentication.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.WpsException;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.util.ExceptionUtils;

import java.util.Locale;

/**
 * Root of all exceptions that may occur during login.
 * <p>
 * The general layout of this exception hierarchy is as follows:
 * <ul>
 *   <li>LoginException encloses all other exceptions specific to the authentication process</li>
 *   <li>AuthenticationException covers all exceptions that occur while handling an authentication request</li>
 *   <ul>
 *     <li>AuthenticationFailedException</li>
 *     <li>PasswordInvalidException</li>
 *     <li>UserIDInvalidException</li>
 *   </ul>
 *   <li>PortletLoginDisabledException</li>
 *   <li>SessionTimeOutException is thrown if the session has expired.</li>
 *   <li>SystemLoginException</li>
 *   <li>UserAlreadyLoggedInException</li>
 * </ul>
 */
public abstract class LoginException extends Exception implements Localized
{
    /** The wrapped portal exception, if any. */
    private WpsException wpsException;

    /**
     * Constructor without parameter.
     *
     */
    protected LoginException()
    {
        // With no cause there is no wrapped portal exception, so the title and description are
        // null and the locales are an empty list.
        super();
    }

    /**
     * Constructor with a Throwable argument.
     * 
     * @param throwable the cause of this exception
     */
    protected LoginException(Throwable throwable)
    {
        super(throwable);

        // Only a WpsException cause supplies localized texts. Any other cause, or a null one,
        // makes the lookups below return null or empty.
        if (throwable instanceof WpsException)
        {
            wpsException = (WpsException)throwable;
        }
        else
        {
            wpsException = null;
        }
    }

    /**
     * Question a localized exception whether it knows a title in a given locale
     * which is suitable for presentation to the user.
     *
     * @param locale 
     * @return case of success, the title in this exception's resource bundle
     *         for the given locale, null otherwise.
     */
    public String getTitle(Locale locale)
    {
        String wpsExceptionTitle = null;
        if (wpsException != null)
        {
            // The title comes only from the wrapped exception; this class has no resource bundle
            // of its own.
            wpsExceptionTitle = wpsException.getTitle(locale);
        }
        return wpsExceptionTitle;
    }

    /**
     * Question a localized exception whether it knows a description in a given
     * locale which is suitable for presentation to the administrator.
     *
     * @param locale 
     * @return case of success, the description in this exception's resource
     *         bundle for a given locale, null otherwise.
     */
    public String getDescription(Locale locale)
    {
        // The same rule applies as for the title: without a wrapped WpsException the result is
        // null.
        String wpsExceptionDescription = null;
        if (wpsException != null)
        {
            wpsExceptionDescription = wpsException.getDescription(locale);
        }
        return wpsExceptionDescription;
    }

    /**
     * Retrieve the list of locales which this exception has a translation in.
     *
     * @return the locales; an empty list if there is no wrapped portal exception.
     */
    public ListModel getLocales()
    {
        ListModel wpsExceptionLocales = (ListModel) ListModelHelper.EMPTY_LIST;
        if (wpsException != null)
        {
            // Any wrapped exception yields the common locale list from ExceptionUtils, not a list
            // taken from the wrapped exception.
            wpsExceptionLocales = ExceptionUtils.getLocales();
        }
        return wpsExceptionLocales;
    }
}
