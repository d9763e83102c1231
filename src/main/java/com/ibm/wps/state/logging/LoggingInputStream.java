/*
 * Input stream that wraps its source in a ResettableTreeInputStream and passes every read through
 * it unchanged. On each reset, the tee gets a hex-dump stream that writes to the given logger.
 * getDumpReader extends the superclass's dump with the tee and the log stream.
 */
package com.ibm.wps.state.logging;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.NullWriter;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableInputStreamAdapter;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.misc.HexDumpOutputStream;
import com.ibm.wps.state.streams.misc.ResettableTreeInputStream;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Filter that logs the bytes read through it as a hex dump.
 */
public class LoggingInputStream extends ResettableInputStreamAdapter {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, "
            + "5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            LoggingInputStream.class);

    protected static final int LOG_LEVEL = 111;

	/**
	 * Built once per instance: a hex dump that feeds a LoggingWriter over the enclosed logger.
	 */
	private final ResettableOutputStream logOut;

    /**
     * The same object is given to the superclass as its delegate, so every read passes through it.
     */
    private final ResettableTreeInputStream teeIn;

	/**
	 * Creates a processor that logs all bytes.
	 */
	public LoggingInputStream(final ResettableInputStream in, final Logger enclosed) {
		// Wraps the source so that the tee and the delegate are one object.
		this(new ResettableTreeInputStream(in), enclosed);
	}

	private LoggingInputStream(final ResettableTreeInputStream in, final Logger enclosed) {
		super(in);

		assert in != null;
		assert enclosed != null;
		this.teeIn = in;
		this.logOut = new HexDumpOutputStream(new LoggingWriter(enclosed, new LeafWriter()));
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public XMLReader getDumpReader(final Map duplicates) {
        // The superclass's dump reader runs first, then teeIn and logOut are added as fields.
        return new DebugParserBase(this, duplicates, super.getDumpReader(duplicates)) {

            /**
             * {@inheritDoc}
             */
            public void dump(final Object object) throws SAXException, IOException {
                dumpObject("teeIn", teeIn);
                dumpObject("logOut", logOut);
            }
        };
    }

	/**
	 * {@inheritDoc}
	 */
	public int read() throws IOException {
		assert (this.delegate != null);
		return (this.delegate.read());
	}

	/**
	 * {@inheritDoc}
	 */
	public int read(final byte[] b, final int offset, final int length)
			throws IOException {
		assert (this.delegate != null);

		return (this.delegate.read(b, offset, length));
	}

	/**
	 * {@inheritDoc}
	 */
	public Reader reset(final Reader in) throws IOException {
		// logOut is reset before it is attached to the tee, and only then is the superclass reset.
		this.logOut.reset(NullWriter.SINGLETON);
		this.teeIn.setOutputStream(this.logOut);
		return (super.reset(in));
	}
}
