/*
 * Writes a return URI for the current portlet response into the JSP output. The start phase
 * creates the URI from the response held in thread attributes and parks it in the page attribute
 * "portletURI", where tags in the body can reach it. The end phase prints that attribute and then
 * removes it. Each phase runs inside a privileged block when Java 2 security is enabled. An
 * IOException while printing is logged to the portlet's log and does not reach the page.
 */
package com.ibm.wps.pe.pc.legacy.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.util.SecurityConfigHelper;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;

public class CreateReturnURITag extends BodyTagSupport
{
    private static final Logger logger = LogManager.getLogManager().getLogger(CreateReturnURITag.class);
    
    public int doStartTag()
	{
        if (SecurityConfigHelper.isJava2SecEnabled)
        {
        	AccessController.doPrivileged(new PrivilegedAction()
            {
                public Object run()
                {
                    _doStartTag();
                    return null;
                } 
            });
            // Returned directly because the privileged block discards _doStartTag's value, which
            // is this same constant.
            return BodyTagSupport.EVAL_BODY_BUFFERED;
        } else {
        	return _doStartTag();
        }
    }
    
    public int doEndTag()
	{
        if (SecurityConfigHelper.isJava2SecEnabled)
        {
        	AccessController.doPrivileged(new PrivilegedAction()
            {
                public Object run()
                {
                    _doEndTag();
                    return null;
                } 
            });
            // Same pattern as the start tag: the constant matches what _doEndTag returns.
            return TagSupport.EVAL_PAGE;
        } else {
        	return _doEndTag();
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
		
		PortletResponse response = (PortletResponse) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.response"); //$NON-NLS-1$
		PortletURI returnPortletURI = response.createReturnURI();
		// Stored without a scope, so it lands in page scope; whatever object sits under this name
		// at end time is what gets printed.
		pageContext.setAttribute("portletURI", returnPortletURI); //$NON-NLS-1$


		/* Trace logging method exit */
		if (tracing)
        {
			logger.exit(112, "doStartTag", new Object[]{returnPortletURI}); //$NON-NLS-1$
       	}
    
		// A buffered body is captured into body content rather than written straight to the page.
		return BodyTagSupport.EVAL_BODY_BUFFERED;
     
	}
	
	private int _doEndTag()
	{

		/* Trace logging enablement check */
		boolean tracing = logger.isLogging(112); 
		
		/* Trace logging method Entry */
		if (tracing)
        {                        
			logger.entry(112, "doEndTag"); //$NON-NLS-1$
        }
		
		try
		{           
			PortletURI portletURI = (PortletURI) pageContext.getAttribute("portletURI"); //$NON-NLS-1$
			// If the body removed the attribute, nothing is printed and only the removal below
			// runs.
			if (portletURI != null)
			{           
				JspWriter out = pageContext.getOut();
				// By the end tag the body buffer has been popped, so getOut writes to the
				// enclosing output.
				out.print(portletURI.toString());
			}
			// Clearing the attribute keeps a later tag on the page from seeing this URI; an
			// IOException from print skips this step.
			pageContext.removeAttribute("portletURI", PageContext.PAGE_SCOPE); //$NON-NLS-1$
		}
		catch (IOException exc)
		{
			// The error path reaches the portlet log through the config that the container keeps
			// in the thread attributes.
			PortletConfig config = (PortletConfig) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.config"); //$NON-NLS-1$
			PortletContext ctxt = config.getContext();
			PortletLog log = ctxt.getLog();
			log.error("CreateReturnURITag: doStartTag() Error writing to output stream: ", exc); //$NON-NLS-1$
		}

		/* Trace logging method exit */
		if (tracing)
        {
			logger.exit(112, "doEndTag"); //$NON-NLS-1$
       	}
    
		// The rest of the page is evaluated even after a write failure.
		return TagSupport.EVAL_PAGE;
    }
}
