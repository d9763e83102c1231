package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.DataSink;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A DataSink that holds a delegate DataSink, linked via the reset method and
 * disposed together with this sink.
 * <p>
 * 
 */
public class AbstractDataSink implements DataSink, DebugParser {

    public final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
	    + "5655-R17, and 5655-M44, "
	    + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /* Logging & Debugging */
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(AbstractDataSink.class);

    protected final static int LOG_LEVEL = 111;

    private DataSink delegate;

    /**
     * Link to a DataSink.
     * 
     * @param aDelegate
     */
    public void reset(final DataSink aDelegate) {
	// A sink is linked at most once between disposals. With assertions enabled, a second reset
	// without dispose fails here.
	assert delegate == null;
	delegate = aDelegate;
    }

    /**
     * Dispose the delegate and set it to null.
     */
    public void dispose() {
	// Disposal passes down the chain. Because the delegate is cleared afterwards, a second dispose
	// does not dispose it again.
	if (delegate != null) {
	    delegate.dispose();
	}
	delegate = null;
    }

    /**
     * 
     * @return the delegate
     */
    final protected DataSink getDelegate() {
	return delegate;
    }

    /**
     * 
     * @param filter
     * @return the dump reader
     */
    public XMLReader getDumpReader(final Map filter) {
	return new DebugParserBase(this, filter) {
	    public void dump(final Object that) throws SAXException, IOException {
		dumpObject("delegate", AbstractDataSink.this.getDelegate());
	    }
	};
    }

    /**
     * 
     * @return this
     */
    public String toString() {
	return Helper.toString(this);
    }
}
