/*
 * Forwards portlet log calls to the container logger, mapping debug, info, warn and error to
 * logger levels 110, 102, 101 and 100. Each write method first checks its matching is...Enabled
 * method, so a message reaches the logger only when that level is on. All instances share one
 * static logger, so the instance from getInstance and any separately constructed one write to the
 * same place.
 */
package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletLog;

/**
 * Singleton implemetation of PortletLog.
 */
public class PortletLogImpl implements PortletLog {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Looked up under the PortletLog interface rather than this class, so every portlet message is
     * logged under that name.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(
        PortletLog.class);

    /**
     * Created once when the class loads, so getInstance never builds a new object.
     */
    private static final PortletLog instance = new PortletLogImpl();

    /**
     * Public for the container's PortletLogFactoryImpl, which creates the log (or its J2Security
     * proxy, a subclass) once at init.
     */
    public PortletLogImpl(){
    }

    public static PortletLog getInstance() {
        return instance;
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletLog#isDebugEnabled()
     */
    public boolean isDebugEnabled() {
        // Debug checks level 110, the only level used here above 102.
        return logger.isLogging(110);
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletLog#debug(java.lang.String)
     */
    public void debug(String message) {
        if(isDebugEnabled()){
            logger.text(110, "debug", message);
        }
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletLog#isInfoEnabled()
     */
    public boolean isInfoEnabled() {
        return logger.isLogging(102);
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletLog#info(java.lang.String)
     */
    public void info(String message) {
        if(isInfoEnabled()){
            logger.text(102, "info", message);
        }
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletLog#isWarnEnabled()
     */
    public boolean isWarnEnabled() {
        return logger.isLogging(101);
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletLog#warn(java.lang.String)
     */
    public void warn(String message) {
        if(isWarnEnabled()){
            logger.text(101, "warn", message);
        }
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletLog#isErrorEnabled()
     */
    public boolean isErrorEnabled() {
        return logger.isLogging(100);
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletLog#error(java.lang.String)
     */
    public void error(String message) {
        if(isErrorEnabled()){
            logger.text(100, "error", message);
        }
    }

    /**
     * @see org.apache.jetspeed.portlet.PortletLog#error(java.lang.String, java.lang.Throwable)
     */
    public void error(String message, Throwable throwable) {
        if (isErrorEnabled()) {
            // Unlike the one-argument error, this passes the throwable to the logger together with
            // the message.
            logger.text(100, "error", message, throwable);
        }
    }


    // logger support
}
