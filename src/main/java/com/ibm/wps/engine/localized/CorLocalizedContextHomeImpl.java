/*
 * Implements the combined localized-context home by forwarding nearly every call to a general
 * LocalizedContextHome delegate. Only getLocalizedContext taking an operations-registry Context
 * branches. A servlet context goes to the portal delegate with its servlet request, and a portlet
 * context goes to the portlet delegate with its portlet request. Any other context is reduced to
 * its single locale and sent through the enumeration overload to the general delegate. The three
 * delegates are fixed at construction and never replaced.
 */
package com.ibm.wps.engine.localized;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.model.CorLocalizedContextHome;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.ResourceBundleProvider;
import com.ibm.portal.portlet.service.model.PortletLocalizedContextHome;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.SingleEnumeration;

import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CorLocalizedContextHomeImpl implements CorLocalizedContextHome {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger cLogger = LogManager.getLogManager().getLogger(CorLocalizedContextHomeImpl.class);

    /**
     * General home used for every call except the servlet and portlet branches of the Context
     * overload.
     */
    protected final LocalizedContextHome delegate;
    /**
     * Receives only the servlet request taken from a ServletContext.
     */
    protected final PortalLocalizedContextHome portalDelegate;
    /**
     * Receives only the portlet request taken from a PortletContext.
     */
    protected final PortletLocalizedContextHome portletDelegate;

    /**
     * No argument is checked; a null delegate shows up as NullPointerException only when a method
     * that uses it is called.
     */
    public CorLocalizedContextHomeImpl(final LocalizedContextHome delegate,
            final PortalLocalizedContextHome portalDelegate, final PortletLocalizedContextHome portletDelegate) {
        super();
        this.delegate = delegate;
        this.portalDelegate = portalDelegate;
        this.portletDelegate = portletDelegate;
    }

    public LocalizedContext getLocalizedContext(final Enumeration<Locale> locales) {
        return delegate.getLocalizedContext(locales);
    }

    public LocalizedContext getLocalizedContext(final String simpeObjRef) {
        return delegate.getLocalizedContext(simpeObjRef);
    }

    public LocalizedContext getLocalizedContext(final List<Locale> locales) {
        return delegate.getLocalizedContext(locales);
    }

    public BASE_TEXT_DIRECTION getBaseTextDirection(final Locale locale) {
        return delegate.getBaseTextDirection(locale);
    }

    public LocalizedContext getLocalizedContext(final Context ctx) {
        final boolean log = cLogger.isLogging(112);
        // The servlet test comes first, so a context that is both kinds is treated as a servlet
        // context; a null ctx passes neither test and throws NullPointerException at
        // ctx.getLocale().
        if (ctx instanceof ServletContext) {
            if (log) {
                cLogger.text(112, "getLocalizedContext", "Delegating with servlet request");
            }
            final ServletContext servletCtx = (ServletContext) ctx;
            return portalDelegate.getLocalizedContext(servletCtx.getRequest());
        } else if (ctx instanceof PortletContext) {
            if (log) {
                cLogger.text(112, "getLocalizedContext", "Delegating with portlet request");
            }
            final PortletContext portletCtx = (PortletContext) ctx;
            return portletDelegate.getLocalizedContext(portletCtx.getRequest());
        } else {
            if (log) {
                cLogger.text(112,
                        "getLocalizedContext",
                        "Context is neither in portlet nor in servlet context. Using fallback.");
            }
            // The fallback uses exactly one locale: a context whose locale is fr yields an
            // enumeration holding just fr, so no other client preferences take part.
            final Enumeration<Locale> fallback = new SingleEnumeration(ctx.getLocale());
            return getLocalizedContext(fallback);
        }
    }

    /**
     * Resource bundles and the default, expanded, supported and available locales are all answered
     * by the general delegate alone.
     */
    public ResourceBundleProvider getResourceBundleProvider(final String pBundleName, final ClassLoader pBundleLoader) {
        return delegate.getResourceBundleProvider(pBundleName, pBundleLoader);
    }

    public Locale getDefaultLocale() {
        return delegate.getDefaultLocale();
    }

    public Set<Locale> getExpandedLocales(final Locale locale) {
        return delegate.getExpandedLocales(locale);
    }

    public IterableListModel<Locale> getSupportedLocales() {
        return delegate.getSupportedLocales();
    }

    public Set<Locale> getAvailableLocales() {
        return delegate.getAvailableLocales();
    }

}
