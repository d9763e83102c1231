package com.ibm.wps.standard.struts.portlet;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.portlet.PortletConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

/**
 * A wrapper around the actual ServletContext of the portlet application.
 * Calls are almost exclusively delegated to the real context; attributes
 * are kept in a namespace prefixed with a portlet specific prefix.
 * <p>
 * The customizations are detailed in the documentation of each
 * respective method.
 * <p>
 */
public class ServletContextWrapper
    implements ServletContext
{

    // the actual Servlet context to which this wrapper forwards methods
    private ServletContext m_servletContext;

    // this wrapper's unique prefix, which is based on the portlet's name
    // for which this wrapper is used
    private String         m_prefix;

    /**
     * Constructs that object around the real servlet context and retrieves
     * the unique prefix for its attribute names.
     *
     * @param servletContext
     *          The servlet context to wrap
     * @param config
     *          The portlet configuration for initialization
     */
    public ServletContextWrapper(ServletContext servletContext,
                                 PortletConfig config)
    {
        // Throws NullPointerException if config is null, because getUniquePrefix dereferences it.
        String methodName = "ServletContextWrapper";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE, methodName);
        }
        m_servletContext = servletContext;
        // getUniquePrefix is protected and called from the constructor, so a subclass override
        // runs before that subclass's own field initializers have run.
        m_prefix = getUniquePrefix(config);
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.text(s_traceLogger.TRACE,
                               methodName,
                               "unique prefix is " + m_prefix);
        }
    }

    /**
     * Wraps the servlet context with the given prefix for its attribute names (the legacy
     * portlet API's wrapper names it from its own portlet configuration).
     */
    protected ServletContextWrapper(ServletContext servletContext, String prefix)
    {
        m_servletContext = servletContext;
        m_prefix = prefix;
    }

    /**
     * Looks up the prefixed attribute first; if it is not found and the
     * name is not a Struts specific one, the unprefixed name is looked up.
     * @see javax.servlet.ServletContext#getAttribute(java.lang.String)
     */
    public Object getAttribute(String name)
    {
        String methodName = "ServletContextWrapper.getAttribute";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE, methodName);
            s_traceLogger.text(s_traceLogger.TRACE,
                               methodName,
                               "get attribute " + name);
        }
        // The prefix is prepended with no separator: prefix "MyPortlet" and name "foo" give
        // "MyPortletfoo". The prefixed value is tried first, so it shadows a context-wide
        // attribute stored under the bare name.
        Object attr =
            m_servletContext.getAttribute(m_prefix + name);
        if (attr == null)
        {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE))
            {
                s_traceLogger.text(s_traceLogger.TRACE,
                                   methodName,
                                   "did not find attribute in prefixed namespace " + name);
            }
            // Names starting with "org.apache.struts" never fall back to the bare name, so a
            // missing per-portlet Struts object yields null. A null name gets past the prefixed
            // lookup ("MyPortletnull") and then throws NullPointerException here.
            if (name.startsWith("org.apache.struts") == false)
            {
                attr = m_servletContext.getAttribute(name);
            }
        }
        else if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.text(s_traceLogger.TRACE,
                               methodName,
                               "found attribute " + m_prefix + name);
        }
        // toString is only invoked when tracing, so untraced calls never touch the attribute
        // value.
        if (attr != null && s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.text(s_traceLogger.TRACE, methodName, attr.toString());
        }
        return attr;
    }

    /**
     * Returns the names of the attributes in this wrapper's prefixed
     * namespace, with the prefix removed.
     * @see javax.servlet.ServletContext#getAttributeNames()
     */
    public Enumeration getAttributeNames()
    {
        String methodName = "ServletContextWrapper.getAttributeNames";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE, methodName);
        }
        Hashtable h = new Hashtable();
        // Only prefixed names are listed. Bare attributes that getAttribute can still reach by
        // fallback never appear here.
        Enumeration e = m_servletContext.getAttributeNames();
        while(e.hasMoreElements())
        {
            // Servlet attribute names are Strings, so this cast matches the container's contract.
            String attrName = (String)e.nextElement();
            if(attrName.startsWith(m_prefix))
            {
                String strippedName = attrName.substring(m_prefix.length());
                if (s_traceLogger.isLogging(s_traceLogger.TRACE))
                {
                    s_traceLogger.text(s_traceLogger.TRACE,
                                       methodName,
                                       "add attribute name " + strippedName);
                }
                // Keyed by the full name so each attribute appears once; the enumeration yields
                // the stripped names ("MyPortletfoo" gives "foo") in Hashtable order, which is
                // unspecified.
                h.put(attrName, strippedName);
            }
        }
        return h.elements();
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#getContext(java.lang.String)
     */
    public ServletContext getContext(String uripath)
    {
        return m_servletContext.getContext(uripath);
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#getInitParameter(java.lang.String)
     */
    public String getInitParameter(String name)
    {
        return m_servletContext.getInitParameter(name);
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#getInitParameterNames()
     */
    public Enumeration getInitParameterNames()
    {
        return m_servletContext.getInitParameterNames();
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#getMajorVersion()
     */
    public int getMajorVersion()
    {
        return m_servletContext.getMajorVersion();
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#getMimeType(java.lang.String)
     */
    public String getMimeType(String file)
    {
        return m_servletContext.getMimeType(file);
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#getMinorVersion()
     */
    public int getMinorVersion()
    {
        return m_servletContext.getMinorVersion();
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#getNamedDispatcher(java.lang.String)
     */
    public RequestDispatcher getNamedDispatcher(String name)
    {
        return m_servletContext.getNamedDispatcher(name);
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#getRealPath(java.lang.String)
     */
    public String getRealPath(String path)
    {
        return m_servletContext.getRealPath(path);
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#getRequestDispatcher(java.lang.String)
     */
    public RequestDispatcher getRequestDispatcher(String path)
    {
        return m_servletContext.getRequestDispatcher(path);
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#getResource(java.lang.String)
     */
    public URL getResource(String path) throws MalformedURLException
    {
        return m_servletContext.getResource(path);
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#getResourceAsStream(java.lang.String)
     */
    public InputStream getResourceAsStream(String path)
    {
        return m_servletContext.getResourceAsStream(path);
    }

    /**
     * This method invokes getResourcePaths on the real servlet context using
     * reflection, as the method may not exist on older servlet containers.
     * @see javax.servlet.ServletContext#getResourcePaths(java.lang.String)
     */
    public Set getResourcePaths(String path)
    {
        // Starts as an empty set, which is returned when the method was not found or the call
        // fails. A container may still return null from the call itself.
        Set set = new HashSet();
        if (s_servletContext_getResourcePaths != null)
        {
            // Every exception from the reflective call is swallowed, leaving the empty set.
            try
            {
                set = (Set)s_servletContext_getResourcePaths.invoke(
                                              m_servletContext,
                                              new Object[] { path });
            }
            catch(Exception exception)
            {
            }

        }
        return set;
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#getServerInfo()
     */
    public String getServerInfo()
    {
        return m_servletContext.getServerInfo();
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#getServlet(java.lang.String)
     */
    public Servlet getServlet(String name) throws ServletException
    {
        return m_servletContext.getServlet(name);
    }

    /**
     * This method invokes getServletContextName on the real servlet context
     * using reflection, as the method may not exist on older servlet
     * containers.
     * @see javax.servlet.ServletContext#getServletContextName()
     */
    public String getServletContextName()
    {
        // Returns "" rather than null when reflection is unavailable or the call fails.
        String servletContextName = "";
        if (s_servletContext_getServletContextName != null)
        {
            try
            {
                servletContextName = (String)
                        s_servletContext_getServletContextName.invoke(
                                                   m_servletContext,
                                                   new Object[0]);
            }
            catch(Exception exception)
            {
            }
        }
        return servletContextName;
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#getServletNames()
     */
    public Enumeration getServletNames()
    {
        return m_servletContext.getServletNames();
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#getServlets()
     */
    public Enumeration getServlets()
    {
        return m_servletContext.getServlets();
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#log(java.lang.Exception, java.lang.String)
     */
    public void log(Exception exception, String msg)
    {
        m_servletContext.log(exception, msg);
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#log(java.lang.String)
     */
    public void log(String msg)
    {
        m_servletContext.log(msg);
    }

    /**
     * This method is delegated to the real servlet context without modification.
     * @see javax.servlet.ServletContext#log(java.lang.String, java.lang.Throwable)
     */
    public void log(String message, Throwable throwable)
    {
        m_servletContext.log(message, throwable);
    }

    /**
     * This method is delegated to the real servlet context after prefixing
     * the name, since attributes are prefixed in the setAttribute() method.
     * @see javax.servlet.ServletContext#removeAttribute(java.lang.String)
     */
    public void removeAttribute(String name)
    {
        // Only the prefixed entry is removed. A bare attribute of the same name stays visible
        // through getAttribute's fallback.
        m_servletContext.removeAttribute(m_prefix + name);
    }

    /**
     * This method is delegated to the real servlet context after prefixing
     * the attribute name.
     * @see javax.servlet.ServletContext#setAttribute(java.lang.String, java.lang.Object)
     */
    public void setAttribute(String name, Object value)
    {
        String methodName = "ServletContextWrapper.setAttribute";
        if (s_traceLogger.isLogging(s_traceLogger.TRACE))
        {
            s_traceLogger.entry(s_traceLogger.TRACE, methodName);
            s_traceLogger.text(s_traceLogger.TRACE,
                               methodName,
                               "set attribute " + name);
        }
        // Writes always go to the prefixed name and never to the bare name. Per the servlet
        // contract, a null value acts like removeAttribute.
        m_servletContext.setAttribute(m_prefix + name, value);
    }

    /**
     * Creates the prefix for calls to this servlet context.
     * @param config
     *      The portlet configuration for initialization
     */
    protected String getUniquePrefix(PortletConfig config)
    {
        // prefix is based on portlet name
        return config.getPortletName();
    }

    /**
     * Must be declared before the static block, whose catch branches use it. Static initializers
     * run in textual order, so moving this below would leave it null there.
     */
    private static WpsStrutsTraceLogger s_traceLogger =
        new WpsStrutsTraceLogger(ServletContextWrapper.class);

    //
    // Initialize the reflection objects for getServletContextName and
    // getResourcePaths, which older servlet engines may not define.
    //
    private static Method s_servletContext_getServletContextName = null;
    /**
     * Looked up once at class load and shared by all instances; a field stays null when the
     * container's ServletContext lacks that method.
     */
    private static Method s_servletContext_getResourcePaths = null;
    static {
        Class servletContextClass =
                    ServletContext.class;
        // A missing method is only reported when tracing is on; the field keeps its null default.
        try
        {
            s_servletContext_getServletContextName =
                servletContextClass.getMethod("getServletContextName",
                                              new Class[0]);
        }
        catch(Exception exception)
        {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE))
            {
                s_traceLogger.text(s_traceLogger.TRACE,
                                   "static",
                                   "could not get ServletContext.getServletContextName method");
            }
        }
        try
        {
            s_servletContext_getResourcePaths =
                servletContextClass.getMethod("getResourcePaths",
                                              new Class[]{ String.class });
        }
        catch(Exception exception)
        {
            if (s_traceLogger.isLogging(s_traceLogger.TRACE))
            {
                s_traceLogger.text(s_traceLogger.TRACE,
                                   "static",
                                   "could not get ServletContext.getResourcePaths method");
            }
        }
    }

    // The members of the servlet API 3.x, handed on to the wrapped context.
    public java.lang.String getContextPath()
    {
        return m_servletContext.getContextPath();
    }

    public int getEffectiveMajorVersion()
    {
        return m_servletContext.getEffectiveMajorVersion();
    }

    public int getEffectiveMinorVersion()
    {
        return m_servletContext.getEffectiveMinorVersion();
    }

    public boolean setInitParameter(java.lang.String a0, java.lang.String a1)
    {
        return m_servletContext.setInitParameter(a0, a1);
    }

    public javax.servlet.ServletRegistration.Dynamic addServlet(java.lang.String a0, java.lang.String a1)
    {
        return m_servletContext.addServlet(a0, a1);
    }

    public javax.servlet.ServletRegistration.Dynamic addServlet(java.lang.String a0, javax.servlet.Servlet a1)
    {
        return m_servletContext.addServlet(a0, a1);
    }

    public javax.servlet.ServletRegistration.Dynamic addServlet(java.lang.String a0, java.lang.Class<? extends javax.servlet.Servlet> a1)
    {
        return m_servletContext.addServlet(a0, a1);
    }

    public <T extends javax.servlet.Servlet> T createServlet(java.lang.Class<T> a0) throws javax.servlet.ServletException
    {
        return m_servletContext.createServlet(a0);
    }

    public javax.servlet.ServletRegistration getServletRegistration(java.lang.String a0)
    {
        return m_servletContext.getServletRegistration(a0);
    }

    public java.util.Map<java.lang.String, ? extends javax.servlet.ServletRegistration> getServletRegistrations()
    {
        return m_servletContext.getServletRegistrations();
    }

    public javax.servlet.FilterRegistration.Dynamic addFilter(java.lang.String a0, java.lang.String a1)
    {
        return m_servletContext.addFilter(a0, a1);
    }

    public javax.servlet.FilterRegistration.Dynamic addFilter(java.lang.String a0, javax.servlet.Filter a1)
    {
        return m_servletContext.addFilter(a0, a1);
    }

    public javax.servlet.FilterRegistration.Dynamic addFilter(java.lang.String a0, java.lang.Class<? extends javax.servlet.Filter> a1)
    {
        return m_servletContext.addFilter(a0, a1);
    }

    public <T extends javax.servlet.Filter> T createFilter(java.lang.Class<T> a0) throws javax.servlet.ServletException
    {
        return m_servletContext.createFilter(a0);
    }

    public javax.servlet.FilterRegistration getFilterRegistration(java.lang.String a0)
    {
        return m_servletContext.getFilterRegistration(a0);
    }

    public java.util.Map<java.lang.String, ? extends javax.servlet.FilterRegistration> getFilterRegistrations()
    {
        return m_servletContext.getFilterRegistrations();
    }

    public javax.servlet.SessionCookieConfig getSessionCookieConfig()
    {
        return m_servletContext.getSessionCookieConfig();
    }

    public void setSessionTrackingModes(java.util.Set<javax.servlet.SessionTrackingMode> a0)
    {
        m_servletContext.setSessionTrackingModes(a0);
    }

    public java.util.Set<javax.servlet.SessionTrackingMode> getDefaultSessionTrackingModes()
    {
        return m_servletContext.getDefaultSessionTrackingModes();
    }

    public java.util.Set<javax.servlet.SessionTrackingMode> getEffectiveSessionTrackingModes()
    {
        return m_servletContext.getEffectiveSessionTrackingModes();
    }

    public void addListener(java.lang.String a0)
    {
        m_servletContext.addListener(a0);
    }

    public <T extends java.util.EventListener> void addListener(T a0)
    {
        m_servletContext.addListener(a0);
    }

    public void addListener(java.lang.Class<? extends java.util.EventListener> a0)
    {
        m_servletContext.addListener(a0);
    }

    public <T extends java.util.EventListener> T createListener(java.lang.Class<T> a0) throws javax.servlet.ServletException
    {
        return m_servletContext.createListener(a0);
    }

    public javax.servlet.descriptor.JspConfigDescriptor getJspConfigDescriptor()
    {
        return m_servletContext.getJspConfigDescriptor();
    }

    public java.lang.ClassLoader getClassLoader()
    {
        return m_servletContext.getClassLoader();
    }

    public void declareRoles(java.lang.String[] a0)
    {
        m_servletContext.declareRoles(a0);
    }

    public java.lang.String getVirtualServerName()
    {
        return m_servletContext.getVirtualServerName();
    }
}
