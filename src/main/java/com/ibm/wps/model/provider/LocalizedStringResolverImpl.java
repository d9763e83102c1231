/*
 * Resolves titles and descriptions of localized portal objects for a given set of locales, by
 * asking a LocalizedContextHome for a context and reading from that context. A process-wide
 * instance is created on the first getInstance call from a home looked up through JNDI.
 * setInstance can install a different resolver before or after that.
 */
package com.ibm.wps.model.provider;

import com.ibm.portal.Localized;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.model.LocalizedStringResolver;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Enumeration;
import java.util.Locale;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 *
 * Implementation of {@link LocalizedStringResolver} using {@link PortalLocalizedContextHome}
 */
public class LocalizedStringResolverImpl implements LocalizedStringResolver {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Systems, "
            + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Systems Inc. "
            + "2001, 2008 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Systems Inc.";

    private final static Logger cLogger = LogManager.getLogManager().getLogger(
            LocalizedStringResolverImpl.class);

    /**
     * Shared resolver, null until getInstance or setInstance fills it. It is not final, so
     * setInstance can swap it at any time.
     */
    private static LocalizedStringResolver INSTANCE = null;

    private final LocalizedContextHome delegate;

    /**
     * @param delegate
     *            LocalizedContextHome to be used for locale lookup.
     */
    public LocalizedStringResolverImpl(LocalizedContextHome delegate) {
        // The home is kept rather than a context, so each call can build a context for the locales
        // it is given.
        this.delegate = delegate;
    }

    public static LocalizedStringResolver getInstance() {
        // Creation happens only when nothing is set; a resolver installed through setInstance is
        // returned as-is, with no JNDI lookup.
        if (INSTANCE == null) {
            try {
                PortalLocalizedContextHome home = (PortalLocalizedContextHome) new InitialContext()
                        .lookup("portal:service/model/PortalLocalizedContextHome");
                INSTANCE = new LocalizedStringResolverImpl(home);
            } catch (NamingException e) {
                // A failed JNDI lookup surfaces as an unchecked IllegalStateException. INSTANCE
                // stays null, so a later call retries the lookup.
                throw new IllegalStateException(e);
            }
            
        }
        return INSTANCE;
    }

    /**
     * Sets LocalizedStringResolver instance which is returned by
     * {@link #getInstance()} method.
     * 
     * @param resolver
     *            resolver to be returned by {@link #getInstance()}
     */
    public static void setInstance(LocalizedStringResolver resolver) {
        INSTANCE = resolver;
    }

    /**
     * @see com.ibm.portal.model.LocalizedStringResolver#getTitle(com.ibm.portal.Localized,
     *      java.util.Enumeration)
     */
    public String getTitle(Localized localized, Enumeration<Locale> locales) {
        // Each call asks the home for a fresh localized context built from these locales, then
        // reads the object's title from it.
        return this.delegate.getLocalizedContext(locales).getTitle(localized);
    }

    /**
     * @see com.ibm.portal.model.LocalizedStringResolver#getDescription(com.ibm.portal.Localized,
     *      java.util.Enumeration)
     */
    public String getDescription(Localized localized, Enumeration<Locale> locales) {
        // Descriptions follow the same path as titles, using a newly built context for the given
        // locales.
        return this.delegate.getLocalizedContext(locales).getDescription(localized);
    }
}
