/*
 * Gives request wrappers a deep copy and a readable description for logs. Subclasses implement
 * clone(), and internalClone() serves them: it copies the wrapper field by field through
 * Object.clone, then replaces the copied inner request with a clone made by the static clone
 * helper. That helper delegates to IServletRequest.clone and throws CloneNotSupportedException for
 * any other request. The static toString walks the wrapper chain for log messages.
 */
package com.ibm.wps.util;

import com.ibm.wsspi.webcontainer.servlet.IServletRequest;
import com.ibm.wsspi.webcontainer.servlet.IServletRequestWrapper;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public abstract class AbstractHttpServletRequestWrapper extends HttpServletRequestWrapper implements
                Cloneable, IServletRequest, IServletRequestWrapper
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final String LOG_CLASS = AbstractHttpServletRequestWrapper.class.getName();
    /**
     * This level is used for every entering, exiting and diagnostic message in this class.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The copy comes from the request's own clone method, so its depth is up to that
     * implementation; the assert is checked only when assertions are enabled.
     */
    public static final HttpServletRequest clone(final HttpServletRequest aRequest)
            throws CloneNotSupportedException
    {
        assert aRequest != null;

        // Checked once, so toString is built only when FINER logging is on.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "clone(aRequest)", new Object[] { toString(aRequest) }); //$NON-NLS-1$
        }

        if (aRequest instanceof IServletRequest)
        {
            final HttpServletRequest aClone = (HttpServletRequest) ((IServletRequest) aRequest)
                    .clone();

            if (bIsLogging)
            {
                LOGGER.exiting(LOG_CLASS, "clone(aRequest)", toString(aClone)); //$NON-NLS-1$
            }

            return aClone;
        }

        if (bIsLogging)
        {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "clone(aRequest)", //$NON-NLS-1$
                    "The request [{0}] does not support the clone method.", //$NON-NLS-1$
                    toString(aRequest));
        }

        // The request's class name becomes the exception message, telling which request type
        // blocked the copy.
        throw new CloneNotSupportedException(aRequest.getClass().getName());
    }

    /**
     * Each wrapper adds its class name and hex identity hash followed by "->", and the innermost
     * request ends the text.
     */
    public static String toString(final ServletRequest aRequest)
    {
        final StringBuilder aBuilder = new StringBuilder();

        ServletRequest aDumpRequest = aRequest;
        // The loop stops at the first request that is not a ServletRequestWrapper, so a null
        // request fails when its class is read below.
        while (aDumpRequest instanceof ServletRequestWrapper)
        {
            aBuilder.append("("). //$NON-NLS-1$
                    append(aDumpRequest.getClass().getName()).append(", "). //$NON-NLS-1$
                    append(
                            Integer.toHexString(System.identityHashCode(aDumpRequest))).
                    append(")->"); //$NON-NLS-1$

            aDumpRequest = ((ServletRequestWrapper) aDumpRequest).getRequest();
        }

        aBuilder.append("(").append(aDumpRequest.getClass().getName()). //$NON-NLS-1$
                append(", ").append( //$NON-NLS-1$
                        Integer.toHexString(System.identityHashCode(aDumpRequest)));

        return aBuilder.toString();
    }

    /**
     * Set once in the constructor; Object.clone copies it, so a clone keeps the original's
     * setting.
     */
    private final boolean bIsLogging;

    protected AbstractHttpServletRequestWrapper(final HttpServletRequest aRequest)
    {
        super(aRequest);
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    }

    @Override
    public abstract AbstractHttpServletRequestWrapper clone()
            throws CloneNotSupportedException;

    public ServletRequest getWrappedRequest()
    {
        return getRequest();
    }

    protected AbstractHttpServletRequestWrapper internalClone()
            throws CloneNotSupportedException
    {
        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "internalClone()"); //$NON-NLS-1$
        }

        // Object.clone copies fields only, so the copy first shares the wrapped request with this
        // wrapper.
        final AbstractHttpServletRequestWrapper aClone = (AbstractHttpServletRequestWrapper) super
                .clone();
        // Gives the copy its own inner request; if that request cannot be cloned, the exception
        // reaches the caller.
        aClone.setRequest(clone((HttpServletRequest) aClone.getRequest()));

        if (this.bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "internalClone()", toString(aClone)); //$NON-NLS-1$
        }

        return aClone;
    }

    @Override
    public String toString()
    {
        return toString(this);
    }

}
