package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableReaderAdapter;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A resettable reader which forwards all data read from the delegate reader
 * to its "out" Writer.
 *
 * <p>
 * The reset method allows the delegate reader and out Writer to be changed simultaneously.
 * </p>
 */
public class ResettableTeeReader extends ResettableReaderAdapter {

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, 5724-E76 and 5655-R17, " +
        "(C) Copyright Acme Ltd. 2001, 2006 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Acme Ltd.";

    /**
     * The logger used by this object.
     */
    protected static final Logger LOGGER =
        LogManager.getLogManager().getLogger(ResettableTeeReader.class);

    protected static final int LOG_LEVEL = 111;

    /**
     * The 'out' writer.
     */
    private Writer out;

    /**
     * Constructs a new ResettableTeeReader.
     *
     * @param delegate The delegate reader.
     */
    public ResettableTeeReader(final ResettableReader delegate) throws IOException {
        // out starts null; setOut or the two-argument reset must be called before any read returns
        // data.
        super(delegate);
    }

    public void close() throws IOException {
        // After this, a read that returns data needs setOut or reset(Reader, Writer) first.
        out = null;
        super.close();
    }

    /**
     * Returns a SAX XMLReader which parses output for this stream.
     * The output is normally intended to be XMLSerialised
     * for logging and debugging.
     *
     * @see com.ibm.wps.state.logging.DebugParser
     */
    public XMLReader getDumpReader(final Map features) {
        // Chains the superclass dump and adds the current out writer.
        return new DebugParserBase(this, features, super.getDumpReader(features)) {
            /**
             * Dumps this object.
             */
            public void dump(final Object ignored) throws SAXException, IOException {
                dumpObject("out", out);
            }
        };
    }

    /**
     * Overrides read(char[], int, int) to write any data read from
     * the delegate up to the out Writer.
     */
    public int read(final char[] cbuf, final int offset, final int len) throws IOException {
        final int read = delegate.read(cbuf, offset, len);
        // Only characters the delegate actually returned are copied; -1 at end of stream and 0
        // write nothing.
        if (read > 0) {
            out.write(cbuf, offset, read);
        }
        return read;
    }

    public Reader reset(final Reader reader, final Writer out) throws IOException {
        // out is replaced before the superclass reset, so both targets change within one call.
        this.out = out;
        return super.reset(reader);
    }

    /**
     * Sets the out Writer.
     *
     * @param out The out writer.
     */
    public void setOut(final Writer out) {
        this.out = out;
    }

}
