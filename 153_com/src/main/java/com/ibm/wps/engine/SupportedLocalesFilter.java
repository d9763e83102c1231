package com.ibm.wps.engine;

import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.wps.util.LocaleUtils;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.Collections;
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
 * Supported locale filter - Reduce the accept language header to only the languages supported by the portal.
 */
public class SupportedLocalesFilter implements Filter {

    /**
     * The appropriate copyright notice for this class.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String LOG_CLASS = SupportedLocalesFilter.class.getName();
    
    private static final Level LOG_LEVEL = Level.FINER;
    
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Shared by all instances of the filter. init fills it, destroy clears it, and
     * getLocalizedContextHome looks it up again whenever it is null.
     */
    private static LocalizedContextHome localizedContextHome;

    private static final String KEY_HEADER_ACCEPT_LANGUAGE = "Accept-Language";

    /**
     * Default constructor.
     */
    public SupportedLocalesFilter() {
        // nothing to do
    }

    /**
     * Destroys a <code>SupportedLocalesFilter</code>.
     */
    public void destroy() {
        localizedContextHome = null;
    }

    /**
     * In case of an <code>HttpServletRequest</code> an additional supported locale reduction is processed in case if
     * supported languages. Method call will be forwarded.
     * 
     * @param aRequest the current request.
     * @param aResponse the current response.
     * @param aChain the current filter chain.
     */
    public void doFilter(ServletRequest aRequest, ServletResponse aResponse, FilterChain aChain) throws IOException, ServletException {

        final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (isLogging) {
            LOGGER.entering(LOG_CLASS, "doFilter(aRequest, aResponse, aChain)", new Object[] { aRequest.getClass(), aResponse.getClass(), aChain });
        }

        // Only HTTP requests are reduced; any other request passes through untouched.
        if (aRequest instanceof HttpServletRequest) {

            // get next request/login property info
            HttpServletRequest request = (HttpServletRequest)aRequest;
            Map.Entry<String, List<Locale>> lEntry;
            try {
                lEntry = reduce(request);
            } catch (NamingException e) {
                throw new ServletException(e);
            }
            // A null entry means no locale was removed, so the original request continues
            // unwrapped.
            if (lEntry != null) {
                // The wrapper hands the reduced locale list and a matching rebuilt Accept-Language
                // header to everything further down the chain.
                ServletRequest lSupportedLocalesRequest = new ExtendedLocaleRequest(request, lEntry.getValue(), lEntry.getKey());
                if (isLogging) {
                    LOGGER.log(LOG_LEVEL, "Using extended locales list request [{0}] and new accept header [{1}].", new Object[] { lSupportedLocalesRequest, lEntry.getKey() });
                }
                aChain.doFilter(lSupportedLocalesRequest, aResponse);
            } else {
                if (isLogging) {
                    LOGGER.log(LOG_LEVEL, "No recuction of locales processed, simply passing thru");
                }
                aChain.doFilter(aRequest, aResponse);
            }
        } else {
            if (isLogging) {
                LOGGER.log(LOG_LEVEL, "not an HttpServletRequest, simply passing thru");
            }
            aChain.doFilter(aRequest, aResponse);
        }

        if (isLogging) {
            LOGGER.exiting(LOG_CLASS, "doFilter(aRequest, aResponse, aChain)");
        }

    }

    /**
     * Reduces the request locales to the supported ones, keeping their order. Returns null when
     * every requested locale is supported, because retainAll reports a change only when something
     * was removed. If nothing remains, the portal default locale is used alone.
     */
    private Map.Entry<String, List<Locale>> reduce(HttpServletRequest aRequest) throws NamingException {

        final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (isLogging) {
            LOGGER.entering(LOG_CLASS, "reduce(aRequest)", new Object[] { aRequest.getHeader(KEY_HEADER_ACCEPT_LANGUAGE) });
        }

        Map.Entry<String, List<Locale>> lNewEntry = null;
        // getLocales yields the container default locale when the request has no Accept-Language
        // header, so the list starts non-empty.
        @SuppressWarnings("unchecked")
        List<Locale>  lLocales = Collections.<Locale> list(aRequest.getLocales());

        // prepare list of supported locales
        List<Locale> list = getLocalizedContextHome().getExpandedSupportedLocales();

        // retain all (supported) from the accept languages
        if (lLocales.retainAll(list)) {

            // at least something matched
            if (lLocales.isEmpty()) {
                // add default locale in case if no possible languages could
                // be retained.
                lLocales.add(getLocalizedContextHome().getDefaultLocale());
            }
            // Example: requested [de_CH, fr, en] with only fr and en supported leaves [fr, en],
            // and the header is rebuilt from those two.
            String newAcceptLanguage = LocaleUtils.convertToAcceptLanguageHeader(lLocales.toArray(new Locale[0]));
            lNewEntry = new AbstractMap.SimpleEntry<String, List<Locale>>(newAcceptLanguage, lLocales);
        }

        if (isLogging) {
            LOGGER.exiting(LOG_CLASS, "reduce(aRequest)", lNewEntry != null ? lNewEntry.getKey() : null);
        }

        return lNewEntry;
    }

    /**
     * Initializes <code>SupportedLocalesFilter</code>.
     * 
     * @param aConfig the configuration for this filter.
     * @throws ServletException in case if NamingException is given during initialization.
     */
    public void init(FilterConfig aConfig) throws ServletException {

        final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (isLogging) {
            LOGGER.entering(LOG_CLASS, "init(aConfig)", new Object[] { aConfig });
        }

        // lookup localized service resource
        try {
            // Looked up eagerly so that a missing JNDI binding fails init rather than the first
            // request.
            localizedContextHome = getLocalizedContextHome();
        } catch (NamingException e) {
            // we can't continue
            throw new ServletException(e);
        }

        if (isLogging) {
            LOGGER.exiting(LOG_CLASS, "init(aConfig)");
        }

    }

    /**
     * Returns the localized context home. If none has been cached, this method will query jndi to lookup the localized
     * context home.
     * 
     * @return the localized context home used by this client.
     * @throws NamingException if the lookup of the home interface fails.
     */
    protected LocalizedContextHome getLocalizedContextHome() throws NamingException {

        if (localizedContextHome == null) {

            // Get the initial context
            InitialContext icontext = null;
            try {
                // The context is closed in every case, while the looked-up home stays cached in
                // the static field.
                icontext = new InitialContext();
                this.localizedContextHome = (LocalizedContextHome)icontext.lookup("portal:service/model/PortalLocalizedContextHome");
            } finally {
                if (icontext != null)
                    icontext.close();
            }
        }

        return localizedContextHome;
    }

}
