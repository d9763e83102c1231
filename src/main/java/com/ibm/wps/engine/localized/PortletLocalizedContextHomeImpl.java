package com.ibm.wps.engine.localized;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.ResourceBundleProvider;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.model.PortletLocalizedContext;
import com.ibm.portal.portlet.service.model.PortletLocalizedContextHome;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.state.services.LazyServiceProxy;

import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.prefs.Preferences;

import javax.portlet.MimeResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletRequest;
import javax.portlet.UnavailableException;

/**
 * Class PortletLocalizedContextHomeImpl is the implementation of the
 * PortletLocalizedContextHome interface.
 *
 */
public class PortletLocalizedContextHomeImpl implements PortletLocalizedContextHome, PortletServiceProvider {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Key that is used to cache the localized context once it has been retrieved
     * for a request. 
     */
    private static final String KEY_PORTAL_CTX = "com.ibm.wps.engine.localized.context";
    /**
     * This key is separate from KEY_PORTAL_CTX, so the portlet context and the portal context it
     * wraps are cached side by side on one request.
     */
    private static final String KEY_PORTLET_CTX = PortletLocalizedContextImpl.KEY;
    protected static final int LOG_LEVEL = 111;
    /**
     * Standard Logger.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletLocalizedContextHomeImpl.class);
    /**
     * Not final because init replaces it. An instance made with the no-argument constructor has no
     * delegate until init runs.
     */
    protected LocalizedContextHome delegate;

    /**
     * Constructs a <code>PortletLocalizedContextHomeImpl</code> whose delegate
     * is set by {@link #init(Preferences)}.
     */
    public PortletLocalizedContextHomeImpl() {}

