package com.ibm.wps.engine;

import com.ibm.portal.um.Principal;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Filter to be used inside the processing filter chain, it will check
 * for user's preferred locale and set it accordingly.<br>
 * User's preferred locale is read from portal's User Management
 * and is to be put inside the Accept-Language header and avoid parsing
 * multiple locations.<br>
 * If there's no Accept-Language header, user's preferred locale is the
 * only one used, if it is set; if there's an Accept-Language header,
 * user's preferred locale is added at the beginning of the header, thus
 * it has higher priority.
 * </p>
 */
public class ExtendedLocaleFilter implements javax.servlet.Filter
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Software Ltd. - " +
            "All Rights reserved.";

    // The Accept-Language HTTP header
    private static final String KEY_HEADER_ACCEPT_LANGUAGE =
        "Accept-Language";

    // The personalization setting to read preferred Locale from user
    private static final String KEY_PREFERRED_LOCALE =
        "preferredLanguage";

    // For logging purposes
    private static final String LOG_CLASS =
        ExtendedLocaleFilter.class.getName();

    // The logging level
    private static final Level LOG_LEVEL = Level.FINER;

    // The logger object
    private static final Logger LOGGER =
        Logger.getLogger(LOG_CLASS);

    // For personalization lookup of preferred locale
    private static final List<String> PREFERRED_LOCALE =
        Arrays.asList(new String[] {KEY_PREFERRED_LOCALE});

    // The PUMA home object
    private PumaHome pumaHome;

    /**
     * @see Filter#destroy()
     */
    public void destroy()
    {
        // After destroy, doFilter must not run again until init has run, because
        // getUserPreferredLocale dereferences pumaHome.
        pumaHome = null;
    }

    /**
      * Report user's preferred locale in the Accept-Language header;
      * if user does not have a preferred Locale, the request's own
      * Accept-Language is used.
      *
      * @see Filter#doFilter(ServletRequest, ServletResponse, FilterChain)
      */
    public void doFilter(final ServletRequest aRequest,
                  final ServletResponse aResponse,
                  final FilterChain aChain)
        throws IOException, ServletException
    {
        // The level is read once per call, so every log step below agrees and no argument arrays
        // are built when logging is off.
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "doFilter(aRequest, aResponse, " +
                "aChain)",
                            new Object[] {aRequest.getClass(),
                                         aResponse.getClass(), aChain});
        }

        // Without HTTP headers there is nothing to merge, so non-HTTP requests skip the user
        // lookup and go down the chain unchanged.
        if (aRequest instanceof HttpServletRequest)
        {
            try
            {
                final HttpServletRequest req =
                    (HttpServletRequest) aRequest;
                // A null merged header means neither the request nor the user supplied a language;
                // per its contract expand then returns null and the request passes through.
                final Map.Entry e = expand(getAcceptLanguageHeader(req));
                if (e != null)
                {
                    // The list and the header string must come from the same entry, because the
                    // wrapper asserts they describe the same locales.
                    final ServletRequest request =
                        new ExtendedLocaleRequest(req,
                                                  (List) e.getValue(),
                                                  (String) e.getKey());
                    if (loggable)
                    {
                        LOGGER.log(LOG_LEVEL, "Using extended locales " +
                            "list request [{0}] and new accept header " +
                            "[{1}].", new Object[] {request, e.getKey()});
                    }
                    // Everything later in the chain sees the wrapper, so getLocale, getLocales and
                    // the Accept-Language header all reflect the user's preference.
                    aChain.doFilter(request, aResponse);
                }
                else
                {
                    if (loggable)
                    {
                        LOGGER.log(LOG_LEVEL, "No extended locales " +
                            "needed, simply passing thru");
                    }
                    aChain.doFilter(aRequest, aResponse);
                }
            }
            catch (PumaException pe)
            {
                // Only the user lookup throws PumaException, so the chain has not been invoked yet
                // when this is raised; wrapping it fits the doFilter signature.
                throw new ServletException(pe);
            }
        }
        else
        {
            if (loggable)
            {
                LOGGER.log(LOG_LEVEL, "not an HttpServletRequest, " +
                    "simply passing thru");
            }
            aChain.doFilter(aRequest, aResponse);
        }

        // No exit trace is written when an exception leaves this method.
        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "doFilter(aRequest, aResponse, " +
                "aChain)");
        }
    }

    /**
      * Expand the supplied Accept-Language header to a list of Locales
      * using {@link LocaleUtils}.
      *
      * @param anAcceptLanguage the Accept-Language header, may be
      *        <code>null</code>.
      * @return the expanded locales, as String to List mapping, if any,
      *         <code>null</code> otherwise.  The key string in returned
      *         Map.Entry is the final Accept-Language header, the value
      *         is the expanded list of Locale objects.
      */
    protected Map.Entry<String, List<Locale>> expand(final String anAcceptLanguage)
    {
    	// Call LocaleUtils expand() method.
        return LocaleUtils.expand(anAcceptLanguage);
    }

    /**
      * Extract the Accept-Language header of the given request, possibly
      * prepending personalized locale from user management (if any).
      *
      * @param aReq the request to extract the Accept-Language header from,
      *        never <code>null</code>.
      * @return the accept-language string found in supplied request and
      *         personalized database, <code>null</code> if none is found
      *         or not defined.
      * @exception PumaException if any error occurs during personalized
      *            setting fetching.
      */
    protected String getAcceptLanguageHeader(final HttpServletRequest aReq)
        throws PumaException
    {
        // Checked only when assertions are enabled; a null request would otherwise fail on the
        // header read below.
        assert aReq != null;

        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "getAcceptLanguageHeader(aReq)",
                            new Object[] {aReq.getClass()});
        }

        // Locate the headers in request, if any.
        final String header = aReq.getHeader(KEY_HEADER_ACCEPT_LANGUAGE);
        // Get personalized settings for user, if any.
        final String personalized = getUserPreferredLocale(aReq);
        // If the existing header is OK, then we may add the personalized
        // locale first, if any.
        String acceptLanguage;
        // The personalized locale is prepended without a q value, which HTTP treats as 1, so it
        // ranks first. For example, "de" plus "en-US,en;q=0.8" gives "de,en-US,en;q=0.8".
        if (StringUtils.isStringNonEmpty(header))
        {
            if (StringUtils.isStringNonEmpty(personalized))
            {
                final StringBuilder builder = new StringBuilder();
                builder.append(personalized).append(",").append(header);
                acceptLanguage = builder.toString();
            }
            else
            {
                acceptLanguage = header;
            }
        }
        else if (StringUtils.isStringNonEmpty(personalized))
        {
            // In this case just use personalized return value.
            acceptLanguage = personalized;
        }
        else
        {
            // Both sources empty: null makes doFilter pass the request through untouched.
            acceptLanguage = null;
        }

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "getAcceptLanguageHeader(aReq)",
                           acceptLanguage);
        }

        return acceptLanguage;
    }

    /**
      * Get user's preferred locale from user management system.
      *
      * @param aReq the request to get user from, never <code>null</code>.
      * @return the locale for the current user or <code>null</code> if
      *         not set.
      * @exception PumaException if any error occurs in fetching
      *            personalization setting from user management
      *            system for found user.
      */
    protected String getUserPreferredLocale(final HttpServletRequest aReq)
        throws PumaException
    {
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "getUserPreferredLocale(aReq)",
                            new Object[] {aReq.getClass()});
        }

        // Get the current user from the PUMA profile.
        final PumaProfile profile = pumaHome.getProfile();
        // With no current user the attribute lookup is skipped and null is returned, so only the
        // request's own header is used.
        final User user = profile.getCurrentUser();

        String locale = null;
        if (user != null)
        {
            if (loggable)
            {
                LOGGER.log(LOG_LEVEL, "User is [{0}]", user);
            }
            // Only the single preferredLanguage attribute is requested. Its value is cast to
            // String, so any other stored type raises ClassCastException.
            final Map idx2Val = profile.getAttributes((Principal) user,
                                                      PREFERRED_LOCALE);
            assert idx2Val != null; // Returned value is never null, even
                                    // if no attribute found.

            // Locale that we found, if any.
            locale = (String) idx2Val.get(KEY_PREFERRED_LOCALE);

            if (loggable)
            {
                LOGGER.log(LOG_LEVEL, "Locale for user [{0}] is [{1}].",
                           new Object[] {user, locale});
            }
        }
        else if (loggable)
        {
            LOGGER.log(LOG_LEVEL, "No user defined.");
        }

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "getUserPreferredLocale(aReq)",
                           locale);
        }

        return locale;
    }

    /**
     * @see Filter#init(FilterConfig)
     */
    public void init(final FilterConfig aConfig)
        throws ServletException
    {
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "init(aConfig)",
                            new Object[] {aConfig});
        }

        try
        {
            // The home is looked up once per filter instance and reused on every request. A JNDI
            // failure makes init throw, so the container does not put the filter into service.
            pumaHome = lookupPumaHome();
        }
        catch (NamingException e)
        {
            throw new ServletException(e);
        }

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "init(aConfig)");
        }
    }

    /**
     * Lookup for puma home object in this application.
     *
     * @exception NamingException in any kind of JNDI error.
     * @return the puma home.
     */
    protected PumaHome lookupPumaHome()
        throws NamingException
    {
        // Get context for locating components.
        final InitialContext initialContext = new InitialContext();
        // Find puma home using portal reserved name.
        return (PumaHome) initialContext.lookup("portal:service/" +
            "usermanagement/Puma");
    }

}
