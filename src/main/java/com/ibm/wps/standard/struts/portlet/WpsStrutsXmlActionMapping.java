/*
 * Extends the command action mapping with four optional string properties: a stylesheet URI, and
 * the action, text and image of a home link. Plain setters fill them, and execute copies them onto
 * a request. Each non-null property is stored under its public attribute key, so code that reads
 * those request attributes sees only the values that were configured.
 */
package com.ibm.wps.standard.struts.portlet;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;

import javax.servlet.http.HttpServletRequest;

/**
 * An <code>ActionMapping</code> that contains properties for stylesheet
 * URI and template parameters, in addition to its current command property.
 */
public class WpsStrutsXmlActionMapping extends WpsStrutsCommandActionMapping
{

    /**
     * These are the request attribute keys that execute uses for the four properties; unlike the
     * keys in WpsStrutsBaseConstants, they carry no spf_ prefix.
     */
    public static final String STYLESHEET_URI = "wps_struts_stylesheet_uri";
    public static final String HOME_ACTION = "wps_struts_stylesheet_homeAction";
    public static final String HOME_ACTION_TEXT = "wps_struts_stylesheet_homeActionText";
    public static final String HOME_ACTION_IMAGE = "wps_struts_stylesheet_homeActionImage";

    // The actual private members

    private String m_stylesheetUri;
    private String m_homeAction;
    private String m_homeActionText;
    private String m_homeActionImage;

    // Constructor
    public WpsStrutsXmlActionMapping()
    {
    }

    // Public accessors

    public String getStylesheetUri()
    {
        return m_stylesheetUri;
    }

    public void setStylesheetUri(String stylesheetUri)
    {
        m_stylesheetUri = stylesheetUri;
    }

    public String getHomeAction()
    {
        return m_homeAction;
    }

    public void setHomeAction(String homeAction)
    {
        m_homeAction = homeAction;
    }

    public String getHomeActionImage()
    {
        return m_homeActionImage;
    }

    public void setHomeActionImage(String homeActionImage)
    {
        m_homeActionImage = homeActionImage;
    }

    public String getHomeActionText()
    {
        return m_homeActionText;
    }

    public void setHomeActionText(String homeActionText)
    {
        m_homeActionText = homeActionText;
    }

    /**
     * Execute only ever sets attributes. A null property leaves any value already stored under its
     * key in place instead of removing it.
     */
    public void execute(HttpServletRequest request)
    {
        // This logs without checking isLogging first, so the message string is concatenated on
        // every call.
        s_traceLogger.text(s_traceLogger.TRACE,
                           "execute",
                           "entered, stylesheetUri is "+m_stylesheetUri);
        
        if (m_stylesheetUri != null)
        {
            request.setAttribute(STYLESHEET_URI,m_stylesheetUri);
        }
        
        if (m_homeAction != null)
        {
            request.setAttribute(HOME_ACTION,m_homeAction);
        }
        
        if (m_homeActionImage != null)
        {
            request.setAttribute(HOME_ACTION_IMAGE,m_homeActionImage);
        }        

        if (m_homeActionText != null)
        {
            request.setAttribute(HOME_ACTION_TEXT,m_homeActionText);
        }
    }

    /**
     * One logger is shared by all instances and is created when the class loads.
     */
    private static WpsStrutsTraceLogger s_traceLogger =
        new WpsStrutsTraceLogger(WpsStrutsXmlActionMapping.class);
}
