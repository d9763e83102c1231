/*
 * Wraps the servlet context of a legacy portlet application's web module, which
 * setProxiedServletContext must set before any of the servlet context methods runs, since each one
 * reads that field. include and getResourceAsStream first pass the path through findResource,
 * which probes markup and locale variants in the web module and falls back to the path itself;
 * includeDirect then dispatches with the portlet request, response and config published as thread
 * attributes and restores the old ones afterwards. Messages are queued on the current HTTP
 * request, and services, texts and the log come from static lookups, so they do not depend on the
 * servlet context. The remaining methods forward unchanged to the servlet context.
 */
package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.Version;
import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.pc.legacy.Constants;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletContext;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.pc.legacy.event.EventQueueManager;
import com.ibm.wps.pe.pc.legacy.factory.PortletObjectAccess;
import com.ibm.wps.pe.pc.legacy.factory.event.EventObjectAccess;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterRegistration;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRegistration;
import javax.servlet.SessionCookieConfig;
import javax.servlet.SessionTrackingMode;
import javax.servlet.descriptor.JspConfigDescriptor;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletMessage;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 * The context of a legacy portlet application. It is the servlet context of the application's
 * web module, which the portlet delegate hands in before each call, with the legacy additions:
 * views and resources chosen by the client's markup and the request's locale, texts of the
 * application's resource bundles, messages queued to other portlets, portlet services and the
 * log.
 */
public class PortletContextImpl implements PortletContext, InternalPortletContext
{
    /** The web application this context belongs to */
    private final WebApplicationDefinition webApplication;

    /** The servlet context of the application's web module */
    private ServletContext servletContext;

    /**
     * The cast fails with a ClassCastException if the definition's web application is of another
     * type.
     */
    public PortletContextImpl(PortletApplicationDefinition definition)
    {
        this((WebApplicationDefinition)definition.getWebApplicationDefinition());
    }

    public PortletContextImpl(WebApplicationDefinition webApplication)
    {
        // The servlet context stays null here, so a servlet context method called before
        // setProxiedServletContext throws a NullPointerException.
        this.webApplication = webApplication;
    }

    /**
     * Sets the servlet context of the portlet's web module; the delegate calls it before each
     * call of the portlet.
     */
    public void setProxiedServletContext(ServletContext servletContext)
    {
        // Each call replaces the field; every later method uses the last context set.
        this.servletContext = servletContext;
    }

    public ServletContext getServletContext()
    {
        // Null until the delegate has set a context.
        return servletContext;
    }

    public WebApplicationDefinition getWebApplicationDefinition()
    {
        return webApplication;
    }

    /**
     * Includes the view for the request's client markup and locale: the first of
     * <code>dir/markup/language_COUNTRY/name</code>, <code>dir/markup/language/name</code>,
     * <code>dir/markup/name</code> and <code>path</code> itself that the web module holds.
     */
    public void include(String path, PortletRequest request, PortletResponse response)
        throws PortletException, IOException
    {
        // For path /jsp/view.jsp, markup html and locale en_US the probes are
        // /jsp/html/en_US/view.jsp, /jsp/html/en/view.jsp and /jsp/html/view.jsp, and
        // /jsp/view.jsp is used when none exists.
        includeDirect(findResource(path, request.getClient(), request.getLocale()), request, response);
    }

