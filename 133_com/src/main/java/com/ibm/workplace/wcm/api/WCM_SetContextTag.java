/*
 * Custom JSP tag that builds a rendering context from the workspace in the page attribute
 * wcmWorkspace and publishes it as the request attribute wcmRenderingContext. The content path
 * comes from a query parameter, request attribute or session attribute. The setters receive the
 * tag attributes before doStartTag runs. Failures store a message in the page attribute error and
 * evaluate the body, while success skips the body. The nested TEI class declares error as a String
 * scripting variable visible inside the body.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * JSP tag which wraps <code>Workspace.createRenderingContext</code> and
 * <code>RenderingContext.setRenderedContent</code>.
 *  
 * Depending on the location, different code snippets are run:
 * 
 * <p><b>request</b><p>
 * <code>RenderingContext rc = workspace.createRenderingContext(request, response, new HashMap());
 * rc.setRenderedContent((String)request.getAttribute(param));
 * request.setAttribute("wcmRenderingContext", rc);
 * </code>
 * <p><b>session</b><p>
 * <code>RenderingContext rc = workspace.createRenderingContext(request, response, new HashMap());
 * rc.setRenderedContent((String)session.getAttribute(param));
 * request.setAttribute("wcmRenderingContext", rc);
 * </code>
 * <p><b>query</b><p>
 * <code>RenderingContext rc = workspace.createRenderingContext(request, response, new HashMap());
 * rc.setRenderedContent((String)request.getParameter(param));
 * request.setAttribute("wcmRenderingContext", rc);
 * </code>
 *  
 */
public class WCM_SetContextTag extends TagSupport
{
    
    /**
     * Used only when m_wcmWebAppPath is non-empty, and then it must be non-empty too.
     */
    private String m_wcmServletPath;
    
    private String m_wcmWebAppPath;
    
    private String m_prefix;
    
    /**
     * One of session, request or query, matched without regard to case.
     */
    private String m_location;

    /**
     * Name looked up in the chosen location to find the content path.
     */
    private String m_param;

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag()
    {
        // The workspace must already be in page scope under wcmWorkspace; this tag does not create
        // one.
        Workspace workspace = (Workspace) pageContext.getAttribute("wcmWorkspace");
        
        if (workspace == null)
        {
            String error = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "ERROR_JSP_TAG_NO_WORKSPACE"); 
            pageContext.setAttribute("error", error);
            // Evaluating the body lets it display the error variable set just above.
            return Tag.EVAL_BODY_INCLUDE;
        }
        
        String path = null;

