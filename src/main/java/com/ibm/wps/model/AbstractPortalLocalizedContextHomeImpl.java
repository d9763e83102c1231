/*
 * Implements the portal localized context home by passing every call, with its arguments
 * unchanged, to the home that the subclass's getDelegate returns, and giving back that home's
 * result. It holds no state of its own. getDelegate is called again on each call, so a subclass
 * may hand out a different home at any time. If getDelegate returns null, each method throws a
 * NullPointerException.
 */
package com.ibm.wps.model;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.ResourceBundleProvider;

import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * A portal localized context home that hands every call on to the home its subclass supplies.
 */
public abstract class AbstractPortalLocalizedContextHomeImpl implements PortalLocalizedContextHome {

    /**
     * @return the home the calls go to
     */
    protected abstract PortalLocalizedContextHome getDelegate();

    /**
     * Arguments reach the delegate unchecked, null included; its result or exception comes back
     * unchanged.
     */
    public LocalizedContext getLocalizedContext(final HttpServletRequest request, final HttpServletResponse response) {
        return getDelegate().getLocalizedContext(request, response);
    }

    public LocalizedContext getLocalizedContext(final HttpServletRequest request) {
        return getDelegate().getLocalizedContext(request);
    }

    public LocalizedContext getLocalizedContext(final PageContext pageContext) {
        return getDelegate().getLocalizedContext(pageContext);
    }

    public LocalizedContext getLocalizedContext(final String requiredLocale) {
        return getDelegate().getLocalizedContext(requiredLocale);
    }

    /**
     * Java picks the list or enumeration overload at compile time, and each is sent to the
     * delegate's matching overload.
     */
    public LocalizedContext getLocalizedContext(final List<Locale> requiredLocales) {
        return getDelegate().getLocalizedContext(requiredLocales);
    }

    public LocalizedContext getLocalizedContext(final Enumeration<Locale> requiredLocales) {
        return getDelegate().getLocalizedContext(requiredLocales);
    }

    public Locale getDefaultLocale() {
        return getDelegate().getDefaultLocale();
    }

    /**
     * The set is the delegate's own object, returned here without a copy.
     */
    public Set<Locale> getAvailableLocales() {
        return getDelegate().getAvailableLocales();
    }

    public IterableListModel<Locale> getSupportedLocales() {
        return getDelegate().getSupportedLocales();
    }

    public Set<Locale> getExpandedLocales(final Locale locale) {
        return getDelegate().getExpandedLocales(locale);
    }

    /**
     * BASE_TEXT_DIRECTION is resolved through the implemented interface, not declared here.
     */
    public BASE_TEXT_DIRECTION getBaseTextDirection(final Locale locale) {
        return getDelegate().getBaseTextDirection(locale);
    }

    public ResourceBundleProvider getResourceBundleProvider(final String resourceId, final ClassLoader classLoader) {
        return getDelegate().getResourceBundleProvider(resourceId, classLoader);
    }
}
