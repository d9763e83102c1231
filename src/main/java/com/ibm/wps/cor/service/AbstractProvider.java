/*
 * Resolves an API object of type T for a request context by choosing one of three backing
 * services: a portal service for servlet contexts, a portlet service for standard portlet
 * contexts, and a legacy portlet service for contexts from the com.ibm.wps.resolver package. The
 * constructor builds all three service references once through LazyServiceProxy, and every later
 * call shares them. getInstance(Context) picks the service and the matching request and response
 * pair. It then hands them to one of three abstract overloads, each of which a subclass implements
 * to pull T out of that service.
 */
package com.ibm.wps.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.services.LazyServiceProxy;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Provider for an api object, taken from the portal, portlet or legacy portlet service depending on the context
 */
public abstract class AbstractProvider<T, PORTAL, PORTLET extends PortletService, LEGACY extends org.apache.jetspeed.portlet.service.PortletService>
        implements DebugParser {

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String            LOG_CLASS = AbstractProvider.class.getCanonicalName();
    private static final Level             LOG_LEVEL = Level.FINER;
    private static final Logger            LOGGER    = Logger.getLogger(LOG_CLASS);

    /**
     * Set once in the constructor; in getInstance each is passed only to the overload whose
     * context type matches, and all three are written by the debug dump.
     */
    private final LEGACY legacyPortletService;
    private final PORTAL portalService;
    private final PORTLET portletService;

    /**
     * The portal and portlet services are created from a class plus a JNDI name, while the legacy
     * service gets its class alone, so subclasses supply three classes but only two JNDI strings.
     */
    protected AbstractProvider(final Class<PORTAL> aPortalServiceClass,
                               final String aPortalServiceJndi,
                               final Class<PORTLET> aPortletServiceClass,
                               final String aPortletServiceJndi,
                               final Class<LEGACY> aLegacyServiceClass) {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "AbstractProvider(aPortalServiceClass, aPortalServiceJndi, aPortletServiceClass, aPortletServiceJndi, aLegacyServiceClass, aLegacyServiceJndi)", new Object[]{aPortalServiceClass, aPortalServiceJndi, aPortletServiceClass, aPortletServiceJndi, aLegacyServiceClass});
        }

        portletService = LazyServiceProxy.createPortletServiceProxy(aPortletServiceClass, aPortletServiceJndi);
        portalService = LazyServiceProxy.createServiceProxy(aPortalServiceClass, aPortalServiceJndi);
        legacyPortletService = LazyServiceProxy.createLegacyPortletServiceProxy(aLegacyServiceClass);

        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "AbstractProvider(aPortalServiceClass, aPortalServiceJndi, aPortletServiceClass, aPortletServiceJndi, aLegacyServiceClass, aLegacyServiceJndi)");
        }
    }

    @Override
    public XMLReader getDumpReader(final Map aContext) {
        // Each dump writes the three service references under the labels portalService,
        // portletService and legacyService, in that order.
        return new DebugParserBase(this, aContext) {
            @Override
            public void dump(final Object aContext)
            throws SAXException, IOException {
                dumpObject("portalService", portalService);
                dumpObject("portletService", portletService);
                dumpObject("legacyService", legacyPortletService);
            }
        };
    }

    /**
     * Precondition: aCtx is not null. With assertions off, a null context fails with a
     * NullPointerException from getClass, either in the entry log or in the final else branch.
     */
    protected final T getInstance(final Context aCtx)
    throws Exception {
        assert aCtx != null;

        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) {
            LOGGER.entering(LOG_CLASS, "getInstance(aCtx)", new Object[]{aCtx.getClass()});
        }

        final T result;

        // The checks run in this order, so a context that is both a ServletContext and a
        // PortletContext goes to the portal service. For example, a ServletContext hands its HTTP
        // request and response to the PORTAL overload.
        if (aCtx instanceof ServletContext) {
            final ServletContext ctx = (ServletContext) aCtx;
            result = getInstance(portalService, ctx.getRequest(), ctx.getResponse());
        } else if (aCtx instanceof PortletContext) {
            final PortletContext ctx = (PortletContext) aCtx;
            result = getInstance(portletService, ctx.getRequest(), ctx.getResponse());
        } else if (aCtx instanceof com.ibm.wps.resolver.PortletContext) {
            final com.ibm.wps.resolver.PortletContext ctx = (com.ibm.wps.resolver.PortletContext) aCtx;
            result = getInstance(legacyPortletService, ctx.getRequest(), ctx.getResponse());
        } else {
            // Any other context type is rejected, with its class name as the only message text.
            throw new IllegalStateException(aCtx.getClass().getCanonicalName());
        }

        // With assertions enabled, a null returned by a subclass overload fails here; otherwise
        // the null reaches the caller as is.
        assert result != null;
        if (isLoggable) {
            LOGGER.exiting(LOG_CLASS, "getInstance(aCtx)", result);
        }
        return result;
    }

    /**
     * Called only for a com.ibm.wps.resolver.PortletContext, with the legacy service and that
     * context's request and response.
     */
    @Deprecated
    protected abstract T getInstance(final LEGACY aProvider, final PortletRequest aRequest, final PortletResponse aResponse)
    throws Exception;

    protected abstract T getInstance(final PORTAL aProvider, final HttpServletRequest aRequest, final HttpServletResponse aResponse)
    throws Exception;

    protected abstract T getInstance(final PORTLET aProvider, final javax.portlet.PortletRequest aRequest, final javax.portlet.PortletResponse aResponse)
    throws Exception;

    @Override
    public String toString() {
        return Helper.toString(this);
    }
}
