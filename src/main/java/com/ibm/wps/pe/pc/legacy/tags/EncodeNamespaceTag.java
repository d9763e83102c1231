/*
 * JSP tag handler that prints its value attribute, encoded by encodeNamespace of the current
 * portlet response, into the page output. The container calls setValue and then doStartTag. When
 * the Java 2 security flag is set, doStartTag runs _doStartTag inside a privileged action;
 * otherwise it calls _doStartTag directly. _doStartTag reads the response and config from
 * per-thread attributes and logs write failures to the portlet log instead of throwing.
 */
package com.ibm.wps.pe.pc.legacy.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.util.SecurityConfigHelper;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * concrete class definition of a JSP tag to provide support for the portlet API.
 * <P>
 * EncodeNamespaceTag writes the given value, encoded with the namespace of the
 * current portlet response, to the JSP output stream.
 */
public class EncodeNamespaceTag extends TagSupport {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
+ "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government "
+ "Users Restricted Rights - Use, duplication or disclosure restricted "
                + "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Class-keyed logger used only for the entry and exit trace around _doStartTag.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            com.ibm.wps.pe.pc.legacy.tags.EncodeNamespaceTag.class);

    /**
     * Set from the tag attribute by setValue before doStartTag and passed unchanged to
     * encodeNamespace.
     */
    private String value;

    /**
     * Process start tag. With Java 2 security enabled the work runs in a
     * privileged block.
     * 
     * @return int  SKIP_BODY
     */
    public int doStartTag() throws JspException 
    {
        // When the flag is true, permission checks made by the response and the writer use this
        // class's protection domain rather than the calling JSP's.
        if( SecurityConfigHelper.isJava2SecEnabled )
        {
            try
            {
                AccessController.doPrivileged (
                new PrivilegedExceptionAction( )
                {
                    public Object run( ) throws JspException
                    {
                        _doStartTag( );
                        return null;
                    }
                } );
            }
            catch ( PrivilegedActionException ae )
            {
                // Checked exceptions thrown from run arrive wrapped, so a JspException is
                // unwrapped and rethrown with the same type the direct path would throw.
                Exception e = ae.getException( );
                if( e instanceof JspException )
                    throw (JspException)e;
            }
            // The action's result is discarded, so SKIP_BODY is returned here to match what
            // _doStartTag returns.
            return SKIP_BODY;
        }
        else
            return _doStartTag( );
    }

    private int _doStartTag() throws JspException
    {
        // The flag is read once, so the exit trace is written exactly when the entry trace was.
        boolean tracing = logger.isLogging(112);
        if (tracing)
        {
            logger.entry(112, "doStartTag", value);
        }

        // The tag depends on the portlet container having stored the response under this key for
        // the current request thread.
        PortletResponse portletResponse =
            (PortletResponse) ThreadAttributesManager
                .getAttribute("org.apache.jetspeed.portletcontainer.portlet.response");

        try
        {
            pageContext.getOut().print(portletResponse.encodeNamespace(value));
        } catch (IOException exc)
        {
            // The portlet config is fetched only on failure, to reach the portlet's own log
            // through its context.
            PortletConfig portletConfig = (PortletConfig) ThreadAttributesManager
                .getAttribute("org.apache.jetspeed.portletcontainer.portlet.config");

            PortletContext application = portletConfig.getContext();
            PortletLog portletLog = application.getLog();
            portletLog.error("EncodeNamespaceTag: doStartTag() Error writing to output stream: ",
                            exc);
        }

        if (tracing)
        {
            logger.exit(112, "doStartTag");
        }

        // The tag has no body to evaluate, even after a write error.
        return SKIP_BODY;
    }

    /** 
     * The value of EncodeNamespaceTag.
     * 
     * @param value String 	value to be encoded with the portlet namespace.
     */
    public void setValue(String value)
    {
        this.value = value;
    }


}
