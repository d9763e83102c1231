/*
 * Sets up the remember me cookie feature from service properties and exposes its on/off state, its
 * parameters and its cookie handler. When the "rememberMeCookie.enable" property is true, init
 * loads a handler class by name, hands it the properties found under the "handler.properties."
 * prefix as java.util.Properties, and only then marks the feature enabled. Any exception on that
 * path turns the feature off and logs a warning rather than failing the service. The getters read
 * fields that init sets, so they report disabled or null before init and after destroy.
 */
package com.ibm.wps.services.rememberme.impl;

import com.ibm.portal.auth.rememberme.RememberMeCookieHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.services.rememberme.RememberMeConfigService;
import com.ibm.wps.services.rememberme.impl.exception.impl.RememberMeInitializationException;
import com.ibm.wps.util.Properties;

import java.util.Iterator;

/**
 * Entry point to the remember me cookie functionality. This class offers
 * methods for the configuration of the remember me cookie.
 */
public class RememberMeConfigServiceImpl extends RememberMeConfigService {
    /** Logger */
    private static final Logger m_logger = LogManager.getLogManager().getLogger(RememberMeConfigServiceImpl.class);

    /** if true, then the remember me cookie functionality is enabled */
    private boolean m_isRememberMeCookieEnabled = false;

    /** The service properties */
    private Properties m_properties = null;

    /** Remember me cookie handler */
    private RememberMeCookieHandler m_rememberMeCookieHandler = null;

    /** Default tracing level */
    private static final int DEFAULT_TRACE_LEVEL=110;

    /**
     * Service initialization.
     * 
     * @param initParams
     *            the service init parameters
     */
    protected void init(Properties initParams) throws Exception {
        if (m_logger.isLogging(DEFAULT_TRACE_LEVEL)) {
            m_logger.entry(DEFAULT_TRACE_LEVEL, "init", initParams);
        }

        // Must be stored before the handler lookup below, because getParameters reads this field.
        m_properties = initParams;

        // A missing enable property counts as false, so the feature stays off unless it is
        // configured.
        if (m_properties.getBoolean("rememberMeCookie.enable", false)) {
            if (m_logger.isLogging(DEFAULT_TRACE_LEVEL)) {
                m_logger.text(DEFAULT_TRACE_LEVEL, "init", "Enabling the remember me cookie functionality.");
            }
            // Cleared before loading, so a handler from an earlier init is not kept if loading the
            // class fails.
            m_rememberMeCookieHandler = null;
            
            // Falls back to the built-in handler class name when no "handler" parameter is
            // configured.
            String handlerClassName = getParameters().getString("handler",
                                       "com.ibm.wps.auth.rememberme.impl.RememberMeCookieHandlerImpl");
            try {
                // A null name raises a configuration error that carries the parameter name
                // "handler"; the catch below logs it and disables the feature.
                if (handlerClassName == null) {
                    throw new RememberMeInitializationException(AuthenticationMessages.REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2,
                        new Object[] {handlerClassName, "handler"});
                }
                
                // The class needs a public no-argument constructor; a class that is not found,
                // cannot be built or is not a RememberMeCookieHandler throws here and ends in the
                // catch.
                m_rememberMeCookieHandler = (RememberMeCookieHandler) Class.forName(handlerClassName).newInstance();
    
                // Collects only the entries under the handler prefix, which become the handler's
                // own init parameters.
                com.ibm.wps.util.Properties props = m_properties.getSubSet("handler.properties.");
                // Convert the handler properties from com.ibm.wps.util.Properties to java.util.Properties
                java.util.Properties handlerInitParams = new java.util.Properties();
                // Copies each entry as a string value and traces each key and value.
                for (Iterator keyIterator = props.keys(); keyIterator.hasNext();) {
                     String key = (String) keyIterator.next();
                     String value = props.getString(key);
                     handlerInitParams.put(key, value);    
                    
                     if (m_logger.isLogging(DEFAULT_TRACE_LEVEL)) {
                        m_logger.text(DEFAULT_TRACE_LEVEL, "init", "Read property: " + key + " = " + value);
                     }
                }
  
                m_rememberMeCookieHandler.init(handlerInitParams);            
                // Set only after the handler's init returns, so a handler whose init throws never
                // leaves the feature enabled.
                m_isRememberMeCookieEnabled = true;
                if (m_logger.isLogging(DEFAULT_TRACE_LEVEL)) {
                    m_logger.text(DEFAULT_TRACE_LEVEL, "init",
                                  "Remember me cookie functionality is enabled and ready.");
                }                
            } catch (Exception e) {
                // The exception class name goes into the warning, and the service keeps running
                // with the feature off.
                m_isRememberMeCookieEnabled = false;
                m_logger.message (101, "init", AuthenticationMessages.REMEMBER_ME_FORCED_DISABLE_WARN_1, new Object []{e.getClass().getName()}, e);
            }
        } else {
            m_isRememberMeCookieEnabled = false;
            if (m_logger.isLogging(DEFAULT_TRACE_LEVEL)) {
                m_logger.text(DEFAULT_TRACE_LEVEL, "init",
                              "Remember me cookie functionality is disabled.");
            }
        }

        if (m_logger.isLogging(DEFAULT_TRACE_LEVEL)) {
            m_logger.exit(DEFAULT_TRACE_LEVEL, "init");
        }
    }

    /**
     * Answers whether the remember me cookie functionality is enabled or not.
     * 
     * @return true if remember me cookie functionality is enabled.
     */
    public boolean isRememberMeCookieEnabled() {
        // Stays false until init finishes the enabled path without an exception.
        return m_isRememberMeCookieEnabled;
    }

    /**
     * {@inheritDoc}
     */
    public RememberMeCookieHandler getRememberMeCookieHandler() {
        // Null when the feature was never enabled or after destroy.
        return m_rememberMeCookieHandler;
    }
    
    /**
     * Returns the service parameters.
     * 
     * @return the service parameters
     */
    public Properties getParameters() {
        return m_properties;
    }

    /**
     * Called during the service's shutdown processing; resets the service
     * state.
     * 
     * @exception Exception Service destroy exception
     */
    protected void destroy() throws Exception {
        // Returns the service to its state before init, so the getters report the feature
        // disabled.
        m_properties = null;
        m_rememberMeCookieHandler = null;
        m_isRememberMeCookieEnabled = false;
    }

    //==========================================================================
    // constants
    //==========================================================================

    /** Copyright string. */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and "
            + "5655-M44, (C) Copyright " + "IBM Corp. 2001, 2007 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
