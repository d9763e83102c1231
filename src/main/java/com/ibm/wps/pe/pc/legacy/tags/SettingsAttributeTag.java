/*
 * Prints one portlet setting into the JSP output as a tag whose body is always skipped. doStartTag
 * hands the work to _doStartTag, wrapping it in a privileged action when Java 2 security is
 * enabled. _doStartTag takes the current PortletRequest from thread attributes, reads its
 * PortletSettings and prints the value stored under the chosen name. The name given through
 * setName is cleared after a lookup that hits no output error, so the next use falls back to the
 * page attribute unless setName is called again.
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
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * Writes the value of a portlet setting to the page. The setting is named by
 * the <code>name</code> attribute, or by the <code>portletSettings</code>
 * page attribute if no name was set.
 *
 */
public class SettingsAttributeTag extends TagSupport {

    // Class/method global variables
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    /** Logger */
    private final static Logger logger = LogManager.getLogManager().getLogger(SettingsAttributeTag.class);
    /**
     * Holds the name from setName, null until it is set and again after each lookup without an
     * output error.
     */
    private String iName = null;

    /**
     *
     * Processes the start tag.
     *
     * @return <code>int</code> Tag action directive.
     *
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
        if (SecurityConfigHelper.isJava2SecEnabled)
        {
            try {
                AccessController.doPrivileged(new PrivilegedExceptionAction() {
                    public Object run() throws JspException {
                        return _doStartTag();
                    }
                });
            } catch (PrivilegedActionException e) {
                // _doStartTag declares only JspException, so that is the one wrapped exception
                // rethrown here.
                Exception execp = e.getException();
                if (execp instanceof JspException) {
                    throw (JspException) execp;
                }
            }
            // The action's result is not used; SKIP_BODY matches what _doStartTag itself always
            // returns.
            return SKIP_BODY;
        } else
        {
            return _doStartTag();
        }
    }

    /**
     * Internal implementating of start tag: doStartTag.
     *
     */
    private int _doStartTag() throws JspException {
        if (logger.isLogging(112))
            logger.entry(112, "doStartTag", iName);

        // The request comes from thread-bound attributes, not from pageContext.
        PortletRequest portletRequest = (PortletRequest) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.request");

        PortletSettings settings;
        try {
            settings = portletRequest.getPortletSettings();
            if (settings != null) {
                if (iName == null) {
                    // Without an explicit name, the page attribute picks the setting; if it is
                    // also absent, nothing is printed.
                    iName = (String) pageContext.getAttribute("portletSettings");
                }
                if (iName != null) {
                    String output = settings.getAttribute(iName);
                    // A setting with no value writes nothing to the page.
                    if (output != null)
                        pageContext.getOut().print(output);
                }

            }
            // Clearing the name keeps a reused handler from carrying it into its next use.
            iName = null;
        } catch (IOException e) {
            final PortletConfig portletConfig = (PortletConfig) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.config");
            // A write failure is logged to the portlet context log and not rethrown, so the page
            // goes on rendering.
            portletConfig.getContext().getLog().error("SettingsAttributeTag: doStartTag() Error writing to output stream: ", e);
        }
        if (logger.isLogging(112))
            logger.exit(112, "doStartTag");
        return SKIP_BODY;
    }

    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        iName = name;
    }
}