    /**
     * Includes the resource at the given path as it is. During the include the portlet's request,
     * response and config (the one the container keeps for the call) are thread attributes, where
     * the legacy JSP tags read them; the values before are put back after.
     */
    public void includeDirect(String path, PortletRequest request, PortletResponse response)
        throws PortletException, IOException
    {
        // A missing dispatcher fails before any thread attribute changes, so nothing has to be
        // restored.
        RequestDispatcher dispatcher = servletContext.getRequestDispatcher(path);
        if (dispatcher == null)
            throw new PortletException("No resource to include at " + path);
        // The old values are kept so that, after a nested include returns, the outer view sees its
        // own request, response and config again.
        Object previousRequest = ThreadAttributesManager.getAttribute(Constants.PORTLET_REQUEST);
        Object previousResponse = ThreadAttributesManager.getAttribute(Constants.PORTLET_RESPONSE);
        Object previousConfig = ThreadAttributesManager.getAttribute(Constants.PORTLET_CONFIG);
        ThreadAttributesManager.setAttribute(Constants.PORTLET_REQUEST, request);
        ThreadAttributesManager.setAttribute(Constants.PORTLET_RESPONSE, response);
        // The config is read from the attribute the container sets for the call; if that attribute
        // is unset, null is published.
        ThreadAttributesManager.setAttribute(Constants.PORTLET_CONFIG,
            ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETCONFIG"));
        try
        {
            // The portlet request and response are passed as the servlet request and response of
            // the include.
            dispatcher.include(request, response);
        }
        catch (PortletException e)
        {
            // Rethrown as it is, so the ServletException clause below cannot wrap it a second
            // time.
            throw e;
        }
        catch (ServletException e)
        {
            // Other servlet exceptions are wrapped with their message and cause; IOException
            // passes through unchanged.
            throw new PortletException(e.getMessage(), e);
        }
        finally
        {
            // The finally block restores the attributes even when the include fails; a null
            // earlier value is set back as null.
            ThreadAttributesManager.setAttribute(Constants.PORTLET_REQUEST, previousRequest);
            ThreadAttributesManager.setAttribute(Constants.PORTLET_RESPONSE, previousResponse);
            ThreadAttributesManager.setAttribute(Constants.PORTLET_CONFIG, previousConfig);
        }
    }

    public InputStream getResourceAsStream(String path, Client client, Locale locale)
    {
        // Same lookup as include but with the client and locale given by the caller; the stream is
        // null when even the fallback path is not in the module.
        return servletContext.getResourceAsStream(findResource(path, client, locale));
    }

    /**
     * @return the first path of the markup and locale variants of the given path that the web
     *         module holds, or the path itself.
     */
    private String findResource(String path, Client client, Locale locale)
    {
        // With no slash lastIndexOf gives -1, so dir is empty and name is the whole path, e.g.
        // view.jsp probes html/en/view.jsp.
        int slash = path.lastIndexOf('/');
        String dir = path.substring(0, slash + 1);
        String name = path.substring(slash + 1);
        List candidates = new ArrayList();
        // Without a client or a markup name there are no candidates, the loop does not run and the
        // path comes back as given.
        if (client != null && client.getMarkupName() != null)
        {
            String markupDir = dir + client.getMarkupName() + "/";
            if (locale != null)
            {
                // The country variant is added only when the locale has a country; the language
                // variant is added whenever a locale is given.
                if (locale.getCountry().length() > 0)
                    candidates.add(markupDir + locale.getLanguage() + "_" + locale.getCountry() + "/" + name);
                candidates.add(markupDir + locale.getLanguage() + "/" + name);
            }
            candidates.add(markupDir + name);
        }
        for (int i = 0; i < candidates.size(); i++)
        {
            String candidate = (String)candidates.get(i);
            try
            {
                // getResource returns null for a path the module does not hold; candidates go from
                // most to least specific, and the first hit wins.
                if (servletContext.getResource(candidate) != null)
                    return candidate;
            }
            catch (MalformedURLException e)
            {
                // not a resource path; try the next one
            }
        }
        // The fallback is not probed, so it may name a resource that does not exist.
        return path;
    }

    /**
     * @return the text of the key in the application's resource bundle for the locale.
     */
    public String getText(String bundleName, String key, Locale locale)
    {
        // The bundle is found through the current thread's context class loader, so it must be
        // visible to that loader; a missing bundle or key throws MissingResourceException.
        return ResourceBundle.getBundle(bundleName, locale, Thread.currentThread().getContextClassLoader())
                .getString(key);
    }

    /**
     * Sends the message to the portlets of the given name on the page, or to all of them when
     * the name is null, from the portlet of the request being served.
     */
    public void send(String portletName, PortletMessage message) throws AccessDeniedException
    {
        // The request is whatever the thread attribute holds; where it is unset, null is passed
        // on.
        send(portletName, message, (PortletRequest)ThreadAttributesManager
                .getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETREQUEST"));
    }

    public void send(String portletName, PortletMessage message, PortletRequest request)
        throws AccessDeniedException
    {
        // Unwrapping to the internal request gives both the HTTP request and the sending portlet's
        // window.
        InternalPortletRequest internalRequest = PortletUtils.getInternalRequest(request);
        // The message becomes a trigger event with the sender's window and the target name, and is
        // only added to the queue of this HTTP request, not delivered here.
        EventQueueManager.addEvent(internalRequest.getHttpServletRequest(), EventObjectAccess
                .getMessageTriggerEvent(internalRequest.getPortletWindow(), portletName, message));
    }

    public PortletService getService(Class service)
        throws PortletServiceUnavailableException, PortletServiceNotFoundException
    {
        // A static registry lookup by service interface, so the result does not depend on this
        // context's fields.
        return PortletServiceRegistry.getPortletService(service);
    }

    public String getContainerInfo()
    {
        // The server name and version joined by a slash.
        return Version.SERVER_NAME + "/" + Version.SERVER_VERSION;
    }

    public PortletLog getLog()
    {
        // The legacy portlet log comes from the object factory and is separate from the servlet
        // context log methods below.
        return PortletObjectAccess.getPortletLog();
    }

    // The servlet context of the web module, as it is.

    public String getContextPath()
    {
        return servletContext.getContextPath();
    }

    /**
     * equals is called on the constant, so a null name is not matched and goes on to the servlet
     * context.
     */
    public ServletContext getContext(String arg0)
    {
        // the portal's own web application, under the name the container gives it
        if (Constants.GET_PORTAL_CONTEXT.equals(arg0))
            return ServiceManager.getContext();
        // Any other path is resolved by the web module's servlet container, which may return null.
        return servletContext.getContext(arg0);
    }

    public int getMajorVersion()
    {
        return servletContext.getMajorVersion();
    }

    public int getMinorVersion()
    {
        return servletContext.getMinorVersion();
    }

    public int getEffectiveMajorVersion()
    {
        return servletContext.getEffectiveMajorVersion();
    }

    public int getEffectiveMinorVersion()
    {
        return servletContext.getEffectiveMinorVersion();
    }

    public String getMimeType(String arg0)
    {
        return servletContext.getMimeType(arg0);
    }

    public Set<String> getResourcePaths(String arg0)
    {
        // Paths are relative to the web module's root, so probes made here cover only that
        // module's resources.
        return servletContext.getResourcePaths(arg0);
    }

    public URL getResource(String arg0) throws MalformedURLException
    {
        return servletContext.getResource(arg0);
    }

    public InputStream getResourceAsStream(String arg0)
    {
        return servletContext.getResourceAsStream(arg0);
    }

    public RequestDispatcher getRequestDispatcher(String arg0)
    {
        return servletContext.getRequestDispatcher(arg0);
    }

    public RequestDispatcher getNamedDispatcher(String arg0)
    {
        return servletContext.getNamedDispatcher(arg0);
    }

    public Servlet getServlet(String arg0) throws ServletException
    {
        return servletContext.getServlet(arg0);
    }

    public Enumeration<Servlet> getServlets()
    {
        return servletContext.getServlets();
    }

    public Enumeration<String> getServletNames()
    {
        return servletContext.getServletNames();
    }

    public void log(String arg0)
    {
        servletContext.log(arg0);
    }

    public void log(Exception arg0, String arg1)
    {
        servletContext.log(arg0, arg1);
    }

    public void log(String arg0, Throwable arg1)
    {
        servletContext.log(arg0, arg1);
    }

    public String getRealPath(String arg0)
    {
        return servletContext.getRealPath(arg0);
    }

    public String getServerInfo()
    {
        return servletContext.getServerInfo();
    }

    public String getInitParameter(String arg0)
    {
        return servletContext.getInitParameter(arg0);
    }

    public Enumeration<String> getInitParameterNames()
    {
        return servletContext.getInitParameterNames();
    }

    /**
     * Per the servlet API this returns false when the parameter already exists and throws
     * IllegalStateException once the context is initialized.
     */
    public boolean setInitParameter(String arg0, String arg1)
    {
        return servletContext.setInitParameter(arg0, arg1);
    }

    public Object getAttribute(String arg0)
    {
        return servletContext.getAttribute(arg0);
    }

    public Enumeration<String> getAttributeNames()
    {
        return servletContext.getAttributeNames();
    }

    /**
     * Servlet context attributes are shared by everything in the web module, not kept per portlet.
     */
    public void setAttribute(String arg0, Object arg1)
    {
        servletContext.setAttribute(arg0, arg1);
    }

    public void removeAttribute(String arg0)
    {
        servletContext.removeAttribute(arg0);
    }

    public String getServletContextName()
    {
        return servletContext.getServletContextName();
    }

    /**
     * These registration methods, like the filter and listener ones below, are allowed by the
     * servlet API only while the context is being initialized and otherwise throw
     * IllegalStateException.
     */
    public ServletRegistration.Dynamic addServlet(String arg0, String arg1)
    {
        return servletContext.addServlet(arg0, arg1);
    }

    public ServletRegistration.Dynamic addServlet(String arg0, Servlet arg1)
    {
        return servletContext.addServlet(arg0, arg1);
    }

    public ServletRegistration.Dynamic addServlet(String arg0, Class<? extends Servlet> arg1)
    {
        return servletContext.addServlet(arg0, arg1);
    }

    public <T extends Servlet> T createServlet(Class<T> arg0) throws ServletException
    {
        return servletContext.createServlet(arg0);
    }

    public ServletRegistration getServletRegistration(String arg0)
    {
        return servletContext.getServletRegistration(arg0);
    }

    public Map<String, ? extends ServletRegistration> getServletRegistrations()
    {
        return servletContext.getServletRegistrations();
    }

    public FilterRegistration.Dynamic addFilter(String arg0, String arg1)
    {
        return servletContext.addFilter(arg0, arg1);
    }

    public FilterRegistration.Dynamic addFilter(String arg0, Filter arg1)
    {
        return servletContext.addFilter(arg0, arg1);
    }

    public FilterRegistration.Dynamic addFilter(String arg0, Class<? extends Filter> arg1)
    {
        return servletContext.addFilter(arg0, arg1);
    }

    public <T extends Filter> T createFilter(Class<T> arg0) throws ServletException
    {
        return servletContext.createFilter(arg0);
    }

    public FilterRegistration getFilterRegistration(String arg0)
    {
        return servletContext.getFilterRegistration(arg0);
    }

    public Map<String, ? extends FilterRegistration> getFilterRegistrations()
    {
        return servletContext.getFilterRegistrations();
    }

    /**
     * The cookie config applies to the whole web module.
     */
    public SessionCookieConfig getSessionCookieConfig()
    {
        return servletContext.getSessionCookieConfig();
    }

    public void setSessionTrackingModes(Set<SessionTrackingMode> arg0)
    {
        servletContext.setSessionTrackingModes(arg0);
    }

    public Set<SessionTrackingMode> getDefaultSessionTrackingModes()
    {
        return servletContext.getDefaultSessionTrackingModes();
    }

    public Set<SessionTrackingMode> getEffectiveSessionTrackingModes()
    {
        return servletContext.getEffectiveSessionTrackingModes();
    }

    public void addListener(String arg0)
    {
        servletContext.addListener(arg0);
    }

    public <T extends EventListener> void addListener(T arg0)
    {
        servletContext.addListener(arg0);
    }

    public void addListener(Class<? extends EventListener> arg0)
    {
        servletContext.addListener(arg0);
    }

    public <T extends EventListener> T createListener(Class<T> arg0) throws ServletException
    {
        return servletContext.createListener(arg0);
    }

    public JspConfigDescriptor getJspConfigDescriptor()
    {
        return servletContext.getJspConfigDescriptor();
    }

    /**
     * The class loader of the web module, which can differ from the thread's context class loader
     * used by getText.
     */
    public ClassLoader getClassLoader()
    {
        return servletContext.getClassLoader();
    }

    public void declareRoles(String... arg0)
    {
        servletContext.declareRoles(arg0);
    }

    public String getVirtualServerName()
    {
        // Like every method in this block, it needs the servlet context to be set already.
        return servletContext.getVirtualServerName();
    }
}
