package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.consumer.CookieInfo;

import java.io.Serializable;

/**
 * This class handles the WSRP Cookie information for a consumer. It is extended by the
 * generic user and group session implementations for storing the cookie details from the producer.
 * <BR>
 * The cookie and the initCookie states will be collected here and used to perform the correct
 * cookie handling for consumer and producer. The init cookie flags identify the producer state
 * in regards of cookie handling (is it required, has it been done).
 */
public class CookieHandler implements CookieInfo {
    /**
     * The copyright.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, (C) Copyright Acme Systems 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems";

    /** The logger. */
    private final static Logger logger = LogManager.getLogManager().getLogger(CookieHandler.class);

    /** Flag to define if the producer requires the initCookie call. */
    private boolean initCookieRequired;

    /** Flag to define if the initCookie method has been called in the producer. */
    private boolean initCookieDone;

    /** The cookie in use at the moment. */
    private Serializable sessionContext;

    /**
     * Construct a new CookieHandler object.
     */
    public CookieHandler() {
        if (logger.isLogging(112)) {
            logger.entry(112, "<init>");
        }

        initCookieDone = false;
        initCookieRequired = false;
        sessionContext = null;

        if (logger.isLogging(112)) {
            logger.exit(112, "<init>");
        }
    }

    /**
     * Return the sessionContext cookie.
     * 
     * @return The current cookie value.
     */
    public Serializable getSessionContext() {
        return sessionContext;
    }

    /**
     * Set the sessionContext cookie to the provided value.
     * 
     * @param context The new cookie value.
     */
    public void setSessionContext(final Serializable context) {
        sessionContext = context;
    }

    /**
     * Return whether the producer requires the initCookie call.
     * 
     * @return The initCookieRequired flag.
     */
    public boolean isInitCookieRequired() {
        return initCookieRequired;
    }

    /**
     * Set whether the producer requires the initCookie call.
     * 
     * @param initCookieRequired The initCookieRequired to set.
     */
    public void setInitCookieRequired(final boolean initCookieRequired) {
        this.initCookieRequired = initCookieRequired;
    }

    /**
     * Return whether the initCookie method has been called in the producer.
     * 
     * @return The initCookieDone flag.
     */
    public boolean isInitCookieDone() {
        return initCookieDone;
    }

    /**
     * Set whether the initCookie method has been called in the producer.
     * 
     * @param initCookieDone The initCookieDone to set.
     */
    public void setInitCookieDone(final boolean initCookieDone) {
        this.initCookieDone = initCookieDone;
    }
}
