/*
 * JSP tag that writes its text attribute to the current portlet's log at the level named by its
 * level attribute, then always skips the tag body. The portlet configuration is read from
 * per-thread attributes, and its context supplies the log. When Java 2 security is enabled, the
 * same work runs inside a privileged action.
 */
package com.ibm.wps.pe.pc.legacy.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.util.SecurityConfigHelper;

import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletLog;

public class LogTag extends TagSupport
{
    // PUBLIC

            public int doStartTag()
            {
                if(SecurityConfigHelper.isJava2SecEnabled){
                    AccessController.doPrivileged(
                        new PrivilegedAction()
                        {
                            public Object run()
                            {
                                _doStartTag();
                                return null;
                            }
                        }
                    );
                    // The privileged action discards the result of _doStartTag, so SKIP_BODY is
                    // returned here directly; it matches the only value that _doStartTag returns.
                    return SKIP_BODY;
                }else{
                    return _doStartTag();
                }
            }

            private int _doStartTag()
            {
                // The flag is read once so that the entry and exit trace calls are either both
                // made or both skipped.
                boolean isDebug = logger.isLogging(112);
                if ( isDebug )
                    logger.entry(112, "doStartTag", iText, iLevel);
                PortletConfig portletConfig = (PortletConfig) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.config");
                PortletLog log = portletConfig.getContext().getLog();
                // A missing level defaults to error. A level that matches none of the four names,
                // such as "TRACE", falls through every branch and writes nothing.
                if( iLevel==null || iLevel.equalsIgnoreCase("ERROR") ) {
                    log.error(iText);
                }
                else if( iLevel.equalsIgnoreCase("WARN") ) {
                    log.warn(iText);
                }
                else if( iLevel.equalsIgnoreCase("INFO") ) {
                    log.info(iText);
                }
                else if( iLevel.equalsIgnoreCase("DEBUG") ) {
                    log.debug(iText);
                }
                if ( isDebug )
                    logger.exit(112, "doStartTag");
                return SKIP_BODY;
            }

            /**
             * Set from the tag's text attribute; it is passed unchanged to the log method.
             */
            private String iText = null;

            public void setText(String text)
            	{
            	iText = text;
            	}

            /**
             * Set from the level attribute and compared ignoring case, so "warn" and "WARN" behave
             * the same.
             */
            private String iLevel = null;

            public void setLevel(String level)
            	{
            	iLevel = level;
            	}
        private static final Logger logger = LogManager.getLogManager().getLogger(LogTag.class);
}
