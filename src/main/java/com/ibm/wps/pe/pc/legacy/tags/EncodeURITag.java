/*
 * JSP tag handler that prints its path attribute, encoded by encodeURI of the current portlet
 * response, into the page output. The container sets the path and then calls doStartTag.
 * doStartTag wraps _doStartTag in a privileged action when the Java 2 security flag is on and
 * calls it directly otherwise. The response and config come from per-thread attributes, and an
 * output IOException is logged to the portlet log, not rethrown.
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
 * EncodeURITag writes the given path, encoded by the current portlet response,
 * to the JSP output stream.
 */
public class EncodeURITag extends TagSupport {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, "
+ "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government "
+ "Users Restricted Rights - Use, duplication or disclosure restricted "
                + "by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Class-keyed logger used only for the entry and exit trace.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            com.ibm.wps.pe.pc.legacy.tags.EncodeURITag.class);

    /**
     * Set by setPath before doStartTag and passed unchanged to encodeURI.
     */
    private String path;

    /**
     * Process start tag. With Java 2 security enabled the work runs in a
     * privileged block.
     * 
     * @return int  SKIP_BODY
     */
    public int doStartTag() throws JspException 
    {
        // When the flag is set, the encoding and writing run with this class's permissions rather
        // than the calling page's.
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
                // The wrapped cause is unwrapped so a JspException from run reaches the caller as
                // it would without security.
                Exception e = ae.getException( );
                if( e instanceof JspException )
                    throw (JspException)e;
            }
            // The action returns null, so SKIP_BODY is returned explicitly, the same value
            // _doStartTag gives.
            return SKIP_BODY;
        }
        else
            return _doStartTag( );
    }

    private int _doStartTag() throws JspException
    {
        // The flag is read once so that entry and exit tracing stay paired.
        boolean tracing = logger.isLogging(112);
        if (tracing)
        {
            logger.entry(112, "doStartTag", path);
        }

        // The tag requires the container to have stored the response under this key on the current
        // thread.
        PortletResponse portletResponse =
            (PortletResponse) ThreadAttributesManager
                .getAttribute("org.apache.jetspeed.portletcontainer.portlet.response");

        try
        {
            pageContext.getOut().print(portletResponse.encodeURI(path));
        } catch (IOException exc)
        {
            // On a write failure the error goes to the portlet's own log through its config
            // context, and the page continues.
            PortletConfig portletConfig = (PortletConfig) ThreadAttributesManager
                .getAttribute("org.apache.jetspeed.portletcontainer.portlet.config");

            PortletContext application = portletConfig.getContext();
            PortletLog portletLog = application.getLog();
            portletLog.error("EncodeURITag: doStartTag() Error writing to output stream: ", exc);
        }

        if (tracing)
        {
            logger.exit(112, "doStartTag");
        }

        // The tag body is always skipped.
        return SKIP_BODY;
    }

    /** 
     * The path for the URL.
     *  
     * @param path    path of the URL.
     */
    public void setPath(String path)
    {
        this.path = path;
    }


}
