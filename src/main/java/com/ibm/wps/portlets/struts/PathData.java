package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlets.struts.attributes.ActionKeyAttribute;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.struts.base.BaseImplUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.config.ModuleConfig;

/**
 * A class representing all of the path information that 
 * was formed by a WPS Struts forward.  It knows how to 
 * reset path information on the represented request ( or 
 * subsequent ones that are similar, i.e. they have the 
 * same subsequent path ).
 */
public class PathData {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, " + 
      "(C) Copyright Example Corp. 2002 - All Rights reserved.";
    /**
     * These are the request attributes the servlet specification defines for an include. This
     * class overwrites them so code reading them sees the Struts path.
     */
    final static private String INCLUDE_PATH_INFO = "javax.servlet.include.path_info";
    final static private String INCLUDE_SERVLET_PATH = "javax.servlet.include.servlet_path";
    final static private String INCLUDE_REQUEST_URI = "javax.servlet.include.request_uri";
    final static private String INCLUDE_CONTEXT_PATH = "javax.servlet.include.context_path";
    final static private String INCLUDE_QUERY_STRING = "javax.servlet.include.query_string";
    /**
     * Captured once, at the first forward, so restorePathData can put the pre-forward values back.
     */
    private String m_originalServletPath;
    private String m_originalPathInfo;
    private String m_originalRequestURI;
    private String m_originalContextPath;
    private String m_originalQueryString;
    private String m_strutsPath;
    private String m_strutsQueryString;
    /**
     * Filled in on the previous PathData by the chaining constructor. It stays null on a PathData
     * never followed by a chained forward.
     */
    private Map m_clonedParmMap;
    private WpsStrutsInfo m_strutsInfo;
    private String m_strutsRoot;

    static private WpsStrutsTraceLogger s_traceLogger = 
        new WpsStrutsTraceLogger(PathData.class);

