package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.CharDataSink;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.state.logging.DisposableLogger;

import java.io.IOException;
import java.io.Reader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *         Adapts a CharDataSink to a byte DataSink by adding a decoding
 *         step. Will be responsible for decoding incoming data.
 */
public class ByteCharDataSink extends AbstractByteCharDataSink {
    
    protected final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
	+ "5655-R17, and 5655-M44, "
	+ "(C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /* Logging & Debugging */
    private final static String LOG_CLASS = ByteCharDataSink.class.getName();

    private final static Level LOG_LEVEL = Level.FINER;

    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The same object as the superclass delegate, kept with its CharDataSink type. Both are set
     * together in reset(CharDataSink).
     */
    private CharDataSink delegate;

    private boolean bIsLogging;

    /**
     * 
     * 
     * @param bufferSize
     *            for content
     */
    public ByteCharDataSink(final int bufferSize) {
	super(bufferSize);
	bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    }

    /**
     * Will null out the delegate and dispose the superclass.
     */
    public void dispose() {

	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "dispose()");
	    DisposableLogger.logDispose();
	}

	// Cleared before super.dispose, which disposes this same object through the superclass field.
	delegate = null;

	super.dispose();

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "dispose()");
	}
    }

    /**
     * Reads using the CharDataSink delegate.
     * 
     * @param in
     *            the decoding Reader.
     * 
     * @return the DataSource returned by the delegate.
     */
    protected DataSource read(final Reader in, final String mimeType)
	    throws IOException {

	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "read(out)", new Object[] { toString(in) });
	}

	// The delegate must have been linked with reset(CharDataSink); otherwise this throws
	// NullPointerException.
	final DataSource dataSource = delegate.read(in, mimeType);

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "read(out)", toString(dataSource));
	}

	return dataSource;
    }

    /**
     * Don't call the reset(DataSink) method
     * 
     * @param aDelegate
     *            can not be null.
     */
    public void reset(final CharDataSink aDelegate) {
	// With assertions enabled, a null argument or a second link without dispose fails here.
	assert aDelegate != null;
	assert delegate == null;

	bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "reset(aDelegate)",
		    new Object[] { toString(aDelegate) });
	}

	// A super call is not dispatched to the throwing override below. It reaches the superclass
	// reset, which asserts that its own delegate is still unset.
	super.reset(aDelegate);
	delegate = aDelegate;

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
	}
    }

    /**
     * Make sure reset(DataSink) method is not used.
     * 
     * @see com.ibm.wps.resolver.data.AbstractDataSink#reset(com.ibm.portal.resolver.data.DataSink)
     */

    public void reset(final DataSink aDelegate) {
        // Always throws, so a sink is never linked without the typed delegate that read uses.
        throw new IllegalStateException("Don't call me.");
    }
    
}
