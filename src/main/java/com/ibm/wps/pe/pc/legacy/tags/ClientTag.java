/*
 * Exposes the current portlet request's Client to a JSP page as the page-scoped attribute and
 * scripting variable "client". doStartTag reads the request from thread attributes and stores its
 * client. When Java 2 security is enabled, that work runs inside a privileged block. The nested
 * TEI declares the variable so the JSP translator makes it usable from the tag onward, and the tag
 * never evaluates its body.
 */
package com.ibm.wps.pe.pc.legacy.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.util.SecurityConfigHelper;

import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.PortletRequest;

public class ClientTag extends TagSupport
{
	private static final Logger logger = LogManager.getLogManager().getLogger(ClientTag.class);
    
    /**
     * Both branches yield SKIP_BODY: the privileged branch discards _doStartTag's result and
     * returns the same constant itself.
     */
    public int doStartTag()
	{
        if (SecurityConfigHelper.isJava2SecEnabled)
        {
        	// doPrivileged runs the request lookup with this class's permissions instead of those
        	// of the calling JSP code on the stack.
        	AccessController.doPrivileged(new PrivilegedAction()
            {
                public Object run()
                {
                    _doStartTag();
                    return null;
                } 
            });
            return TagSupport.SKIP_BODY;
        } else {
        	return _doStartTag();
        }
    }
    
	private int _doStartTag()
	{
		/* Trace logging enablement check */
		boolean tracing = logger.isLogging(112); 
		
		/* Trace logging method Entry */
		if (tracing)
        {                        
			logger.entry(112, "doStartTag"); //$NON-NLS-1$
        }
		
		// The container is expected to have placed the current portlet request in the thread
		// attributes under this key before the page runs.
		PortletRequest request = (PortletRequest) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.request"); //$NON-NLS-1$
		
		
		Client client = request.getClient();


		// A "client" attribute already present in page scope is kept, so this request's client
		// does not replace it.
		if (null == pageContext.getAttribute("client"))   //$NON-NLS-1$
		{           
			pageContext.setAttribute("client", client, PageContext.PAGE_SCOPE);  //$NON-NLS-1$
		}
	
		/* Trace logging method exit */
		if (tracing)
        {
			logger.exit(112, "doStartTag", new Object[]{client}); //$NON-NLS-1$
       	}
    
        return TagSupport.SKIP_BODY;      
	}
	
	public static class TEI extends TagExtraInfo
	{
		/**
		 * true declares a new variable, and AT_BEGIN makes it visible from the start tag to the
		 * end of the page.
		 */
		private static VariableInfo[] info = { new VariableInfo("client","org.apache.jetspeed.portlet.Client",true,VariableInfo.AT_BEGIN) };  //$NON-NLS-1$      //$NON-NLS-2$          //$NON-NLS-3$
	  	  
		public VariableInfo[] getVariableInfo(TagData aTagData)
		{
			return info;
		}
	}
}