    /**
     * Constructs a <code>PortletLocalizedContextHomeImpl</code> that delegates to
     * the specified {@link LocalizedContextHome} implementation.
     *
     * @param delegate the <code>LocalizedContextHome</code> delegate; must not
     * be <code>null</code>
     */
    public PortletLocalizedContextHomeImpl(LocalizedContextHome delegate) {
        // Not checked here. A null delegate fails only when a delegating method is called.
        this.delegate = delegate;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.LocalizedContextHome#getLocalizedContext(java.util.Enumeration)
     */
    public LocalizedContext getLocalizedContext(Enumeration<Locale> range) {
        return delegate.getLocalizedContext(range);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.portlet.service.model.PortletLocalizedContextHome#getLocalizedContext(javax.portlet.PortletRequest)
     */
    public PortletLocalizedContext getLocalizedContext(PortletRequest request) {
        final boolean debug = LOGGER.isLogging(LOG_LEVEL);
        if (debug) {
            LOGGER.entry(LOG_LEVEL, "getLocalizedContext(aRequest)");
        }
        // Cached per request under KEY_PORTLET_CTX. A value of another type stored under that key
        // fails the cast with a ClassCastException.
        PortletLocalizedContext result = (PortletLocalizedContext) request.getAttribute(KEY_PORTLET_CTX);
        if (result == null) {
            // The portal context is resolved first and cached under KEY_PORTAL_CTX on its own. The
            // constructor asserts that it is non-null.
            result = new PortletLocalizedContextImpl(request, getPortalLocalizedContext(request));
            /*
             * The PortletLocalizedContextImpl instance will be stored as a request
             * attribute for later retrieval.
             */
            request.setAttribute(KEY_PORTLET_CTX, result);
        } else {
            if (debug) {
                LOGGER.text(LOG_LEVEL, "getLocalizedContext(aRequest)", "Using a cached [{0}].", new Object[] { PortletLocalizedContext.class });
            }
        }
        if (debug) {
            LOGGER.exit(LOG_LEVEL, "getLocalizedContext(aRequest)");
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.LocalizedContextHome#getLocalizedContext(java.lang.String)
     */
    public LocalizedContext getLocalizedContext(String locale) {
        return delegate.getLocalizedContext(locale);
    }

    /**
     * The context of the portlet request; the response does not change it.
     */
    public PortletLocalizedContext getLocalizedContext(PortletRequest request, MimeResponse response) {
        return getLocalizedContext(request);
    }

    public LocalizedContext getLocalizedContext(List<Locale> locales) {
        return delegate.getLocalizedContext(locales);
    }

    public BASE_TEXT_DIRECTION getBaseTextDirection(Locale locale) {
        return delegate.getBaseTextDirection(locale);
    }

    /*
     * Retrieves the portal localized context stored as request attribute or 
     * creates one using the delegate.
     * This method is also available in a similar
     * form in the PortalLocalizedContextHome implementation. Changes to the 
     * implementation of this method should be kept in sync with that one.
     */
    private LocalizedContext getPortalLocalizedContext(PortletRequest aRequest) {

        // Setting a null portlet request attribute removes it. So a null context from the delegate
        // is not cached, and the delegate is asked again on the next call.
        LocalizedContext result = (LocalizedContext) aRequest.getAttribute(KEY_PORTAL_CTX);

        if (result == null) {
            /*
             * No portal localized context was previously stored on this request.
             * Call through to the delegate to get a context for the request locales.
             */
            result = delegate.getLocalizedContext(aRequest.getLocales());

            /*
             * A LocalizedContextImpl obtained from the delegate is replaced
             * by a request scoped wrapper.
             */
            if (result instanceof LocalizedContextImpl) {
                // Wrapped before storing, so later lookups under KEY_PORTAL_CTX on this request
                // get the wrapper.
                result = new LocalizedContextImplOnRequest( (LocalizedContextImpl) result);
            }

            /*
             * The context will be stored as a request
             * attribute for later retrieval. 
             */
            if (LOGGER.isLogging(112)) {
                StringBuilder tmp = new StringBuilder();
                tmp.append("delegating for request ").append(aRequest).append(" and storing context ").append(result);
                LOGGER.text(112, "getLocalizedContext", tmp.toString());
            }
            aRequest.setAttribute(KEY_PORTAL_CTX, result);
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.portlet.service.model.PortletLocalizedContextHome#getResourceBundleProvider(javax.portlet.PortletConfig)
     */
    public ResourceBundleProvider getResourceBundleProvider(PortletConfig aConfig) throws UnavailableException {
        final boolean debug = LOGGER.isLogging(LOG_LEVEL);
        if (debug) {
            LOGGER.entry(LOG_LEVEL, "getResourceBundleProvider(config)", new Object[] { aConfig });
        }
        // The bundle name and class loader come from the servlet definition of the portlet behind
        // aConfig. An UnavailableException from getClassLoader propagates to the caller, whereas
        // PortletLocalizedContextImpl catches it and carries on without a loader.
        final ServletDefinition servletDef = PortletUtils.getInternalConfig(aConfig).getPortletDefinition().getServletDefinition();
        assert servletDef != null : "Precondition violated: servletDef != null";
        final String baseName = servletDef.getResourceBundleName();
        final ClassLoader loader = servletDef.getWebApplicationDefinition().getClassLoader();
        final ResourceBundleProvider result = delegate.getResourceBundleProvider(baseName, loader);
        if (debug) {
            LOGGER.exit(LOG_LEVEL, "getResourceBundleProvider(config)");
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.portlet.service.model.PortletLocalizedContextHome#getResourceBundleProvider(java.lang.String, java.lang.ClassLoader)
     */
    public ResourceBundleProvider getResourceBundleProvider(String baseName, ClassLoader loader) {
        return delegate.getResourceBundleProvider(baseName, loader);
    }

    // from PortletServiceProvider
    /**
     * Nothing to release: the home holds only its delegate.
     */
    public void destroy() {
    }

    public void init(Preferences servicePreferences) throws PortletServiceUnavailableException {
        final boolean debug = LOGGER.isLogging(LOG_LEVEL);
        if (debug) {
            LOGGER.entry(LOG_LEVEL, "init(servicePreferences)", new Object[] { servicePreferences });
        }
        // Replaces any delegate given to the constructor with a proxy for the portal home service.
        // Every delegating method goes through that proxy afterwards.
        this.delegate = LazyServiceProxy.createServiceProxy(PortalLocalizedContextHome.class,
                "portal:service/model/PortalLocalizedContextHome");
        assert delegate != null : "Postcondition: delegate != null";
        if (debug) {
            LOGGER.exit(LOG_LEVEL, "init(servicePreferences)");
        }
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
