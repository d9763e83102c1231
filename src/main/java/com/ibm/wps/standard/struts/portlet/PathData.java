package com.ibm.wps.standard.struts.portlet;

import com.ibm.portal.struts.portlet.StrutsInfo;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.standard.struts.attributes.ActionKeyAttribute;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;
import com.ibm.wps.struts.pluto.base.BaseImplUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.portlet.PortletRequest;

import org.apache.struts.config.ModuleConfig;

/**
 * 
 * Contains the Struts path and query data that needs to be kept around during
 * Struts navigation.
 * 
 */

public class PathData
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2002 - All Rights reserved.";

    private static final String INCLUDE_PATH_INFO = "javax.servlet.include.path_info";
    private static final String INCLUDE_SERVLET_PATH = "javax.servlet.include.servlet_path";
    private static final String INCLUDE_REQUEST_URI = "javax.servlet.include.request_uri";
    private static final String INCLUDE_CONTEXT_PATH = "javax.servlet.include.context_path";
    private static final String INCLUDE_QUERY_STRING = "javax.servlet.include.query_string";

    private String m_originalServletPath;
    private String m_originalPathInfo;
    private String m_originalRequestURI;
    private String m_originalContextPath;
    private String m_originalQueryString;

    private String m_strutsPath;
    private String m_strutsQueryString;
    private Map m_clonedParmMap;

    private StrutsInfo m_strutsInfo;
    private String m_strutsRoot;

    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(PathData.class);

    /**
     * Constructor for PathData
     * 
     * @param request
     *            The portlet request being handled
     * @param strutsInfo info on the structure of the Struts application
     * @param strutsRoot the Struts root to strip from the action path
     */
    public PathData(PortletRequest request, StrutsInfo strutsInfo, String strutsRoot)
    {
        final String mn = "PathData.ctr(1)";
        String strutsAction;
        
        if ( s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE )) {
            s_traceLogger.entry( WpsStrutsTraceLogger.TRACE, mn );
        }
        
        m_strutsInfo = strutsInfo;
        m_strutsRoot = strutsRoot;

        // These are the include attributes as they were before setRequestAttributesForInclude
        // overwrites them. restorePathData writes them back.
        m_originalRequestURI = (String) request.getAttribute(INCLUDE_REQUEST_URI);
        m_originalContextPath = (String) request.getAttribute(INCLUDE_CONTEXT_PATH);
        m_originalQueryString = (String) request.getAttribute(INCLUDE_QUERY_STRING);
        m_originalServletPath = (String) request.getAttribute(INCLUDE_SERVLET_PATH);
        m_originalPathInfo = (String) request.getAttribute(INCLUDE_PATH_INFO);

        s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn, "original servlet path is " + m_originalServletPath );

        ActionKeyAttribute theAttribute = ActionKeyAttribute.get(request);

        // With no action key the action is empty, so reconstitutePath sets nothing and the Struts
        // path and query string stay null.
        if (theAttribute == null)
            strutsAction = "";
        else{
            strutsAction = theAttribute.getValue();
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn, "strutsAction is " + strutsAction );
            // The action is decoded before reconstitutePath, so the query string, context root and
            // Struts root are matched against the decoded text.
            strutsAction = BaseImplUtil.decode(strutsAction, request);
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn, "strutsAction is " + strutsAction );
        }

        // This must run before setRequestAttributesForInclude, which builds the include attributes
        // from m_strutsPath and m_strutsQueryString.
        reconstitutePath(request, strutsAction, strutsInfo, strutsRoot);

        setRequestAttributesForInclude(request, m_strutsInfo, m_strutsRoot);

        // Only this constructor and restorePathData store a PathData under this key. The second
        // constructor does not store itself.
        request.setAttribute("spf_pathData", this);
        if ( s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE )) {
            s_traceLogger.exit( WpsStrutsTraceLogger.TRACE, mn );
        }
    }

    /**
     * Constructor for PathData
     * 
     * @param request
     *            The portlet request being handled
     * @param oldData The PathData object from the current request
     * @param strutsURI the Struts URI
     */
    public PathData(PortletRequest request, PathData oldData, String strutsURI)
    {

        final String mn = "PathData.ctr(2)";
        if ( s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE )) {
            s_traceLogger.entry( WpsStrutsTraceLogger.TRACE, mn );
        }
        
        // The Struts info, the Struts root and the pre-include attributes come from oldData. Both
        // objects therefore refer back to the same request state.
        m_strutsInfo= oldData.m_strutsInfo;
        m_strutsRoot= oldData.m_strutsRoot;
              
        // save off the original data

        m_originalRequestURI = oldData.m_originalRequestURI;
        m_originalContextPath = oldData.m_originalContextPath;
        m_originalQueryString = oldData.m_originalQueryString;
        m_originalServletPath = oldData.m_originalServletPath;
        m_originalPathInfo = oldData.m_originalPathInfo;

        try
        {
            // The current parameters are copied into oldData, not into this object, so
            // restorePathData(request, oldData) can put them back. The copy must be taken before
            // reconstitutePath adds the new action's query parameters. Values are shared with the
            // source map, not copied.
            Map originalParmMap = BaseImplUtil.getParameterMap(request);
            oldData.m_clonedParmMap = new HashMap();
            if (originalParmMap != null)
            {
                for (String key : (Set<String>) originalParmMap.keySet())
                {
                    oldData.m_clonedParmMap.put(key, originalParmMap.get(key));
                }
            }
        }
        catch (Exception e)
        {
            // A failure is only traced. If the map cannot be read, oldData keeps the map it held
            // before; if copying fails, it keeps a partial copy.
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn, "could not get old parameter map" );
        }

        reconstitutePath(request, strutsURI, m_strutsInfo, m_strutsRoot);
        String servletMapping=m_strutsInfo.getStrutsServletMapping();
		s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn, " servlet mapping is " + servletMapping);
        setRequestAttributesForInclude(request, m_strutsInfo, m_strutsRoot);
    }

    /**
     * Returns the servlet path that was present on the request before the
     * Struts path was applied.
     * 
     * @return the original servlet path
     */
    public String getOriginalServletPath()
    {
        return m_originalServletPath;
    }

    /**
     * Returns the Struts path with query string, context root and Struts root
     * removed.
     * 
     * @return the Struts path
     */
    public String getStrutsPath()
    {
        return m_strutsPath;
    }

    public String getStrutsQueryString()
    {
        return m_strutsQueryString;
    }

    /**
     * In contrast with the other getXXX methods in this class, this method is
     * static and takes a PortletRequest as an argument. The reason for this
     * asymmetry is that one preserved object is needed for Struts navigation at
     * any given time, and that it is logically stored as an attribute on a
     * portlet request.
     * 
     * @return the PathData stored on the request, or null
     */
    public static PathData getPathData(PortletRequest request)
    {
        return (PathData) request.getAttribute("spf_pathData");
    }

    /**
     * In contrast with some of the other getXXX methods in this class, this
     * method is static and takes a PortletRequest and a PathData as arguments.
     */
    public static void restorePathData(PortletRequest request, PathData oldData)
    {

        // This puts back the parameter map copied by the second constructor and the five include
        // attributes, and makes oldData the current PathData again. A null attribute value has the
        // same effect as removing the attribute.
        BaseImplUtil.setParameterMap(request, oldData.m_clonedParmMap);
        request.setAttribute(INCLUDE_REQUEST_URI, oldData.m_originalRequestURI);
        request.setAttribute(INCLUDE_CONTEXT_PATH, oldData.m_originalContextPath);
        request.setAttribute(INCLUDE_QUERY_STRING, oldData.m_originalQueryString);
        request.setAttribute(INCLUDE_SERVLET_PATH, oldData.m_originalServletPath);
        request.setAttribute(INCLUDE_PATH_INFO, oldData.m_originalPathInfo);
        request.setAttribute("spf_pathData", oldData);

    }

    /**
     * deal with struts URL, sometimes it comes as a folder, sometimes the last
     * part of the path is a parameter
     */
    private void reconstitutePath(PortletRequest request, String strutsAction, StrutsInfo sinfo, String strutsRoot)
    {

        final Object[] mvals = {};

        final String mn = "reconstitutePath";
        // A null or empty action leaves m_strutsPath and m_strutsQueryString unchanged. Example:
        // with context root "/ctx" and Struts root "/root", "/ctx/root/x.do" becomes "/x.do".
        String action = strutsAction;
        if (action != null && action.length() > 0)
        {

            // reconstitute our request parameters

            if (s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE ))
            {
                 s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn, "struts URI is " + action );
            }

            m_strutsQueryString = WpsStrutsUtil.extractQueryString(action);
            if (s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE ))
            {
                 s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn, " queryString is " + m_strutsQueryString );
            }

            // A non-empty query string adds its parameters to the request before the query is cut
            // off the action.
            if (m_strutsQueryString.length() > 0)
            {
                BaseImplUtil.addParameters(request, WpsStrutsUtil.extractQueryParameters(action));
            }

            // strip out the query string from our struts
            // action
            action = WpsStrutsUtil.extractUrlWithoutQuery(action);

            if (s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE ))
            {
                s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn,
                                    " struts action after removing query is " + action );
            }

            // Deal with the fact that an extra '/' may be in the incoming url
            action = WpsStrutsUtil.fixupURL(request, action);

            // get rid of context root if present
            String sContextPath = sinfo.getContextRoot();
            // An empty context root is skipped, since every string starts with the empty string.
            if (sContextPath.length() > 0 && action.startsWith(sContextPath))
            {
                action = action.substring(sContextPath.length());
            }

            if (s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE ))
            {
               s_traceLogger.text( WpsStrutsTraceLogger.TRACE, "PageData.reconstitutePath",
                                   "StrutsRoot is " + strutsRoot );
            }

            // A null Struts root means nothing is stripped. The context root is already removed,
            // so strutsRoot is matched against what follows it, and only at the start.
            if (strutsRoot != null)
            {
                // get rid of JSP root if present
                if (action.startsWith(strutsRoot))
                {
                    action = action.substring(strutsRoot.length());
                }
            }
            m_strutsPath = action;
        }
    }

    /* 
     * accessor for struts info
     */
    public StrutsInfo getStrutsInfo()
    {
        return m_strutsInfo;
    }

    /*
     * given an incoming request and module configuration, extract a useful path
     * from it.
     */
    public String processPath(PortletRequest request, ModuleConfig config)
    {

        final Object[] mvals = {};

        String path = (String) request.getAttribute(INCLUDE_PATH_INFO);
        if (path == null)
        {
            path = WpsStrutsUtil.getPathInfo(request);
        }
        // With prefix mapping, a non-empty path info is the action path as it stands.
        if ((path != null) && (path.length() > 0))
        {
            return path;
        }
        s_traceLogger.text( WpsStrutsTraceLogger.TRACE, "PageData.processPath",
                            "looks like extension mapping" );
        String servletPath = (String) request.getAttribute(INCLUDE_SERVLET_PATH);
        if (servletPath == null)
        {
            servletPath = WpsStrutsUtil.getServletPath(request);
        }
        // A servlet path that does not start with the module prefix gives null.
        String prefix = config.getPrefix();

        // wps rule
        if (!servletPath.startsWith(prefix))
            return null;

        // return an action for standard Struts
        path = servletPath.substring(prefix.length());
        // The extension is cut only when the last '.' comes after the last '/'. With prefix
        // "/admin", "/admin/user/edit.do" gives "/user/edit", and "/a.b/c" is kept whole.
        int slash = path.lastIndexOf("/");
        int period = path.lastIndexOf(".");
        if ((period >= 0) && (period > slash))
        {
            path = path.substring(0, period);
        }
        return path;
    }

    /*
     * Sets up the servlet include request attributes from the Struts path.
     * With prefix mapping ("/prefix/*") the path is split into servlet path
     * (the prefix) and path info (the rest); with extension mapping the whole
     * Struts path becomes the servlet path and there is no path info.
     */
    private void setRequestAttributesForInclude(PortletRequest request, StrutsInfo strutsInfo, String strutsRoot)
    {

        final String mn = "setRequestAttributesForInclude";
        
        String context_path = strutsInfo.getContextRoot();
        String queryString = m_strutsQueryString;
        String servletPath = m_strutsPath;
        String pathInfo = null;
        String prefix;
        String prefixSuffix;

        String servletMapping = strutsInfo.getStrutsServletMapping();
        s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn, " servlet mapping is " + servletMapping );

        prefixSuffix = "/*";

        if (servletMapping.endsWith(prefixSuffix))
        {
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn, " we have prefix mapping" );

            prefix = servletMapping.substring(0, servletMapping.length() - prefixSuffix.length());

            s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn, " prefix root is  " + prefix );

            if (m_strutsPath != null)
            {
                if (m_strutsPath.startsWith(prefix))
                {
                    pathInfo = m_strutsPath.substring(prefix.length());
                    servletPath = prefix;
                }
                else
                {
                    pathInfo = m_strutsPath;
                    servletPath = prefix;
                }
            }
        }
        else
        {
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn, " we have extension mapping" );
            // With extension mapping the whole Struts path is the servlet path, and path info
            // stays null.
            servletPath = m_strutsPath;
        }

        // now that we know all of the servlet info to pass, set the include attributes
        
        request.setAttribute(INCLUDE_CONTEXT_PATH, context_path);
        request.setAttribute(INCLUDE_QUERY_STRING, queryString);
        request.setAttribute(INCLUDE_SERVLET_PATH, servletPath);
        request.setAttribute(INCLUDE_PATH_INFO, pathInfo);
        // The request URI is context root + servlet path + path info when present, e.g. "/ctx" +
        // "/action" + "/login" = "/ctx/action/login".
        String reqURI = context_path + servletPath;
        if (pathInfo != null)
        {
            reqURI += pathInfo;
        }
        request.setAttribute(INCLUDE_REQUEST_URI, reqURI);

        if (s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE ))
        {
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn, "include.context_path is " + context_path );
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn, "include.query_string is " + queryString );
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn, "include.servlet_path is " + servletPath );
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn, "include.path_info is " + pathInfo );
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE, mn, "include.request_uri is " + context_path
                                + servletPath + pathInfo );
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {

        StringBuffer buf = new StringBuffer();

        buf.append("{");
        buf.append("original servlet path=\"");
        buf.append(this.getOriginalServletPath());
        buf.append("\", ");
        buf.append("Struts path=\"");
        buf.append(this.getStrutsPath());
        buf.append("\", ");
        buf.append("Struts query string=\"");
        buf.append(this.getStrutsQueryString());
        buf.append("\", ");

        buf.append("Cloned parameter map=\"");
        buf.append(m_clonedParmMap);
        buf.append("\"}");

        return buf.toString();
    }
}
