/*
 * Copies the portlet request, response and config that the container keeps as thread attributes
 * into the JSP page scope, so page code can use them as scripting variables. doStartTag runs the
 * work in a privileged block when Java 2 security is on and directly otherwise; both paths end in
 * _doStartTag. The nested TEI declares the three variables and their types, and its names must
 * match the page attribute names used here. The tag returns SKIP_BODY, so its body is not
 * evaluated.
 */
package com.ibm.wps.pe.pc.legacy.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.util.SecurityConfigHelper;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * A tag that makes the current portlet request, response and config available
 * to the page as <code>portletRequest</code>, <code>portletResponse</code> and
 * <code>portletConfig</code>.
 */
public class InitTag extends TagSupport {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.pe.pc.legacy.tags.InitTag.class);    

	public int doStartTag() throws JspException {
		if (SecurityConfigHelper.isJava2SecEnabled) {
			try {		
				// PrivilegedExceptionAction.run must return an Object, so the int result is boxed
				// here and unboxed just below.
				Object o = AccessController.doPrivileged(new PrivilegedExceptionAction() {
		    		public Object run() throws JspException {
        				return new Integer(_doStartTag());
		    		}
        		});
							
				Integer i = (Integer)o;
				return i.intValue();
			} catch (PrivilegedActionException e) {
    			// figure out what is the actual exception
    			Exception myException = e.getException();
    			// doPrivileged wraps checked exceptions from run in PrivilegedActionException. A
    			// JspException is unwrapped and rethrown so callers see the same exception as on
    			// the unprivileged path. Any other exception becomes an IllegalStateException.
    			if (myException instanceof JspException) {				
    				throw (JspException)myException;
    			}
    			throw new IllegalStateException("Internal error");
    		}
		} else {
			return _doStartTag();
		}		
	}

	
	private int _doStartTag() throws JspException {
        // The level check is done once, so the entry and exit traces are either both written or
        // both skipped.
        final boolean tracing = logger.isLogging(112);
        if (tracing) {
            logger.entry(112, "doStartTag");
        }

		final PortletRequest request = (PortletRequest) ThreadAttributesManager
				.getAttribute("org.apache.jetspeed.portletcontainer.portlet.request");
		final PortletResponse response = (PortletResponse) ThreadAttributesManager
				.getAttribute("org.apache.jetspeed.portletcontainer.portlet.response");
		final PortletConfig config = (PortletConfig) ThreadAttributesManager
				.getAttribute("org.apache.jetspeed.portletcontainer.portlet.config");
		
		// The single-argument getAttribute searches only page scope. The null check keeps any
		// value already there, such as one set by an earlier use of this tag on the same page,
		// instead of overwriting it.
		if (this.pageContext.getAttribute("portletRequest") == null) {
			this.pageContext.setAttribute("portletRequest", request, PageContext.PAGE_SCOPE);
		}
		
		if (this.pageContext.getAttribute("portletResponse") == null) {
			this.pageContext.setAttribute("portletResponse", response, PageContext.PAGE_SCOPE);
		}

		if (this.pageContext.getAttribute("portletConfig") == null) {
			this.pageContext.setAttribute("portletConfig", config, PageContext.PAGE_SCOPE);
		}
		
		if (tracing) {
			logger.exit(112, "doStartTag", new Object[]{request, response, config});
		}

		return SKIP_BODY;
	}
    
    public static class TEI extends TagExtraInfo {
        /**
         * One shared static array is returned for every tag use. Each entry asks the JSP compiler
         * to declare a new variable of the named type, visible from the start tag onward.
         */
        private static VariableInfo[] info = new VariableInfo[] {
                new VariableInfo(
                		"portletRequest",
                        "org.apache.jetspeed.portlet.PortletRequest",
                        true,
                        VariableInfo.AT_BEGIN),
                new VariableInfo(
                		"portletResponse",
                        "org.apache.jetspeed.portlet.PortletResponse",
                        true,
                        VariableInfo.AT_BEGIN),
                new VariableInfo(
                		"portletConfig",
                        "org.apache.jetspeed.portlet.PortletConfig",
                        true,
                        VariableInfo.AT_BEGIN) };

        public VariableInfo[] getVariableInfo(TagData data) {
            return info;
        }
    }
}
