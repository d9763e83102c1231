package com.ibm.wps.state.preprocessors.locale;

import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.locale.LocaleAccessorController;
import com.ibm.portal.state.accessors.locale.LocaleAccessorFactory;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.engine.LocaleModifier;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.Properties;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Takes care of the cookie support for saving the locale in the Portal State
 * Manager.
 * 
 */
public class CookieSupportedLanguagePreProcessor implements PreProcessor, Initializable
{
    /*
     * Static initialisation
     */

    private static final String CLASS_NAME = CookieSupportedLanguagePreProcessor.class.getName();

    /**
     * Uses java.util.logging, unlike the logout subclass, which uses the portal logger.
     */
    private static final Logger logger = Logger.getLogger(CLASS_NAME);

    /**
     * Properties are read under the class name plus a dot, for example
     * "com.ibm.wps.state.preprocessors.locale.CookieSupportedLanguagePreProcessor.cookie.maxage".
     */
    private static final String    PROPERTIES_PREFIX            = CLASS_NAME + ".";

    /**
     * The logout filter finds the cookie to clear through this same name.
     */
    private static final String LANGUAGE_COOKIE_NAME = "com.ibm.wps.state.preprocessors.locale.LanguageCookie";

    private static final String LANGUAGE_COOKIE_LIFETIME_PROPERTY = "cookie.maxage";

    /*
     * Static initialisation
     */

    /*
     * Member variables
     */

    private PortalStateManagerServiceHome stateManagerServiceHome;

    private int cookieLifetimeInSeconds;

    /*
     * Member variables
     */

    /*
     * Object methods
     */

    /**
     * Constructs a <code>CookieSupportedLanguagePreProcessor</code>.
     */
    public CookieSupportedLanguagePreProcessor()
    {
        super();
    }

    /*
     * Object methods
     */

    /*
     * Implementation of the 'Initializable' interface
     */

    /**
     * Initialises the pre-processor. Derives the following information from the
     * given parameter. <table border="1" summary="">
     * <thead>
     * <tr>
     * <th>Property</th>
     * <th>Description</th>
     * </tr>
     * </thead> <tbody>
     * <tr>
     * <td><code>cookie.maxage</code></td>
     * <td>The lifetime (in seconds) of the language cookie</td>
     * </tbody>
     * </table>
     * 
     * @param properties
     *            {@link Properties} containing configuration properties.
     * @throws InvalidPropertyException
     *             if a given property is not accepted by the initializable
     *             class
     * @throws MissingPropertyException
     *             if a required property is not defined
     * @throws SelectorException
     *             if an exception occurs when setting the properties
     */
    @Override
    public void init(Properties properties) throws InvalidPropertyException, MissingPropertyException, SelectorException
    {
        // Trace entry
        if (logger.isLoggable(Level.FINE))
            logger.entering(CLASS_NAME, "init", properties);
        // Collect parameters of interest
        Properties preProcessorProperties = properties.getSubSet(PROPERTIES_PREFIX);
        // The default applies when the property is absent: -1, a session cookie.
        String maxageString = preProcessorProperties.getString(LANGUAGE_COOKIE_LIFETIME_PROPERTY, Integer
                .toString(-1));
        // A non-numeric value makes parseInt throw NumberFormatException, which leaves init. Zero
        // makes every cookie written later expire at once. A negative value, including the default
        // -1, gives a cookie that lasts only for the browser session.
        int maxage = Integer.parseInt(maxageString);
        // Remember maximum age of the cookie
        this.cookieLifetimeInSeconds = maxage;
        // Trace
        if (logger.isLoggable(Level.FINE))
            logger
                    .logp(
                            Level.FINE,
                            CLASS_NAME,
                            "init",
                            "Cookie lifetime set to {0} seconds. (Negative values cause cookies to be deleted when browser session ends.)",
                            Integer.valueOf(maxage));
        // Retrieve the home interface for the state manager service
        if (this.stateManagerServiceHome == null)
        {
            // The lookup is done once. Later init calls keep a home that was already found. On a
            // NamingException only a log entry is written and the home stays null, so process then
            // skips all locale handling.
            try
            {
                InitialContext ctx = new InitialContext();
                this.stateManagerServiceHome = (PortalStateManagerServiceHome) ctx
                        .lookup("portal:service/state/PortalStateManager");
            } catch (NamingException ne)
            {
                logger.logp(Level.SEVERE, CLASS_NAME, "init",
                        "Cannot get a reference to the PortalStateManagerService home interface.", ne);
            }
        }
        // Trace exit
        if (logger.isLoggable(Level.FINE))
            logger.exiting(CLASS_NAME, "init");
    }

