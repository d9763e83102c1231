/*
 * Gives one portlet request its localized context by wrapping a portal LocalizedContext, which
 * answers all locale negotiation and title or description lookups for portal objects. On top of
 * that it adds the portlet's own resource bundle, whose base name and class loader are read once
 * in the constructor from the portlet window's servlet definition. The four portlet information
 * values, and any other key, are read from that bundle and returned as entries that pair the
 * bundle's locale with the string. When no bundle name is set or the key is absent, these lookups
 * return null. KEY is the request attribute under which the portlet home caches one instance per
 * portlet request.
 */
package com.ibm.wps.engine.localized;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.ResourceBundleProvider;
import com.ibm.portal.portlet.service.model.PortletLocalizedContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LazyPortalLocalizedContextHome;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.util.StringUtils;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.portlet.PortletRequest;
import javax.portlet.UnavailableException;

/**
 * An implementation of {@link PortletLocalizedContext}.
 *
 */
public class PortletLocalizedContextImpl implements PortletLocalizedContext {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * PortletLocalizedContextHomeImpl reads and writes this attribute name to reuse an instance
     * within a request.
     */
    public static final String KEY = PortletLocalizedContextImpl.class.getName();

    /**
     * The logging level used by this class.
     */
    protected static final int LOG_LEVEL = 111;
    /**
     * Standard Logger.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletLocalizedContextImpl.class);
    /**
     * The portal localized context that this implementation is using as its
     * delegate.
     */
    private final LocalizedContext delegate;
    /**
     * Source of getObjectID() and of the servlet definition read in the constructor.
     */
    private final PortletWindow pw;
    /**
     * May be null or empty when the portlet declares no bundle. In that case getResourceBundle()
     * throws and the portlet information getters return null.
     */
    private final String resourceBundleName;
    /**
     * The classloader.
     */
    private ClassLoader bundleLoader;

