/*
 * Wraps a resettable input stream so that each byte the caller reads from the delegate is also
 * written, in the same order, to a sink stream. The sink must be set with setOutputStream before
 * any read, reset or close, as the assertions require. close releases the sink and clears the
 * field, so a new sink can be set for the next use. The dump reader adds the sink to the wrapped
 * stream's debug output.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableInputStreamAdapter;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Copies every byte read from the delegate to the output stream set via
 * {@link #setOutputStream(OutputStream)}.
 */
public class ResettableTreeInputStream extends ResettableInputStreamAdapter
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ResettableTreeInputStream.class);
    protected static final int LOG_LEVEL = 111;

    /**
     * Receives a copy of every byte read; it is null until setOutputStream is called and becomes
     * null again after close.
     */
    private OutputStream sink;

    public ResettableTreeInputStream(final ResettableInputStream aDelegate)
    {
        super(aDelegate);

        assert aDelegate != null;
    }

    // -------------------------------------------------------------------------
    // Public overridden superclass instance methods: InputStream
    // -------------------------------------------------------------------------

    public void close() throws IOException
    {
        assert sink != null;

        // The sink is released before the delegate is closed, and the field is cleared so that the
        // assertion in setOutputStream allows a new sink afterwards.
        Disposer.finallyClose(sink);
        sink = null;

        super.close();
    }

    public XMLReader getDumpReader(final Map anIds)
    {
        // Builds on the parent's dump reader, so the dump shows the delegate's state plus an "out"
        // entry for the current sink.
        return new DebugParserBase(this, anIds, super.getDumpReader(anIds))
        {
            public void dump(final Object aDependent) throws SAXException, IOException
            {
                dumpObject("out", sink);
            }
        };
    }

    public int read() throws IOException
    {
        assert sink != null;
        assert delegate != null;

        final int b;
        // The end-of-stream value -1 is returned to the caller but is never written to the sink.
        if ((b = delegate.read()) >= 0)
        {
            sink.write(b);
        }

        return b;
    }

    public int read(final byte[] aB, final int anOff, final int aLen) throws IOException
    {
        assert sink != null;
        assert delegate != null;

        final int n;
        // Only the n bytes the delegate actually filled are copied. For example, asking for 100
        // bytes when 40 arrive writes aB[anOff] to aB[anOff + 39]. A result of 0 or -1 copies
        // nothing.
        if ((n = delegate.read(aB, anOff, aLen)) > 0)
        {
            sink.write(aB, anOff, n);
        }

        return n;
    }

    // -------------------------------------------------------------------------
    // This class's public instance methods
    // -------------------------------------------------------------------------

    public void setOutputStream(final OutputStream anOut)
    {
        assert anOut != null;
        // A sink can be set only once per use, because close is what clears it.
        assert sink == null;

        sink = anOut;
    }

    // -------------------------------------------------------------------------
    // Public overridden superclass instance methods: ResettableInputStreamAdapter
    // -------------------------------------------------------------------------

    public Reader reset(final Reader aReader) throws IOException
    {
        // Only checks that a sink is present; the reset itself is left to the parent.
        assert sink != null;

        return super.reset(aReader);
    }
}