    /*
     * Implementation of the 'Initializable' interface
     */

    /*
     * Implementation of the 'PreProcessor' interface
     */

    /**
     * Processes a request. Saves the locale from the cookie to the
     * PortalStateManagerService, writes an update or any new locale into the
     * cookie.
     * 
     * @param request
     *            the servlet request
     * @param response
     *            the servlet response
     * @param stateHolderController
     *            the state holder controller to process the request.
     * @throws PreProcessorException
     *             if the preprocessing operation of the implementing class
     *             fails
     */
    @Override
    public void process(HttpServletRequest request, HttpServletResponse response,
            StateHolderController stateHolderController) throws PreProcessorException
    {
        // Trace entry
        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASS_NAME, "process");
        // Retrieve the locale information from cookie
        Cookie cookie = getLanguageCookie(request);
        // Trace cookie information if any
        if (logger.isLoggable(Level.FINEST))
        {
            if (cookie != null)
                logger.logp(Level.FINEST, CLASS_NAME, "process", "Cookie information received:\n{0}",
                        formatCookie(cookie));
            else
                logger.logp(Level.FINEST, CLASS_NAME, "process", "No cookie information received.");
        }
        // Prepare access to portal state manager service
        PortalStateManagerService stateManagerService = null;
        // Declared outside the try so the finally block can dispose whatever was acquired before a
        // failure.
        LocaleAccessorController localeAccessorController = null;
        // Proceed with this pre-processor only if the home interface has been
        // well defined
        if (this.stateManagerServiceHome != null)
        {
            try
            {
                // Retrieve the portal state manager service
                stateManagerService = this.stateManagerServiceHome.getPortalStateManagerService(request, response);
                // Retrieve the accessor factory to be used to access the state
                // data
                LocaleAccessorFactory localeAccessorFactory;
                localeAccessorFactory = stateManagerService
                        .getAccessorFactory(LocaleAccessorFactory.class);
                // Get a controller to access locale data
                localeAccessorController = localeAccessorFactory.getLocaleAccessorController(stateHolderController);
                // Read locale data from state
                Locale stateLocale;
                // May be null when the state holds no locale. Null versus non-null picks between
                // writing the cookie and reading it.
                stateLocale = localeAccessorController.getLocale();
                // Trace read operation
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASS_NAME, "process",
                            "Locale information retrieved from state object: {0}", stateLocale);
                // Check the cookie
                if (cookie == null)
                {
                    // Check whether there is state data at all
                    if (stateLocale != null)
                    {
                        // Save existing state information to cookie
                        Cookie newCookie;
                        // The value is Locale.toString(), for example "de_DE" for Locale.GERMANY.
                        // It is read back through LocaleUtils.parseLocale on later requests.
                        newCookie = new Cookie(LANGUAGE_COOKIE_NAME, stateLocale.toString());
                        newCookie.setMaxAge(this.cookieLifetimeInSeconds);
                        // Path "/" sends the cookie with every request path. The logout filter
                        // relies on the same path to clear it.
                        newCookie.setPath("/");
                        response.addCookie(newCookie);
                        // Trace the newly created cookie
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASS_NAME, "process", "Added cookie to the response.\n{0}",
                                    formatCookie(newCookie));
                    }
                } else
                {
                    // Convert cookie to locale
                    Locale cookieLocale;
                    // When the state also has a locale, the state wins and the parsed value is
                    // used only for comparison.
                    cookieLocale = LocaleUtils.parseLocale(cookie.getValue());
                    // Check whether there is state data
                    if (stateLocale != null)
                    {
                        // Remember this locale in cookie
                        if (!stateLocale.equals(cookieLocale))
                        {
                            // Re-set the cookie
                            cookie.setValue(stateLocale.toString());
                            // A cookie taken from the request carries only its name and value, so
                            // max age and path have to be set again. Otherwise the re-sent cookie
                            // would get browser defaults.
                            cookie.setMaxAge(this.cookieLifetimeInSeconds);
                            cookie.setPath("/");
                            // Sent only when the state locale differs from the cookie, so
                            // unchanged requests add no Set-Cookie header.
                            response.addCookie(cookie);
                            // Trace the re-set of the cookie
                            if (logger.isLoggable(Level.FINEST))
                                logger.logp(Level.FINEST, CLASS_NAME, "process",
                                        "Cookie updated and re-added to response.\n{0}", formatCookie(cookie));
                        }
                    } else
                    {
                        // Apply the cookie locale to request, response and
                        // state
                        if (request instanceof LocaleModifier)
                        {
                            // With no locale in the state, the cookie locale is applied to the
                            // request (only if it allows changes), the response and the state. The
                            // cookie itself is not rewritten.
                            if (logger.isLoggable(Level.FINEST))
                                logger.logp(Level.FINEST, CLASS_NAME, "process", "Set new locale {0} to request.",
                                        cookieLocale);
                            ((LocaleModifier) request).setLocale(cookieLocale);
                        }
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASS_NAME, "process", "Set new locale {0} to response.",
                                    cookieLocale);
                        response.setLocale(cookieLocale);
                        if (logger.isLoggable(Level.FINEST))
                            logger.logp(Level.FINEST, CLASS_NAME, "process", "Set new locale {0} to state.",
                                    cookieLocale);
                        // From here on the state carries the cookie's locale, so later reads
                        // through this state see a non-null locale.
                        localeAccessorController.setLocale(cookieLocale);
                    }
                }
            } catch (StateException e)
            {
                // Logged and not rethrown, so the request goes on without locale handling and
                // PreProcessorException is never thrown here.
                logger.logp(Level.SEVERE, CLASS_NAME, "process",
                        "An exception occurred when retrieving the locale information from the state object.", e);
            } finally
            {
                // The controller comes from the service's factory, so it is disposed before the
                // service. Each is disposed only if it was obtained.
                if (localeAccessorController != null)
                    localeAccessorController.dispose();
                if (stateManagerService != null)
                    stateManagerService.dispose();
            }
        } else
        {
            // Without a home the request is served with no cookie work, and this is visible only
            // at FINER.
            if (logger.isLoggable(Level.FINER))
                logger
                        .logp(Level.FINER, CLASS_NAME, "process",
                                "Cannot process due to missing reference to PortalStateManagerService home interface");
        }
        // Trace exit
        if (logger.isLoggable(Level.FINEST))
            logger.exiting(CLASS_NAME, "process");
    }

    /*
     * Implementation of the 'PreProcessor' interface
     */

    /**
     * Retrieves the language cookie.
     * 
     * @param request
     *            HTTP request that possibly contains the language cookie.
     * @return The language cookie (if any) or <code>null</code> if none
     *         has been found.
     */
    Cookie getLanguageCookie(HttpServletRequest request)
    {
        // Initialise result
        Cookie result = null;
        // Retrieve cookies from request
        Cookie[] cookies = request.getCookies();
        // Search for language cookie if any
        if (cookies != null)
        {
            // Loop over all cookies
            for (int i = 0; i < cookies.length; i++)
            {
                // Check current cookie
                if (LANGUAGE_COOKIE_NAME.equals(cookies[i].getName()))
                {
                    // Found the language state cookie, use this one
                    result = cookies[i];
                    // Consider the search completed
                    break;
                }
            }
        }
        // Done
        return result;
    }

    /*
     * Auxiliary methods
     */

    /**
     * Returns a string representation of the specified cookie.
     * 
     * @param cookie
     *            the cookie
     * @return a string representation of the cookie.
     */
    static String formatCookie(Cookie cookie)
    {
        // Prepare result
        StringBuilder result = new StringBuilder(75);
        // Build string
        result.append("\tCookie name:    ").append(cookie.getName()).append('\n');
        // The value is traced in full. Attributes that are null, such as comment or domain, print
        // as "null".
        result.append("\t       value:   ").append(cookie.getValue()).append('\n');
        result.append("\t       comment: ").append(cookie.getComment()).append('\n');
        result.append("\t       domain:  ").append(cookie.getDomain()).append('\n');
        result.append("\t       path:    ").append(cookie.getPath()).append('\n');
        result.append("\t       max age: ").append(cookie.getMaxAge()).append('\n');
        result.append("\t       secure:  ").append(cookie.getSecure()).append('\n');
        result.append("\t       version: ").append(cookie.getVersion());
        // Done
        return result.toString();
    }

    /*
     * Auxiliary methods
     */
}