        // Matched case-insensitively, so Query and QUERY also select the request parameter; an
        // unknown value falls through to the invalid-location error.
        if (m_location.equalsIgnoreCase(LOCATION_QUERY))
        {
            path = pageContext.getRequest().getParameter(m_param);
        }
        else if (m_location.equalsIgnoreCase(LOCATION_REQUEST))
        {
            path = (String)pageContext.getRequest().getAttribute(m_param);
        }
        else if (m_location.equalsIgnoreCase(LOCATION_SESSION))
        {
            path = (String)pageContext.getSession().getAttribute(m_param);
        }
        else
        {
            String error = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", 
                    "ERROR_JSP_TAG_INVALID_PARAM_1",  new Object[] { "location" } ); 
            pageContext.setAttribute("error", error);
            return Tag.EVAL_BODY_INCLUDE;
        }

        // Null when the parameter or attribute is absent, for example location query with no such
        // parameter in the URL; the message names both location and param.
        if (path == null)
        {
            String error = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", 
                    "ERROR_JSP_TAG_NO_CONTEXT_FOUND_2",  new Object[] { m_location, m_param } ); 
            pageContext.setAttribute("error", error);
            return Tag.EVAL_BODY_INCLUDE;
        }

        RenderingContext rc = null;
        
        try
        {
            ServletRequest request = pageContext.getRequest();
            
            // In a standard portlet, the portlet request and response are read from the servlet
            // request attributes javax.portlet.request and javax.portlet.response, where the
            // portlet specification places them. Otherwise the servlet request and response are
            // used directly, and either way an empty HashMap is the parameter map.
            if (WCM_Utils.isStandardPortlet(request))
            {
            	rc = workspace.createRenderingContext((PortletRequest) request.getAttribute("javax.portlet.request"),  
                    (PortletResponse) request.getAttribute("javax.portlet.response"), new HashMap());
            }
            else
            {
                rc = workspace.createRenderingContext(request, pageContext.getResponse(), new HashMap());
            }
            
            // The path is set before the optional settings below, so a later error return leaves
            // this context unpublished.
            rc.setRenderedContent(path);
            // A web app path needs a servlet path. For example, webAppPath /wcm with servletPath
            // empty or unset is rejected with an invalid wcmServletPath message, while an empty
            // web app path skips both settings.
            if (m_wcmWebAppPath !=null && m_wcmWebAppPath.length() >0){
            	if(m_wcmServletPath ==null || m_wcmServletPath.length()==0)
            	{
            		String error = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", 
                            "ERROR_JSP_TAG_INVALID_PARAM_1",  new Object[] { "wcmServletPath" } ); 
                    pageContext.setAttribute("error", error);
                    return Tag.EVAL_BODY_INCLUDE;
            	}
            	rc.setWcmWebAppPath(m_wcmWebAppPath);
            	rc.setWcmServletPath(m_wcmServletPath);
            }
            // Only null is skipped; an empty prefix is still set.
            if (m_prefix != null){
            	rc.setPrefix(m_prefix);
            }
            // Published only after all settings succeed, so later code sees either a complete
            // context or none from this tag.
            pageContext.getRequest().setAttribute("wcmRenderingContext", rc);
        }
        catch (AuthorizationException e)
        {
            handleThrowable(e);
            return Tag.EVAL_BODY_INCLUDE;
        }
        catch (OperationFailedException e)
        {
            handleThrowable(e);
            return Tag.EVAL_BODY_INCLUDE;
        }
        catch (Throwable t)
        {
            // The Throwable branch also covers runtime exceptions and errors raised in this block;
            // all three branches report the same way.
            handleThrowable(t);
            return Tag.EVAL_BODY_INCLUDE;
        }
        // On success the body is skipped, so the body is shown only when an error was recorded.
        return Tag.SKIP_BODY;
    }

    /**
     * Sets the location of the context.
     * 
     * @param where
     */
    public void setLocation(String where)
    {
        m_location = where;
    }
    
    /**
     * Sets the name of the parameter or attribute that holds the context path.
     * 
     * @param param
     */
    public void setParam(String param)
    {
        m_param = param;
    }
    
	/**
	 * @param wcmServletPath external web app servlet path
	 */
	public void setWcmServletPath(String wcmServletPath)
	{
		m_wcmServletPath = wcmServletPath;
	}

	/**
	 * Sets the external web app path.
	 * 
	 * @param wcmWebAppPath external web app webapp path
	 */
	public void setWcmWebAppPath(String wcmWebAppPath)
	{
		m_wcmWebAppPath = wcmWebAppPath;
	}

	/**
	 * Sets the prefix string on the rendering context.
	 * 
	 * @param prefix the prefix string
	 */
	public void setPrefix(String prefix)
	{
		m_prefix = prefix;
	}
    /**
     * Handles exceptions arising from processing a request in this tag.
     * @param t
     */
    private void handleThrowable(Throwable t) {
        if (s_log.isLoggable(Level.WARNING))
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", 
                    "ERROR_PROCESSING_REQUEST_1", new Object[] { t.getMessage() } ), t);
        // The page variable receives the exception's toString, which carries its class name, while
        // the localized text goes only to the log.
        String error = t.toString();
        if (error == null) error = "null";
        pageContext.setAttribute("error", error);
    }

    /**
     * Keywords accepted by setLocation, compared case-insensitively in doStartTag.
     */
    private static String LOCATION_SESSION = "session";
    private static String LOCATION_REQUEST = "request";
    private static String LOCATION_QUERY = "query";
    
    private static Logger s_log = WCMLogger.getLogger(WCM_SetContextTag.setContextTagClass == null ? (WCM_SetContextTag.setContextTagClass = classForName("com.ibm.workplace.wcm.api.WCM_SetContextTag")) : WCM_SetContextTag.setContextTagClass);
    
    /**
     * Extra information describing the custom variables set by this tag.
     */
    public static class TEI extends TagExtraInfo
    {

        public VariableInfo[] getVariableInfo(TagData data)
        {

            // Declares error as a String scripting variable, declared (true) and NESTED, so it
            // exists only between the tag's start and end.
            VariableInfo[] info = new VariableInfo[] { new VariableInfo("error", 
            		(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass).getName(), 
                    true, VariableInfo.NESTED) };
            return info;
        }
    }
    
    
    
    // Static pre-req. Prevents having to catch the exceptions everywhere.
    static Class setContextTagClass;
    static Class stringClass;
    /**
     * Converts ClassNotFoundException to NoClassDefFoundError for use in static field
     * initializers.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
}
