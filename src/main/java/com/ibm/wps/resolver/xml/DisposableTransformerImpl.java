/*
 * Wraps a JAXP Transformer so that it can be borrowed from an object pool and handed back after
 * use. Parameter, output property, URI resolver, error listener and transform calls are forwarded
 * unchanged to the wrapped delegate. dispose() clears the delegate with Transformer.reset() and
 * then puts this same wrapper back into the pool it was built with. FINER tracing is controlled by
 * a flag that is read when the object is created and read again only when reset() is called on the
 * wrapper. equals and hashCode are based on the delegate, and getDumpReader exposes the delegate
 * for debug dumps.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Disposable wrapper for a Transformer object.
 * <p>
 * Relies on the Transformer::reset() to ensure that the wrapped Transformer can be reused.
 * </p>
 * 
 */
public class DisposableTransformerImpl extends DisposableTransformer implements DebugParser {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, " +
            "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Used as the source class name in every entering and exiting trace of this class.
     */
    private static final String LOG_CLASS = DisposableTransformerImpl.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final Properties NULL_PROPS = new Properties();

    /**
     * Final, so each wrapper stays paired with one transformer across every round trip through the
     * pool.
     */
    private final Transformer delegate;

    /**
     * The lower-bounded wildcard lets a pool typed for any supertype of this class, such as
     * DisposableTransformer, take this wrapper back.
     */
    private final ObjectPool<? super DisposableTransformerImpl> pool;

    // cached logging flag, refreshed on reset()
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Creates a stateful disposable wrapper.
     * @param aDelegate the delegate to whom all actions will be delegated
     * @param aPool the pool to return this object back to upon disposal
     */
    public DisposableTransformerImpl(final Transformer aDelegate, final ObjectPool<? super DisposableTransformerImpl> aPool) {
        super();

        // Asserts run only when assertions are enabled. Without them, a null delegate fails on its
        // first forwarded call and a null pool fails in dispose().
        assert aDelegate != null;
        assert aPool != null;

        // bIsLogging has already been set by its field initializer here, because field
        // initializers run right after super() and before the rest of the constructor.
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "DisposableTransformerImpl(aDelegate, aPool)",
                    new Object[] {Helper.getClass(aDelegate), Helper.getClass(aPool)});
        }

        // store the arguments
        this.delegate = aDelegate;
        this.pool = aPool;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "DisposableTransformerImpl(aDelegate, aPool)");
        }
    }

    public void clearParameters() {
        delegate.clearParameters();
    }

    /**
     * The caller must not use this wrapper after calling dispose(), because the pool may hand the
     * same object to the next borrower.
     */
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }

        // reset ready for the next user
        delegate.reset();

        // return to the pool
        pool.put(this);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * A wrapper equals another wrapper that holds an equal delegate. Any other object is compared
     * directly against the delegate, so a wrapper can equal the raw transformer it wraps.
     */
    public boolean equals(final Object anObject) {
        if (anObject instanceof DisposableTransformerImpl) {
            return delegate.equals(((DisposableTransformerImpl) anObject).delegate);
        }
        return delegate.equals(anObject);
    }

    public XMLReader getDumpReader(final Map aProperties) {
        // The anonymous dump ignores its argument and writes only the delegate, under the name
        // "delegate".
        return new DebugParserBase(this, aProperties) {

            public void dump(final Object anObject) throws SAXException, IOException {
                dumpObject("delegate", DisposableTransformerImpl.this.delegate);
            }
        };
    }

    public javax.xml.transform.ErrorListener getErrorListener() {
        return delegate.getErrorListener();
    }

    public Properties getOutputProperties() {
        return delegate.getOutputProperties();
    }

    public String getOutputProperty(final String aName) throws IllegalArgumentException {
        return delegate.getOutputProperty(aName);
    }

    public Object getParameter(final String aName) {
        return delegate.getParameter(aName);
    }

    public URIResolver getURIResolver() {
        return delegate.getURIResolver();
    }

    /**
     * Kept consistent with equals: two wrappers of the same delegate hash alike.
     */
    public int hashCode() {
        return delegate.hashCode();
    }

    /**
     * Resetting the wrapper itself only reads the FINER level again, so a level change made while
     * the wrapper was pooled shows up in its later traces. The delegate's settings are cleared by
     * dispose(), not here.
     */
    public void reset() {
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset()");
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset()");
        }
    }

    public void setErrorListener(final javax.xml.transform.ErrorListener anErrorListener) throws IllegalArgumentException {
        delegate.setErrorListener(anErrorListener);
    }

    public void setOutputProperties(final Properties anOutputProperties) throws IllegalArgumentException {
        delegate.setOutputProperties(anOutputProperties);
    }

    public void setOutputProperty(final String aName, final String aValue) throws IllegalArgumentException {
        delegate.setOutputProperty(aName, aValue);
    }

    public void setParameter(final String aName, final Object aValue) {
        delegate.setParameter(aName, aValue);
    }

    public void setURIResolver(final URIResolver aResolver) {
        delegate.setURIResolver(aResolver);
    }

    /**
     * @return a description of this object.
     */
    public String toString() {
        return Helper.toString(this);
    }

    /**
     * Errors raised during the transformation go through whatever ErrorListener the delegate
     * holds, as set through setErrorListener.
     */
    public void transform(final Source aSource, final Result aResult) throws TransformerException {
        delegate.transform(aSource, aResult);
    }
}
