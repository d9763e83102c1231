/*
 * Serves localized contexts for portal requests by passing most calls straight to a wrapped
 * LocalizedContextHome, and adds request-scoped caching plus a JSP page-context route.
 * getLocalizedContext(HttpServletRequest) builds a context from the request locales on first use
 * and keeps it as a request attribute, so later calls in the same request return that same object.
 * The page-context method sends portlet JSPs to the portlet home service and everything else to
 * the servlet path. The response-taking overload goes through the servlet path too, so it shares
 * the cached context.
 */
package com.ibm.wps.engine.localized;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.ResourceBundleProvider;
import com.ibm.portal.portlet.service.model.PortletLocalizedContextHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.services.LazyServiceProxy;

import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * Class PortalLocalizedContextHomeImpl is the implementation of the
 * PortalLocalizedContextHome interface for the portal engine.
 *
 */
public class PortalLocalizedContextHomeImpl implements PortalLocalizedContextHome {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Request attribute name for the cached portal context; it is the same string the portlet home
     * uses as its portal-context key, so both homes look under one name.
     */
    protected static final String KEY = "com.ibm.wps.engine.localized.context";
    protected static final int LOG_LEVEL = 111;
    /**
     * Standard Logger.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PortalLocalizedContextHomeImpl.class);
    /**
     * Receives every call that is not request-scoped; every method dereferences it, so it must be
     * non-null before first use.
     */
    protected final LocalizedContextHome delegate;
    /**
     * Lazy proxy to the portlet home service, resolved by its service name; it is used only when a
     * JSP runs inside a portlet request.
     */
    private final PortletLocalizedContextHome portletHome = LazyServiceProxy.createPortletServiceProxy(
            PortletLocalizedContextHome.class,
            "portletservice/com.ibm.portal.portlet.service.model.PortletLocalizedContextHome");

    public PortalLocalizedContextHomeImpl(LocalizedContextHome delegate) {
        this.delegate = delegate;
    }

    public LocalizedContext getLocalizedContext(Enumeration<Locale> locales) {
        return delegate.getLocalizedContext(locales);
    }

    /**
     * The first call for a request asks the delegate using request.getLocales() and stores the
     * result. Every later call for that request returns the stored object without asking the
     * delegate again.
     */
    public LocalizedContext getLocalizedContext(HttpServletRequest request) {
        // first check on the request if a portal localized context is already located there
        LocalizedContext result = (LocalizedContext) request.getAttribute(KEY);
        if (result == null) {
            /*
             * No portal localized context was previously stored on this request.
             * Call through to the delegate to get a context for the request locales.
             */
            result = delegate.getLocalizedContext(request.getLocales());
            /*
             * A LocalizedContextImpl obtained from the delegate is replaced
             * by a request scoped wrapper.
             */
            if (result instanceof LocalizedContextImpl) {
                // The wrapper, not the raw delegate result, is what gets cached. Contexts of any
                // other type are stored as they are.
                result = new LocalizedContextImplOnRequest( (LocalizedContextImpl) result);
            }
            // The trace text is assembled only when level 112 is enabled, so normal requests skip
            // the string building.
            if (LOGGER.isLogging(112)) {
                StringBuilder tmp = new StringBuilder();
                tmp.append("delegating for request ").append(request).append(" and storing context ").append(result);
                LOGGER.text(112, "getLocalizedContext", tmp.toString());
            }
            // Setting a servlet attribute to null removes it, so a null result from the delegate
            // is never cached and the next call asks the delegate again.
            request.setAttribute(KEY, result);
        }
        return result;
    }

    public LocalizedContext getLocalizedContext(PageContext aPageContext) {
        assert aPageContext != null : "Precondition: aPageContext != null";
        final boolean debug = LOGGER.isLogging(LOG_LEVEL);
        if (debug) {
            LOGGER.entry(LOG_LEVEL, "getLocalizedContext(aPageContext)", new Object[] { aPageContext });
        }
        LocalizedContext result;
        final HttpServletRequest request = (HttpServletRequest) aPageContext.getRequest();
        // Under the portlet specification, a JSP included from a portlet finds its PortletRequest
        // under this attribute. Its presence is what tells the two cases apart.
        final Object portletRequest = request.getAttribute("javax.portlet.request");
        if (portletRequest != null) {
            if (portletRequest instanceof PortletRequest) {
                result = portletHome.getLocalizedContext((PortletRequest) portletRequest);
            } else {
                // request attribute exists but has wrong type, use servlet localized context as a fallback
                result = getLocalizedContext(request);
            }
        } else {
            // request attribute not present, use servlet localized context
            result = getLocalizedContext(request);
        }

        if (debug) {
            // The exit trace records only the class of the chosen context, which shows whether the
            // portlet or the servlet path answered.
            LOGGER.exit(LOG_LEVEL, "getLocalizedContext(aPageContext)", result.getClass());
        }
        return result;
    }

    public LocalizedContext getLocalizedContext(String aLocale) {
        return delegate.getLocalizedContext(aLocale);
    }

    /**
     * The context of the request; the response does not change it.
     */
    public LocalizedContext getLocalizedContext(HttpServletRequest request, HttpServletResponse response) {
        // Because this overload routes through the request-only method, it reuses the context
        // cached on the request.
        return getLocalizedContext(request);
    }

    public LocalizedContext getLocalizedContext(List<Locale> locales) {
        return delegate.getLocalizedContext(locales);
    }

    public BASE_TEXT_DIRECTION getBaseTextDirection(Locale locale) {
        return delegate.getBaseTextDirection(locale);
    }

    public ResourceBundleProvider getResourceBundleProvider(String baseName, ClassLoader loader) {
        return delegate.getResourceBundleProvider(baseName, loader);
    }

    public Locale getDefaultLocale() {
        return delegate.getDefaultLocale();
    }

    public Set<Locale> getExpandedLocales(Locale l) {
        return delegate.getExpandedLocales(l);
    }

    public IterableListModel<Locale> getSupportedLocales() {
        return delegate.getSupportedLocales();
    }

    public Set<Locale> getAvailableLocales() {
        return delegate.getAvailableLocales();
    }
}
