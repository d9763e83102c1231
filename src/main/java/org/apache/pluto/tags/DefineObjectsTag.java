/*
 * Reads the portlet request, response and config that the portlet container leaves as request
 * attributes, and republishes them as page-scope attributes named renderRequest, renderResponse
 * and portletConfig. doStartTag does the work through _doStartTag, under doPrivileged when Java 2
 * security is on. TEI tells the JSP translator to declare matching scripting variables. The tag
 * takes no attributes and never evaluates its body.
 */
package org.apache.pluto.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.SecurityConfigHelper;

import javax.portlet.PortletConfig;
import javax.portlet.PortletRequest;
import javax.portlet.RenderResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * DefineObjects is a JSP tag used to create the portlet specific objects. It requires no attributes
 */
public class DefineObjectsTag extends TagSupport
{

	private final static Logger logger = LogManager.getLogManager().getLogger(DefineObjectsTag.class);
	
	/**
	 * Constructor for DefineObjectsTag.
	 */
	public DefineObjectsTag()
	{
		super();
	}

	/**
	 * During the doStartTag() call the following 3 attributes are created and available to the page as PAGE scope variables:
	 * 
	 * 1. renderRequest --> RenderRequest object
	 * 2. renderResponse --> RenderResponse object
	 * 3. portletConfig --> PortletConfig object 
	 */
	public int doStartTag() throws JspException
	{
		// With Java 2 security on, doPrivileged stops permission checks at this class, so the
		// calling page code does not need the permissions that the request and page context access
		// require.
		if (SecurityConfigHelper.isJava2SecEnabled) {
        	try {
        		java.security.AccessController.doPrivileged(
            		new java.security.PrivilegedExceptionAction() {
                		public Object run() throws JspException {
                			_doStartTag();                			
                			return null;
                		}
            	});            
 			} catch (java.security.PrivilegedActionException ae) {
 				Exception e = ae.getException();
 				// run can throw only JspException, so its wrapped cause is rethrown unchanged.
 				if (e instanceof JspException) throw (JspException)e;
 			}		 	
 		} else {
 			return _doStartTag();
 		}
 		// The privileged path drops _doStartTag's result, but SKIP_BODY is what it returns anyway,
 		// so both paths end the tag the same way.
 		return SKIP_BODY;
	} 	
 	private int _doStartTag() throws JspException
	{
		boolean tracing = logger.isLogging(112);
		if (tracing) {
			logger.entry(112, "doStartTag");
		}
		
		PortletRequest  renderRequest  = (PortletRequest)   pageContext.getRequest().getAttribute("javax.portlet.request");
		RenderResponse  renderResponse = (RenderResponse)   pageContext.getRequest().getAttribute("javax.portlet.response");
		PortletConfig portletConfig =(PortletConfig)pageContext.getRequest().getAttribute("javax.portlet.config");

		//Store the instance for later use in the tag-library portlet taglibs.
		if (pageContext.getAttribute("renderRequest") == null) {
			// A value already in page scope is kept, so repeating this tag on a page does not
			// replace the first objects.
			pageContext.setAttribute("renderRequest",  renderRequest,  PageContext.PAGE_SCOPE);
		}

		if (pageContext.getAttribute("renderResponse") == null) {
			pageContext.setAttribute("renderResponse", renderResponse, PageContext.PAGE_SCOPE);
		}
		
		if (pageContext.getAttribute("portletConfig") == null) {
			pageContext.setAttribute("portletConfig",  portletConfig, PageContext.PAGE_SCOPE);
		}
        
        if (tracing) {
				logger.exit(112, "doStartTag", new Object[] { renderRequest, renderResponse, portletConfig } );
		}

		return SKIP_BODY;
	}
	
	public static class TEI extends TagExtraInfo {
		/**
		 * AT_BEGIN makes the variables usable from the tag's start onward, and their names must
		 * match the page attributes set in _doStartTag.
		 */
		private static VariableInfo[] info = { 
			new VariableInfo("renderRequest", "javax.portlet.RenderRequest", true,
					VariableInfo.AT_BEGIN),
			new VariableInfo("renderResponse",
					"javax.portlet.RenderResponse", true, VariableInfo.AT_BEGIN),
			new VariableInfo("portletConfig", "javax.portlet.PortletConfig",
					true, VariableInfo.AT_BEGIN) };

		public VariableInfo[] getVariableInfo(TagData aTagData) {
			return info;
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T)t;
	}

}
