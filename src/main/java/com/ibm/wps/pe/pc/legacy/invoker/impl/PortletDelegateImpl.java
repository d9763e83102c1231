/*
 * Adapts one legacy portlet to the container's dispatch calls. dispatch reads the method id and
 * the request objects from thread attributes, refreshes the portlet config, initializes the
 * portlet once, runs the interceptor's preService, and then hands a Context either to the portlet
 * filter chain or straight to _dispatch. _dispatch calls initConcrete once for each distinct
 * PortletSettings and then picks the portlet callback by method id. The current PortletSettings
 * live in a per-thread holder that getPortletSettings reads, because the settings reach this class
 * through thread attributes rather than parameters. destroy calls destroyConcrete for each
 * recorded settings object in the order they were first seen, then destroys the portlet with the
 * config saved at initialization.
 */
package com.ibm.wps.pe.pc.legacy.invoker.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.SPIPortletInterceptorImpl;
import com.ibm.wps.pe.pc.legacy.cache.CacheSupport;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.legacy.impl.PortletConfigImpl;
import com.ibm.wps.pe.pc.legacy.impl.PortletDelegate;
import com.ibm.wps.pe.pc.legacy.impl.PortletSessionData;
import com.ibm.wps.pe.pc.legacy.services.PortletFilter;
import com.ibm.wps.pe.pc.legacy.services.PortletFilterService;
import com.ibm.wps.pe.util.ThreadAttributesManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletPageListener;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSessionListener;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletTitleListener;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.pluto.om.common.Language;
import org.apache.pluto.om.portlet.PortletDefinition;

/**
 * This is a link between the Container and Portlets. It works much like an interceptor, 
 * with addition to the portlet engine specs. It also supports the WPS specific portlet
 * interfaces.
 */
public class PortletDelegateImpl implements PortletDelegate
{
    /**
     * System property key that fixSystemProperties removes once the portlet's init has returned.
     */
    private static final String COMMONS_LOGGING_PROPERTY = "org.apache.commons.logging.LogFactory";

    /**
     * The logger.
     */
    private static final Logger logger = LogManager
                    .getLogManager()
                    .getLogger(
                               PortletDelegateImpl.class);

    /**
     * The underlying portlet.
     */
    private final Portlet portlet;

    /**
     * The interceptor supporting WPS interfaces.
     */
    private final SPIPortletInterceptorImpl interceptor;

    /**
     * Indicates whether the portlet is initialized.
     */
    private boolean initialized = false;

    /**
     * We hold on to the portlet config.
     */
    private PortletConfig portletConfig = null;

    /**
     * This is a list of all PortletSettings which are already used to call METHOD_PORTLET_INIT_CONCRETE. 
     * These PortletSettings will be used to later call METHOD_PORTLET_DESTROY_CONCRETE once the portlet is destroyed.
     */
    private Collection concretePortletSettings = new ArrayList();

    /**
     * Holds the PortletSettings of the current thread.
     */
    private PortletSettingsThreadContainer portletSettingsThreadContainer = new PortletSettingsThreadContainer();

    /**
     * The Constructor.
     * @param portlet the portlet to delegate to
     */
    public PortletDelegateImpl(final Portlet portlet)
    {
        this.portlet = portlet;
        // The interceptor wraps the same portlet instance and is used for preService on every
        // non-logout request and for event handling in _dispatch.
        this.interceptor = new SPIPortletInterceptorImpl(portlet);
    }

