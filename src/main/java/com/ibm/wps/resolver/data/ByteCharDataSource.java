package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/*
 * This class is an adapter for character to byte conversion.
 * This will allow the CharDataSource delegate to act like a byte DataSource.
 */
public class ByteCharDataSource extends AbstractByteCharDataSource implements ByteDataSource, DebugParser {

    protected final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
	+ "5655-R17, and 5655-M44, "
	+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * The same object as the superclass delegate, kept with its CharDataSource type for write.
     */
    private CharDataSource delegate;
    
    
    /* Logging & Debugging */
    private final static String LOG_CLASS = ByteCharDataSource.class
	    .getName();

    private final static Level LOG_LEVEL = Level.FINER;

    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private boolean bIsLogging;

    /**
     * Creates a ByteCharDataSource that encodes the delegate's characters
     * to bytes.
     */
    public ByteCharDataSource(final int bufferSize) {
	super(bufferSize);
	bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    }

    public void dispose() {
	// Cleared so the instance can be linked again through reset(CharDataSource).
	delegate = null;
	super.dispose();
    }

    /**
     * 
     * @param theFilter
     * @return the dump reader
     */
    public XMLReader getDumpReader(final Map theFilter) {
	// The superclass dump reader is chained in, so the charset is dumped along with the delegate.
	return new DebugParserBase(this, theFilter, super.getDumpReader(theFilter)) {
	    public void dump(final Object that) throws SAXException, IOException {
		dumpObject("delegate", ByteCharDataSource.this.delegate);
	    }
	};
    }

    /**
     * Link to a CharDataSource.
     * 
     * @param aDelegate
     */
   
    public void reset(final CharDataSource aDelegate) {
	// With assertions enabled, linking again without dispose fails here.
	assert delegate==null;
	
	bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	
	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "reset(aDelegate)",new Object[] {toString(aDelegate)});
	}
	delegate = aDelegate;
	// A super call is not dispatched to the throwing override below. The superclass reads
	// aDelegate's content type to pick the charset, so a null aDelegate fails there.
	super.reset(aDelegate);
	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
	}
    }

    /**
     * Make reset(final DataSource) is not possible.
     * @see com.ibm.portal.resolver.data.DataSource#reset(com.ibm.portal.resolver.data.DataSource)
     */
    public void reset(final DataSource aDataSource) {
	// Always throws, so a source is never linked without the typed delegate that write uses.
	throw new IllegalStateException("Don't call me.");
    }
    /**
     * Delegate to CharDataSource.
     * @see com.ibm.wps.resolver.data.AbstractByteCharDataSource#write(java.io.Writer)
     */
    protected Writer write(final Writer charsetWriter) throws IOException {
	// Requires a prior reset(CharDataSource); otherwise this throws NullPointerException.
	return delegate.write(charsetWriter);
    }
}