    /**
     * All bundle data is captured here, so one instance reflects the portlet definition as it was
     * when the request began. The assertions only run when assertions are enabled.
     */
    public PortletLocalizedContextImpl(PortletRequest aReq, LocalizedContext aDelegate) {
        assert aReq != null : "Precondition violated: aReq != null";
        assert aDelegate != null : "Precondition violated: aDelegate != null";

        final boolean debug = LOGGER.isLogging(LOG_LEVEL);
        if (debug) {
            LOGGER.entry(LOG_LEVEL, "PortletLocalizedContextImpl(aReq, aDelegate)");
        }

        this.delegate = aDelegate;

        // The window comes from the portal's internal form of the request, which PortletUtils
        // obtains from the portlet request.
        this.pw = PortletUtils.getInternalRequest(aReq).getPortletWindow();
        assert pw != null : "Postcondition: pw != null";
        final ServletDefinition servletDef = pw.getPortletDefinition().getServletDefinition();
        assert servletDef != null : "Postcondition: servletDef != null";
        this.resourceBundleName = servletDef.getResourceBundleName();
        try {
            // When the web application's loader is unavailable, bundleLoader stays null and every
            // later bundle lookup passes that null loader on to the delegate.
            this.bundleLoader = servletDef.getWebApplicationDefinition().getClassLoader();
        } catch (UnavailableException e) {
            // the bundle loader stays unset
            if (debug) {
                // The failure is recorded only when tracing at LOG_LEVEL is on; otherwise
                // construction just continues.
                LOGGER.text(100, "PortletLocalizedContextImpl(aReq, aDelegate)", "Class loader is unavailable.", e);
            }
        }
        if (debug) {
            LOGGER.text(LOG_LEVEL, "PortletLocalizedContextImpl(aReq, aDelegate)", "Resourcebundle: [{0}].", new Object[] { this.resourceBundleName });
        }
        if (debug) {
            LOGGER.exit(LOG_LEVEL, "PortletLocalizedContextImpl(aReq, aDelegate)");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.LocalizedContext#getDefaultLocale()
     */
    public Locale getDefaultLocale() {
        // This method and the locale, title and description methods below pass through to the
        // portal delegate unchanged. Only the bundle methods and getObjectID() use portlet data.
        return delegate.getDefaultLocale();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.LocalizedContext#getDescription(com.ibm.portal.Localized)
     */
    public String getDescription(Localized aObject) {
        return delegate.getDescription(aObject);
    }

    public ObjectID getObjectID() {
        // Identifies the portlet window, not the page or the portal context.
        return pw.getObjectID();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.LocalizedContext#getPreferredLocale(java.lang.Iterable)
     */
    public Locale getPreferredLocale(Iterable<Locale> aProcessedRange) {
        return delegate.getPreferredLocale(aProcessedRange);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.LocalizedContext#getPreferredLocale(java.util.Iterator)
     */
    public Locale getPreferredLocale(Iterator<Locale> aLocales) {
        return delegate.getPreferredLocale(aLocales);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.LocalizedContext#getPreferredLocale(com.ibm.portal.ListModel)
     */
    public Locale getPreferredLocale(ListModel<Locale> aLocales) {
        return delegate.getPreferredLocale(aLocales);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.LocalizedContext#getPreferredLocales(java.lang.Iterable)
     */
    public List<Locale> getPreferredLocales(Iterable<Locale> aPreferred) {
        return delegate.getPreferredLocales(aPreferred);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.LocalizedContext#getPreferredLocales(java.util.Iterator)
     */
    public List<Locale> getPreferredLocales(Iterator<Locale> aLocales) {
        return delegate.getPreferredLocales(aLocales);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.LocalizedContext#getPreferredLocales(com.ibm.portal.ListModel)
     */
    public List<Locale> getPreferredLocales(ListModel<Locale> aLocales) {
        return delegate.getPreferredLocales(aLocales);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.LocalizedContext#getPreferredSupportedLocale()
     */
    public Locale getPreferredSupportedLocale() {
        return delegate.getPreferredSupportedLocale();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.LocalizedContext#getPreferredSupportedLocales()
     */
    public List<Locale> getPreferredSupportedLocales() {
        return delegate.getPreferredSupportedLocales();
    }

    /**
     * A bundle name that passes the non-empty check is looked up through the delegate with the web
     * application's loader. Any other name ends in a MissingResourceException whose class name and
     * key are empty strings.
     */
    public ResourceBundle getResourceBundle() {
        if (StringUtils.isStringNonEmpty(resourceBundleName)) {
            return delegate.getResourceBundle(resourceBundleName, bundleLoader);
        } else {
            // getPortletInfo catches this exception and turns it into a null result.
            throw new MissingResourceException("Can't find bundle for the portlet", "", "");
        }
    }

    /**
     * This lookup goes to the global LazyPortalLocalizedContextHome rather than the wrapped
     * context. Unlike getResourceBundle(), it does not check the bundle name first.
     */
    public ResourceBundleProvider getResourceBundleProvider() {
        // the portlet's bundle from the loader of its web application, as getResourceBundle() reads it
        return LazyPortalLocalizedContextHome.SINGLETON.getResourceBundleProvider(resourceBundleName, bundleLoader);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.LocalizedContext#getResourceBundle(java.lang.String)
     */
    public ResourceBundle getResourceBundle(String aBaseName) {
        // Searches the caller's base name with the portlet's web-application loader instead of the
        // caller's own class loader.
        return delegate.getResourceBundle(aBaseName, bundleLoader);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.LocalizedContext#getResourceBundle(java.lang.String, java.lang.ClassLoader)
     */
    public ResourceBundle getResourceBundle(String aBaseName, ClassLoader aLoader) {
        // The caller's loader is passed on unchanged, for bundles outside the portlet's web
        // application.
        return delegate.getResourceBundle(aBaseName, aLoader);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.LocalizedContext#getSupportedLocales()
     */
    public IterableListModel<Locale> getSupportedLocales() {
        return delegate.getSupportedLocales();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.LocalizedContext#getTitle(com.ibm.portal.Localized)
     */
    public String getTitle(Localized aObject) {
        return delegate.getTitle(aObject);
    }

    public Map.Entry<Locale, String> getLocalizedTitle(Localized aObject) {
        return delegate.getLocalizedTitle(aObject);
    }

    public Map.Entry<Locale, String> getLocalizedDescription(Localized aObject) {
        return delegate.getLocalizedDescription(aObject);
    }

    public Locale[] toArray() {
        return delegate.toArray();
    }

    public Iterator<Locale> iterator() {
        return delegate.iterator();
    }

    /**
     * This getter and the three after it read the bundle under the standard portlet-info keys:
     * title, short title, keywords and description.
     */
    public Map.Entry<Locale, String> getLocalizedTitle() {
        return getPortletInfo("javax.portlet.title");
    }

    public Map.Entry<Locale, String> getLocalizedShortTitle() {
        return getPortletInfo("javax.portlet.short-title");
    }

    public Map.Entry<Locale, String> getLocalizedKeywords() {
        return getPortletInfo("javax.portlet.keywords");
    }

    public Map.Entry<Locale, String> getLocalizedDescription() {
        return getPortletInfo("javax.portlet.description");
    }

    /**
     * A portlet information value (title, short title, keywords, description) from the portlet's
     * resource bundle under its standard key, with the locale of the bundle it came from; null if
     * the portlet has no bundle or the bundle lacks the key.
     */
    public Map.Entry<Locale, String> getLocalizedString(String key) {
        // Any key is accepted, not only the four standard ones, and it goes through the same
        // bundle-and-null handling.
        return getPortletInfo(key);
    }

    /**
     * The bundle is fetched again on every call; nothing is cached here. For example, an empty
     * resourceBundleName makes getResourceBundle() throw, the catch returns null, and
     * getLocalizedTitle() therefore returns null.
     */
    private Map.Entry<Locale, String> getPortletInfo(String key) {
        try {
            final ResourceBundle bundle = getResourceBundle();
            // The entry's locale is the one the bundle reports, which can differ from the
            // requested locale. ResourceBundle.getString throws MissingResourceException for an
            // absent key, so the catch below covers both an absent bundle and an absent key.
            return new AbstractMap.SimpleImmutableEntry<Locale, String>(bundle.getLocale(), bundle.getString(key));
        } catch (MissingResourceException e) {
            // Null means the value is unavailable; callers must check for it instead of expecting
            // an exception.
            return null;
        }
    }
}