    /**
    * Creates a new <code>PathData</code> object.
    * @param request original request
    * @param strutsInfo for context root and Struts servlet mapping
    * @param strutsRoot the Struts root ( as configured in the Struts config )
    */
    public PathData(PortletRequest request, WpsStrutsInfo strutsInfo, String strutsRoot) {
        final String methodName="PathData.ctr(1)"; 
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
          s_traceLogger.entry(WpsStrutsTraceLogger.TRACE,methodName);
        m_strutsInfo = strutsInfo;
        m_strutsRoot = strutsRoot;
        // capture pre-instance paths
        m_originalRequestURI = (String) request.getAttribute(INCLUDE_REQUEST_URI);
        m_originalContextPath = (String) request.getAttribute(INCLUDE_CONTEXT_PATH);
        m_originalQueryString = (String) request.getAttribute(INCLUDE_QUERY_STRING);
        m_originalServletPath = (String) request.getAttribute(INCLUDE_SERVLET_PATH);
        m_originalPathInfo = (String) request.getAttribute(INCLUDE_PATH_INFO);
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName,"original servlet path is " + m_originalServletPath);
        // accept new request attributes from pre-process
        ActionKeyAttribute keyAttribute = ActionKeyAttribute.get(request);
        // With no action key attribute the path stays empty. reconstitutePath then sets nothing,
        // and the Struts path and query string stay null.
        String path = "";
        if (keyAttribute != null) {
          path = keyAttribute.getValue();
          // decode the key
          path = BaseImplUtil.decode(path, request);
        } 
        // Must run before setRequestAttributesForInclude, which reads m_strutsPath and
        // m_strutsQueryString.
        reconstitutePath(request, path, m_strutsInfo, m_strutsRoot);
        // capture new paths
        setRequestAttributesForInclude(request, m_strutsInfo, m_strutsRoot);
        // save current state in the request
        request.setAttribute("spf_pathData", this);
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
          s_traceLogger.exit(WpsStrutsTraceLogger.TRACE,methodName);
     } 

    /**
     * Updates the cloned cxt with information from the newly forwarded to action.  This constructor is used for each
     * subsequent forward in a chain 
     * @param request original request
     * @param oldPathData the previous PathData
     * @param uri the new path
     */
    public PathData(PortletRequest request, PathData oldPathData, String uri) {
        final String methodName="PathData.ctr(2)"; 
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
          s_traceLogger.entry(WpsStrutsTraceLogger.TRACE,methodName);

        // re-uses many of the same original values from the original PathData, 
        m_strutsInfo = oldPathData.m_strutsInfo;
        // Originals are copied rather than re-read, so a restore after any depth of chaining
        // returns to the values seen before the first forward.
        m_strutsRoot = oldPathData.m_strutsRoot;
        m_originalRequestURI = oldPathData.m_originalRequestURI;
        m_originalContextPath = oldPathData.m_originalContextPath;
        m_originalQueryString = oldPathData.m_originalQueryString;
        m_originalServletPath = oldPathData.m_originalServletPath;
        m_originalPathInfo = oldPathData.m_originalPathInfo;
        
        // Backup the old parm map, so that the next saved copy, that of the old, can have them.
        // we'll be overlaying on top of this one
        try {
          // Copies the parameters onto the old PathData before reconstitutePath adds the new URI's
          // query parameters. The copy is shallow, so values are shared. If reading fails, the old
          // PathData keeps whatever map it had, possibly null.
          Map portletParmMap = BaseImplUtil.getParameterMap(request);
          oldPathData.m_clonedParmMap = new HashMap();
          if (portletParmMap != null) {
            Iterator i = portletParmMap.keySet().iterator();
            while (i.hasNext()) { 
              String key = (String)i.next(); 
              oldPathData.m_clonedParmMap.put(key, portletParmMap.get(key)); 
            } 
          } 
        } catch (Exception ex) { 
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName,"could not get old parameter map");
        }

        // accept new path information 
        reconstitutePath(request, uri, m_strutsInfo, m_strutsRoot);
        // m_strutsPath and m_strutsQueryString are not copied from the old PathData. With a null
        // or empty uri they stay null here.
        String servletMapping = m_strutsInfo.getStrutsServletMapping();
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName," servlet mapping is " + servletMapping );
        // set these new paths in the request
        setRequestAttributesForInclude(request, m_strutsInfo, m_strutsRoot);
    }

    /**
     * Gets the originalServletPath
     * @return Returns a String
     */
    public String getOriginalServletPath() {
        return m_originalServletPath;
    } 
    
    /**
     * Gets the strutsServletPath
     * @return Returns a String
     */
    public String getStrutsPath() {
        return m_strutsPath;
    } 
    
    /**
     * Gets any query string attribute that was on the original Struts URI
     * @return Returns a String
     */
    public String getStrutsQueryString() {
        return m_strutsQueryString;
    } 

    /**
     * Retrieves the PathData from the attribute list.
     * @param request The request object.
     * @return pathData if found, null otherwise.
     */
    static public PathData getPathData(HttpServletRequest request) {
        return (PathData) request.getAttribute("spf_pathData");
    }


    /**
     * Redefine the parameters, request attributes, etc. to what they would have been like if we performed no new forward
     * this is useful to exit a forwarding scenario to return to the JSP that called the original forward logic
     * @param request
     * @param pathData
     */
    static public void restorePathData(HttpServletRequest request, PathData pathData) {
        // restore the saved parameters
        BaseImplUtil.setParameterMap((PortletRequest) request, pathData.m_clonedParmMap);
        // restore the original paths
        request.setAttribute(INCLUDE_REQUEST_URI, pathData.m_originalRequestURI);
        // Null originals are written back as null, so attributes absent before the first forward
        // end up null again.
        request.setAttribute(INCLUDE_CONTEXT_PATH, pathData.m_originalContextPath);
        request.setAttribute(INCLUDE_QUERY_STRING, pathData.m_originalQueryString);
        request.setAttribute(INCLUDE_SERVLET_PATH, pathData.m_originalServletPath);
        request.setAttribute(INCLUDE_PATH_INFO, pathData.m_originalPathInfo);
        // save current state in the request
        request.setAttribute("spf_pathData", pathData);
    }

    /**
     * Determines the Struts path, and query parameters that were used to get to where this Struts action is, and
     * saves the path
     * @param request
     * @param strutsUrl
     * @param strutsInfo
     * @param strutsRoot
     */
    private void reconstitutePath(PortletRequest request, String strutsUrl, WpsStrutsInfo strutsInfo, String strutsRoot) {
        final String methodName="reconstitutePath";
        // A null or empty URL leaves the path and query string fields unchanged.
        if (strutsUrl != null && strutsUrl.length() > 0) {
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
              s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName,"struts URI is " + strutsUrl);
            // strip the query string from url
            m_strutsQueryString = WpsStrutsUtil.extractQueryString(strutsUrl);
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
              s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName," queryString is " + m_strutsQueryString);

            // Query parameters are added to the request's existing ones. The chaining constructor
            // clones the map first for this reason.
            if (m_strutsQueryString.length() > 0) {
                BaseImplUtil.addParameters(request, WpsStrutsUtil.extractQueryParameters(strutsUrl));
            }

            String url = WpsStrutsUtil.extractUrlWithoutQuery(strutsUrl);
            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
              s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName," struts action after removing query is " + url);

            url = WpsStrutsUtil.fixupURL(request, url);
            
            // For example, context root "/app" and URL "/app/foo/bar.do" give "/foo/bar.do". An
            // empty context root skips the strip.
            String ctx = strutsInfo.getContextRoot();
            if (ctx.length() > 0 && url.startsWith(ctx)) { 
              url = url.substring(ctx.length());
            } 
            String path = url;

            if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
              s_traceLogger.text(WpsStrutsTraceLogger.TRACE,"PageData.reconstitutePath","StrutsRoot is " + strutsRoot);

            // strip the Struts root from the path, if present
            if (strutsRoot != null && path.startsWith(strutsRoot)) {
                path = path.substring(strutsRoot.length());
            }

            m_strutsPath = path;
            
        }
    } 

    /**
     * Returns the <code>WpsStrutsInfo</code> for this request
     * @return Returns a <code>WpsStrutsInfo</code>
     */
    public WpsStrutsInfo getStrutsInfo() {
        return m_strutsInfo;
    } 

    /**
     * Determines the path info taking into account extension mappings.
     * @param request
     * @param module
     * @return - String, the path info if available
     */
    public String processPath(PortletRequest request, ModuleConfig module) { 
        String path = null; 
        // An include path_info takes precedence over the request's own, so values set by
        // setRequestAttributesForInclude win.
        path = (String)request.getAttribute(INCLUDE_PATH_INFO); 
        if (path == null) 
            path = request.getPathInfo(); 
        if (path == null || path.length() <= 0) { 
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,"PageData.processPath","looks like extension mapping");
            // The pathInfo might be null with an 'extension match' mapping,
            // as in <url-pattern>*.do</url-pattern>
            path = (String)request.getAttribute(INCLUDE_SERVLET_PATH); 
            if (path == null) 
                path = request.getServletPath(); 
            // For example, servlet path "/admin/logon.do" with prefix "/admin" gives "/logon". The
            // dot must follow the last slash, so "/v1.2/logon" keeps its dot. A path outside the
            // module prefix yields null.
            String prefix = module.getPrefix(); 
            if (path.startsWith(prefix)) { 
              path = path.substring(prefix.length());
                int slash = path.lastIndexOf("/"); 
                int period = path.lastIndexOf("."); 
                if ((period >= 0) && (period > slash)) { 
                  path = path.substring(0, period);
                } 
            } else { 
                path = null; 
            } 
        }        
        return path;
    } 

    private void setRequestAttributesForInclude(PortletRequest request, WpsStrutsInfo strutsInfo, String strutsRoot) {
        final String methodName="setRequestAttributesForInclude";
        String ctx = strutsInfo.getContextRoot();
        String qString = m_strutsQueryString;
        String path = m_strutsPath;
        String pathInfo = null;
        String servletMapping = strutsInfo.getStrutsServletMapping();
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName," servlet mapping is " + servletMapping );
        String pattern = "/*";
        if (servletMapping.endsWith(pattern)) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName," we have prefix mapping");
            // We have a prefix mapping
            String root = servletMapping.substring(0, servletMapping.length() - pattern.length());
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName," prefix root is  " + root );
            if (m_strutsPath != null) {
              if (m_strutsPath.startsWith(root)) {
                pathInfo = m_strutsPath.substring(root.length());
                path = root;
              } else {
                // The path lies outside the root: the root is the servlet path and the whole
                // Struts path the path info.
                pathInfo = m_strutsPath;
                path = root;
              }
            } 
        } else {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName," we have extension mapping");
        }
        request.setAttribute(INCLUDE_CONTEXT_PATH, ctx);
        request.setAttribute(INCLUDE_QUERY_STRING, qString);
        request.setAttribute(INCLUDE_SERVLET_PATH, path);
        request.setAttribute(INCLUDE_PATH_INFO, pathInfo);
        // The request URI is rebuilt as context root, then servlet path and path info when
        // present.
        String uri = ctx + (path != null ? path : "");
        if (pathInfo != null) { 
          uri += pathInfo;
        } 
        request.setAttribute(INCLUDE_REQUEST_URI, uri);

        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName,"include.context_path is " + ctx);
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName,"include.query_string is " + qString);
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName,"include.servlet_path is " + path);
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName,"include.path_info is " + pathInfo);
          s_traceLogger.text(WpsStrutsTraceLogger.TRACE,methodName,"include.request_uri is " + ( ctx + path + pathInfo ));
        } 
    }

    /**
     * Returns a string form of the content of this object.
     * @return String.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();

        result.append("{");
        result.append("original servlet path=\"");
        result.append(getOriginalServletPath());
        result.append("\", ");
        result.append("Struts path=\"");
        result.append(getStrutsPath());
        result.append("\", ");
        result.append("Struts query string=\"");
        result.append(getStrutsQueryString());
        result.append("\", ");
        result.append("Cloned parameter map=\"");
        result.append(m_clonedParmMap);
        result.append("\"}");
        return result.toString();
     }
    

}
