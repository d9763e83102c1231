package com.ibm.portal.struts.portlet;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.standard.struts.portlet.PortletInfoSupplier;

import java.util.Enumeration;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.apache.struts.action.ActionServlet;

/**
 * The WpActionServlet is instantiated to process requests coming from the portlet
 */
public class WpActionServlet extends ActionServlet implements PortletInfoSupplier {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2002 - All Rights reserved.";


    /** name of the servlet path attribute for includes */
    public static final String INCLUDE_SERVLET_PATH =
        "javax.servlet.include.servlet_path";

    private PortletConfig m_portletConfig;
    private ServletContext m_servletContext;
    private PortletContext m_portletContext;
    private ServletConfig m_servletConfig;
    private StrutsInfo m_strutsInfo;
    /**
     * Stays null until setStrutsRoot is called; nothing else in this class assigns it.
     */
    private String m_strutsRoot = null;

    private static WpsStrutsTraceLogger s_traceLogger =
        new WpsStrutsTraceLogger(WpActionServlet.class);

     
    /** the constructor for the servlet */
    public WpActionServlet(
        ServletContext servletContext,
        ServletConfig servletConfig,
        PortletConfig portletConfig,
        StrutsInfo strutsInfo) {
                   
        String method = "WpActionServlet.ctr";

        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, method);
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "servletContext is " + servletContext);
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "portletConfig is " + portletConfig);
            

        // Held here because the overridden getters below return these fields, not values the
        // servlet base class would store.
        m_servletContext = servletContext;
        m_portletConfig = portletConfig;
        // portletConfig must not be null; it is dereferenced here to obtain the portlet context.
        m_portletContext = portletConfig.getPortletContext();

        m_strutsInfo = strutsInfo;
        m_servletConfig = servletConfig;

        Enumeration servletContextAttributes = servletContext.getAttributeNames();

        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "portletContext is " + m_portletContext);
        // This logs the Enumeration object itself, not the attribute names it yields.
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "servletContext attributes are " + servletContextAttributes);
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, method);
   }

    /** returns the servlet name for this servlet, taken from the portlet name */
    public String getServletName() {
        // The servlet name is the portlet name from the configuration given to the constructor.
        return m_portletConfig.getPortletName();
    }

    /** returns the servlet config for this servlet */
    public ServletConfig getServletConfig() {
        // Overrides the base class so init() sees the config passed to the constructor rather than
        // one stored by init(ServletConfig).
        return m_servletConfig;
    }

    /** returns the portlet config for this servlet */
    public PortletConfig getPortletConfig() {
        return m_portletConfig;
    }

    /** returns the servlet context for this servlet */
    public ServletContext getServletContext() {
        return m_servletContext;
    }

    /** returns the portlet context for this servlet */
    public PortletContext getPortletContext() {
        return m_portletContext;
    }

    /** returns the struts info object for this servlet instance */
    public StrutsInfo getStrutsInfo() {
        return m_strutsInfo;
    }

    public String getStrutsRoot() {
        return m_strutsRoot;
    }

    public void setStrutsRoot(String strutsRoot) {
        m_strutsRoot = strutsRoot;
    }

    /**
     * super.init() reads configuration through the overridden getters, so the constructor must
     * have received non-null contexts and configs first.
     */
    public void init() throws ServletException {

        String method = "init";
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, method, "servletContext is " + getServletContext());

        super.init();
    }
    
}