    /**
     * Data is handshaked via the ThreadLocal because of interface restrications.
     * Here we give access to this data.
     * 
     * @see com.ibm.wps.pe.pc.legacy.impl.PortletDelegate#getPortletSettings()
     */
    public PortletSettings getPortletSettings()
    {
        // Returns whatever logoutPortlet, _dispatch or destroy last stored on the calling thread;
        // on a thread where nothing was stored it returns null.
        return portletSettingsThreadContainer.getSettings();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.impl.PortletDelegate#getId(javax.servlet.http.HttpServletRequest)
     */
    public String getId(final HttpServletRequest request)
    {
        // The id is computed entirely by CacheSupport from the servlet request and the wrapped
        // portlet.
        return CacheSupport.getId(request, portlet);
    }

    /**
     * Dispatches the request to the portlet, through the portlet filters unless they are disabled.
     */
    public void dispatch(
                         final HttpServletRequest request,
                         final HttpServletResponse response) throws ServletException, IOException
    {
        if (logger.isLogging(112))
            logger.entry(112, "dispatch");
        try
        {

            // The method id must already be set as a thread attribute; if it is missing, intValue
            // throws a NullPointerException, which the RuntimeException handler below rethrows as
            // a ServletException.
            final Integer methodIdObject = (Integer)ThreadAttributesManager
                            .getAttribute("org.apache.jetspeed.portlet.Portlet.METHOD_ID");
            final int methodId = methodIdObject.intValue();

            // Logout is handled without initializing the portlet.
            if (methodId == 125)
            {
                // Logout skips updatePortletConfig and initialize, so a portlet that was never
                // initialized can still receive a logout call.
                logoutPortlet();
                return;
            }

            // Order is important here as we need to have a
            // portlet config set up before we initialize.
            this.updatePortletConfig();
            // After the first successful call initialize returns at once, so later requests only
            // refresh the proxied servlet config and context.
            this.initialize();

            // preService runs before any filter and before the portlet is reached.
            interceptor.preService(request, response);

            // The context starts with the portlet request and response from thread attributes; a
            // filter may replace both through callPortlet before _dispatch reads them.
            final Context filterContext = new Context(methodId, (PortletRequest)ThreadAttributesManager
                            .getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETREQUEST"),
                                                      (PortletResponse)ThreadAttributesManager
                                                                      .getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETRESPONSE"),
                                                      request,
                                                      response);

            final Boolean useFilters = (Boolean)ThreadAttributesManager
                            .getAttribute("org.apache.jetspeed.portlet.spi.Constants.USE_PORTLETFILTERS");

            if (logger.isLogging(112))
                logger.text(112, "dispatch", "useFilters: " + useFilters);

            // A missing USE_PORTLETFILTERS attribute counts as true, so filters are on by default
            // and only an explicit Boolean.FALSE bypasses them.
            if (useFilters == null || useFilters.booleanValue())
            {
                // The filter chain receives the context; apart from the direct call below, the
                // only route from here to the portlet is Context.callPortlet.
                PortletFilter.doFilter(filterContext);
            }
            else
            {
                _dispatch(filterContext);
            }
        }
        catch (final RuntimeException rex)
        {
            // Catch Runtime Exceptions here and throw nice ones.
            if (logger.isLogging(110))
            {
                // Only unchecked exceptions are logged and wrapped here; ServletException,
                // IOException and the checked portlet exceptions propagate unchanged.
                logger.message(110, "dispatch",
                               PortletContainerMessages.PORTLET_ERROR_OCCURED_2, new Object[]
                               {
                                               portlet, rex
                                                               .getMessage()
                               }, rex);
            }
            // Throw rather a slick servlet exception.
            throw new ServletException(rex);
        }
        // The exit trace is skipped both on the logout early return and when an exception leaves
        // the method.
        if (logger.isLogging(112))
            logger.exit(112, "dispatch");
    }

    /**
     * @throws PortletException
     */
    private void logoutPortlet() throws PortletException
    {
        if (logger.isLogging(112))
            logger.text(112, "dispatch", "Calling METHOD_PORTLET_LOGOUT ...");

        // Portlets that do not implement PortletSessionListener receive nothing on logout.
        if (portlet instanceof PortletSessionListener)
        {
            final PortletSession portletSession = (PortletSession)ThreadAttributesManager
                            .getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETSESSION");
            final PortletSettings portletSettings = (PortletSettings)ThreadAttributesManager
                            .getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETSETTINGS");

            // The settings are stored first so that getPortletSettings, called on this thread
            // during logout, returns them.
            portletSettingsThreadContainer.setSettings(portletSettings);
            ((PortletSessionListener)portlet).logout(portletSession);
            if (logger.isLogging(112))
                logger.text(112, "dispatch", "METHOD_PORTLET_LOGOUT called.");
        }
    }

    /**
     * Initializes the portlet once.
     * @throws UnavailableException
     */
    private synchronized void initialize() throws UnavailableException
    {
        // The synchronized method plus this flag make init run once even when first requests
        // arrive concurrently; if init throws, the flag stays false and the next request tries
        // again.
        if (initialized)
            return;
        if (logger.isLogging(112))
            logger.entry(112, "initialize");
        final ServletConfig config = portlet.getServletConfig();
        // The portlet instance is registered under its servlet context and servlet name before
        // init is called.
        PortletSessionData.setPortletInstance(config.getServletContext(),
                                              config.getServletName(), portlet);
        // Try to read portletConfig from thread local.
        final PortletConfig portletConfig = (PortletConfig)ThreadAttributesManager
                        .getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG");
        // A missing config makes initialization fail with UnavailableException before the portlet
        // is touched.
        if (portletConfig == null)
        {
            throw new UnavailableException("No PortletConfig provided.");
        }
        // Kept so that destroy can pass the same config to the portlet's destroy method.
        this.portletConfig = portletConfig;
        if (logger.isLogging(112))
            logger.text(112, "dispatch", "Calling METHOD_PORTLET_INIT ...");
        portlet.init(portletConfig);

        // Removes the commons logging factory system property.
        fixSystemProperties();
        // The flag is set only after init and the property cleanup have both completed.
        initialized = true;
        if (logger.isLogging(112))
            logger.exit(112, "initialize");
    }

    /**
     * Removes the commons logging LogFactory system property, if set.
     */
    private void fixSystemProperties()
    {
        if (logger.isLogging(112))
            logger.entry(112, "fixSystemProperties");
        // Any Throwable, such as a SecurityException from a restricted property API, is logged and
        // swallowed so that the cleanup never makes initialization fail.
        try
        {
            final String logProp = System.getProperty(COMMONS_LOGGING_PROPERTY);
            if (logProp != null)
            {
                if (logger.isLogging(112))
                    logger.text(112, "fixSystemProperties", "Removing system property " + COMMONS_LOGGING_PROPERTY);
                // The key is removed from the live Properties object, which is then installed
                // again as the system properties.
                final Properties props = System.getProperties();
                props.remove(COMMONS_LOGGING_PROPERTY);
                System.setProperties(props);
            }
        }
        catch (final Throwable t)
        {
            if (logger.isLogging(110))
                logger.text(110, "fixSystemProperties", "Exception ocurred", t);
        }
        if (logger.isLogging(112))
            logger.exit(112, "fixSystemProperties");
    }

    /**
     * The servlet config needs to be updated.
     * @return the updated portlet config
     * @throws UnavailableException
     */
    private PortletConfig updatePortletConfig() throws UnavailableException
    {
        // The cast requires the container's PortletConfigImpl; any other type throws
        // ClassCastException, which dispatch turns into a ServletException.
        final PortletConfigImpl portletConfig = (PortletConfigImpl)ThreadAttributesManager
                        .getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG");
        if (portletConfig == null)
        {
            throw new UnavailableException("No PortletConfig provided.");
        }
        // Runs on every request, unlike initialize, so the config and its context always proxy the
        // portlet's current servlet config and servlet context.
        portletConfig.setProxiedServletConfig(portlet.getServletConfig());
        portletConfig.getPortletContextImpl().setProxiedServletContext(
                                                                       portlet.getServletConfig()
                                                                                       .getServletContext());

        return portletConfig;
    }

    /**
     * Invokes the portlet for the request described by the context. Filters reach
     * this method through Context.callPortlet.
     * 
     * @param context the filter context
     * @throws PortletException
     * @throws IOException
     */
    private void _dispatch(final PortletFilterService.Context context)
                    throws PortletException, IOException
    {
        if (logger.isLogging(112))
            logger.entry(112, "_dispatch");

        // The mode attribute is stored only when the context carries a portlet request.
        if (context.getPortletRequest() != null)
            ThreadAttributesManager.setAttribute("com.ibm.wps.portletcontainer.Portlet.Mode",
                            context.getPortletRequest().getMode());
        final HttpServletRequest request = context.getServletRequest();

        // The method id is read again from thread attributes rather than from
        // context.getMethodId().
        final Integer methodIdObject = (Integer)ThreadAttributesManager
                        .getAttribute("org.apache.jetspeed.portlet.Portlet.METHOD_ID");
        final int methodId = methodIdObject.intValue();

        // Methods 206 and 208 go straight to the interceptor.
        if (methodId != 206 && methodId != 208)
        {
            // These may be request and response objects that a filter substituted through
            // callPortlet.
            final PortletRequest portletRequest = context.getPortletRequest();
            final PortletResponse portletResponse = context.getPortletResponse();

            // Store the request in the ThreadAttributesManager.
            ThreadAttributesManager.setAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETREQUEST", portletRequest);

            // Initialize concrete if needed.
            final PortletSettings portletSettings = portletRequest.getPortletSettings();
            // Stored per thread so that getPortletSettings, called from inside the portlet
            // callbacks below, returns this request's settings.
            portletSettingsThreadContainer.setSettings(portletSettings);

            // initConcrete is called only once per PortletSettings.
            synchronized (this)
            {
                // The lock is the same one initialize holds, so initConcrete never overlaps init;
                // contains compares with equals in a linear scan, and settings are recorded only
                // after initConcrete returns, so a failed initConcrete is retried on the next
                // request.
                if (!concretePortletSettings.contains(portletSettings))
                {
                    if (logger.isLogging(112))
                        logger.text(112, "_dispatch",
                                    "Calling METHOD_PORTLET_INIT_CONCRETE ...");
                    portlet.initConcrete(portletSettings);
                    concretePortletSettings.add(portletSettings);
                }
            }

            // Unknown ids do nothing unless they fall in the event range; for example 250 reaches
            // handleEvents in the default branch, while 130 leaves the switch with no call.
            switch (methodId)
            {
            case 100:
                if (logger.isLogging(112))
                    logger.text(112, "_dispatch",
                                "Calling METHOD_INCLUDE_PORTLET_TITLE ...");
                // Portlets without PortletTitleListener get the static title from their
                // definition.
                if (portlet instanceof PortletTitleListener)
                    ((PortletTitleListener)portlet).doTitle(portletRequest,portletResponse);
                else
                    renderStaticTitle(portletRequest, portletResponse);
                break;
            case 115:
                if (logger.isLogging(112))
                    logger.text(112, "_dispatch",
                                "Calling METHOD_PORTLET_LOGIN ...");
                // Only portlets that implement PortletSessionListener receive login.
                if (portlet instanceof PortletSessionListener)
                {
                    if (logger.isLogging(112))
                        logger.text(112, "_dispatch",
                                    "METHOD_PORTLET_LOGIN called");
                    ((PortletSessionListener)portlet).login(portletRequest);
                }
                break;
            case 118:
                if (logger.isLogging(112))
                    logger.text(112, "_dispatch",
                                "Calling METHOD_PORTLET_BEGINPAGE ...");
                // Portlets that do not implement PortletPageListener are skipped for this call and
                // for the matching end-page call.
                if (portlet instanceof PortletPageListener)
                    ((PortletPageListener)portlet).beginPage(portletRequest, portletResponse);
                break;
            case 120:
                if (logger.isLogging(112))
                    logger.text(112, "_dispatch",
                                "Calling METHOD_PORTLET_SERVICE ...");
                // Every portlet is serviced directly, whatever listener interfaces it implements.
                portlet.service(portletRequest, portletResponse);
                break;
            case 122:
                if (logger.isLogging(112))
                    logger.text(112, "_dispatch",
                                "Calling METHOD_PORTLET_ENDPAGE ...");
                if (portlet instanceof PortletPageListener)
                    ((PortletPageListener)portlet).endPage(portletRequest, portletResponse);
                break;
            default:
                // Event methods are handled by the interceptor.
                if (methodId >= 200 && methodId <= 300)
                {
                    // The range is inclusive at both ends, so 200 and 300 both reach the
                    // interceptor.
                    interceptor.handleEvents(portlet, request);
                }
                break;
            }
        }
        else
        {
            // Take the settings from the thread attributes.
            final PortletSettings portletSettings = (PortletSettings)ThreadAttributesManager
                            .getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETSETTINGS");
            // For these two ids no initConcrete happens, and the settings come from the thread
            // attribute, so the portlet request is not used in this branch.
            this.portletSettingsThreadContainer.setSettings(portletSettings);
            interceptor.handleEvents(portlet, request);
        }
        if (logger.isLogging(112))
            logger.exit(112, "_dispatch");
    }

    /**
     * Part of legacy handling, portlet interface does not have to provide a "doTitle()" method.
     * 
     * @param request
     * @param response
     */
    private void renderStaticTitle(final PortletRequest request, final PortletResponse response) throws IOException
    {
        try
        {
            // The definition is reached through the internal request's portlet window and entity.
            final InternalPortletRequest ireq = PortletUtils.getInternalRequest(request);
            final PortletDefinition pdef = ireq.getPortletWindow().getPortletEntity().getPortletDefinition();
            if (logger.isLogging(112))
                logger.text(112, "renderStaticTitle", "Printing static title for "+pdef);
            
            // The title is looked up by the request's locale; when no language matches, nothing is
            // written and only a message is logged.
            final Language lang = pdef.getLanguageSet().get(request.getLocale());
            
            if (lang != null)
                response.getWriter().print(lang.getTitle());
            else
            if (logger.isLogging(110))
            {
                logger.text(110, "renderStaticTitle", "No title availabe for " + request.getLocale());
            }
        }
        catch(final ResourceDeletedException exc)
        {
            // The exception is logged and swallowed, so the title stays empty rather than the
            // request failing.
            if (logger.isLogging(110))
            {
                logger.text(110, "renderStaticTitle", "Portlet not availabe", exc);
            }
           
        }
    }

    /**
     * Destroy the portlet delegator.
     */
    public void destroy()
    {
        // Nothing to destroy if not initialized.
        if (!initialized)
            return;

        // Call destroy concrete first!
        final Iterator it = concretePortletSettings.iterator();
        // Concrete destruction follows the order in which settings were first recorded in
        // _dispatch.
        while (it.hasNext())
        {
            if (logger.isLogging(112))
                logger.text(112, "_dispatch",
                            "Calling METHOD_PORTLET_DESTROY_CONCRETE ...");
            final PortletSettings portletSettings = (PortletSettings)it.next();
            // Stored on this thread so that getPortletSettings inside destroyConcrete returns the
            // settings being destroyed.
            portletSettingsThreadContainer.setSettings(portletSettings);
            portlet.destroyConcrete(portletSettings);
        }
        // Clearing the list means a later initConcrete for the same settings would be called
        // again.
        concretePortletSettings.clear();

        // Now call destroy.
        if (logger.isLogging(112))
            logger.text(112, "_dispatch", "Calling METHOD_PORTLET_DESTROY ...");
        // Uses the config captured by initialize.
        portlet.destroy(portletConfig);
        // Release the config.
        portletConfig = null;
    }

    /**
     * The Class PortletSettingsThreadContainer. 
     * 
     * Holds the PortletSettings per thread.
     */
    private static class PortletSettingsThreadContainer extends ThreadLocal
    {

        /**
         * @return the settings of the current thread
         */
        PortletSettings getSettings()
        {
            // ThreadLocal's initial value is not overridden, so this returns null until
            // setSettings has run on the current thread.
            return (PortletSettings)super.get();
        }

        /**
         * @param settings the settings of the current thread
         */
        void setSettings(final PortletSettings settings)
        {
            // The value stays bound to the thread after the call returns and is only replaced by
            // the next setSettings on that thread.
            super.set(settings);
        }
    }

    /**
     * The Filter Service Context.
     */
    private class Context implements PortletFilterService.Context
    {

        /**
         * @param methodId
         * @param pRequest
         * @param pResponse
         * @param sRequest
         * @param sResponse
         */
        private Context(final int methodId, final PortletRequest pRequest,
                       final PortletResponse pResponse, final HttpServletRequest sRequest,
                       final HttpServletResponse sResponse)
        {
            // Fields are filled once here; only the portlet request and response change later,
            // through callPortlet.
            this.methodId = methodId;
            this.pRequest = pRequest;
            this.pResponse = pResponse;
            this.sRequest = sRequest;
            this.sResponse = sResponse;
        }

        private int methodId;

        private PortletRequest pRequest;

        private PortletResponse pResponse;

        private HttpServletRequest sRequest;

        private HttpServletResponse sResponse;

        /* (non-Javadoc)
         * @see com.ibm.wps.pe.pc.legacy.services.PortletFilterService.Context#getMethodId()
         */
        public int getMethodId()
        {
            // Fixed at construction; _dispatch does not read it and takes the id from thread
            // attributes instead.
            return methodId;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.pe.pc.legacy.services.PortletFilterService.Context#getPortletRequest()
         */
        public PortletRequest getPortletRequest()
        {
            return pRequest;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.pe.pc.legacy.services.PortletFilterService.Context#getPortletResponse()
         */
        public PortletResponse getPortletResponse()
        {
            return pResponse;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.pe.pc.legacy.services.PortletFilterService.Context#getServletRequest()
         */
        public HttpServletRequest getServletRequest()
        {
            return sRequest;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.pe.pc.legacy.services.PortletFilterService.Context#getServletResponse()
         */
        public HttpServletResponse getServletResponse()
        {
            return sResponse;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.pe.pc.legacy.services.PortletFilterService.Context#callPortlet(org.apache.jetspeed.portlet.PortletRequest, org.apache.jetspeed.portlet.PortletResponse)
         */
        public void callPortlet(final PortletRequest request, final PortletResponse response)
                        throws PortletException, IOException
        {
            // A filter can hand in wrapped or replaced objects, and _dispatch then reads them from
            // this context.
            this.pRequest = request;
            this.pResponse = response;
            // Runs on the calling thread, so the per-thread settings and thread attributes set
            // earlier in dispatch are still visible.
            _dispatch(this);
        }
    }
}
