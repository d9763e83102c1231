/*
 * Custom JSP tag that builds a rendering context from the page-scoped wcmWorkspace and stores it
 * in the request attribute wcmRenderingContext. The content path is given directly as a tag
 * attribute rather than looked up. An optional request-parameter map is passed to the workspace,
 * and the web app path, servlet path and prefix are applied as in WCM_SetContextTag. All work sits
 * inside one try block: any failure stores a message in the page variable error and evaluates the
 * body, while success skips it.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Map;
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
 * JSP tag that wraps <code>Workspace.createRenderingContext</code> and
 * <code>RenderingContext.setRenderedContent</code>.
 */
public class WCM_SetExplicitContextTag extends TagSupport
{

    /**
     * Passed unchanged to setRenderedContent.
     */
    private String m_path;
    private String m_wcmServletPath;
    private String m_wcmWebAppPath;    
    private String m_prefix;
    /**
     * Handed to createRenderingContext as given; when unset, a new empty HashMap is passed
     * instead.
     */
    private Map    m_requestParameters;

    /**
     * Caches the class in setExplicitContextTagClass on first use; that field has no initializer,
     * so the cached value survives static initialization.
     */
    private static Logger s_log = WCMLogger.getLogger(WCM_SetExplicitContextTag.setExplicitContextTagClass == null ? (WCM_SetExplicitContextTag.setExplicitContextTagClass = classForName("com.ibm.workplace.wcm.api.WCM_SetExplicitContextTag")) : WCM_SetExplicitContextTag.setExplicitContextTagClass);
    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag()
    {

        // Unlike WCM_SetContextTag, the workspace lookup sits inside the try, so a page attribute
        // of another type causes a ClassCastException that the Throwable branch reports.
        try
        {
            Workspace workspace = (Workspace) pageContext.getAttribute("wcmWorkspace");

            if (workspace == null)
            {
                String error = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "ERROR_JSP_TAG_NO_WORKSPACE"); 
                pageContext.setAttribute("error", error);
                return Tag.EVAL_BODY_INCLUDE;
            }

            ServletRequest request = pageContext.getRequest();
            RenderingContext rc = null;

            // Portlet requests use the portlet request and response held in the servlet request
            // attributes named by the portlet specification; other requests use the page's servlet
            // request and response.
            if (WCM_Utils.isStandardPortlet(request))
            {
            	rc = workspace.createRenderingContext((PortletRequest) request.getAttribute("javax.portlet.request"),  
                    (PortletResponse) request.getAttribute("javax.portlet.response"), 
                    (m_requestParameters != null) ?  m_requestParameters : new HashMap());
            }
            else
            {
                rc = workspace.createRenderingContext(request, pageContext.getResponse(), 
                        (m_requestParameters != null) ?  m_requestParameters : new HashMap());
            }
            
            rc.setRenderedContent(m_path);
            // A non-empty web app path requires a non-empty servlet path; otherwise the new
            // context is dropped and an invalid wcmServletPath error is shown.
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
            // Only a null prefix is skipped; an empty string is still applied.
            if (m_prefix != null){
            	rc.setPrefix(m_prefix);
            }
            // Stored only after every setting succeeded.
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
            handleThrowable(t);
            return Tag.EVAL_BODY_INCLUDE;
        }

        // Success skips the body; it is evaluated only when the error variable was set.
        return Tag.SKIP_BODY;
    }

    /**
     * Handles exceptions arising from processing a request in this tag.
     * @param t
     */
    private void handleThrowable(Throwable t) {
        if (s_log.isLoggable(Level.WARNING))
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", 
                    "ERROR_PROCESSING_REQUEST_1", new Object[] { t.getMessage() } ), t);
        // The page variable gets the exception's toString, class name included; the localized
        // message goes only to the log.
        String error = t.toString();
        if (error == null) error = "null";
        pageContext.setAttribute("error", error);
    }

    /**
     * Sets the content value used in creating the rendering context.
     * 
     * @param path the path value.
     */
    public void setPath(String path)
    {
        m_path = path;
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
     * @param requestParameters parameter map
     */
    public void setRequestParameters(Map requestParameters)
    {
        // Stored by reference and passed on when doStartTag runs.
        m_requestParameters = requestParameters;
    }
    
    /**
     * Extra information describing the custom variables set by this tag.
     */
    public static class TEI extends TagExtraInfo
    {

        public VariableInfo[] getVariableInfo(TagData data)
        {
            // Declares error as a String scripting variable with NESTED scope, available only
            // inside the tag body.
            VariableInfo[] info = new VariableInfo[] { new VariableInfo("error", 
            		(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass).getName(), true,
                    VariableInfo.NESTED) };
            return info;
        }
    }

    // Static pre-req. Prevents having to catch the exceptions everywhere.
    static Class setExplicitContextTagClass;
    static Class stringClass;
    /**
     * Converts ClassNotFoundException to NoClassDefFoundError so static initializers need no
     * catch.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
