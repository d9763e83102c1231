/*
 * Deprecated ResettableInputStream that forwards every read, skip, mark, reset and available call
 * to a replaceable InputStream delegate. The delegate can be swapped through setDelegate or
 * reset(InputStream). The no-argument constructor leaves the delegate null, so one of those must
 * run before any forwarding method; otherwise the call fails with a NullPointerException.
 * getDumpReader exposes the current delegate to the debug dump machinery.
 */
package com.ibm.wps.state.streams;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@Deprecated
public class LeafInputStream extends ResettableInputStream implements DebugParser
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private InputStream delegate;

    public LeafInputStream()
    {
        this((InputStream) null);
    }

    public LeafInputStream(InputStream aDelegate)
    {
        delegate = aDelegate;
    }

    @Override
    public int available() throws IOException
    {
        return delegate.available();
    }

    @Override
    public void mark(int aReadLimit)
    {
        delegate.mark(aReadLimit);
    }

    @Override
    public boolean markSupported()
    {
        return delegate.markSupported();
    }

    @Override
    public int read() throws IOException
    {
        return delegate.read();
    }

    @Override
    public int read(byte b[], int off, int len) throws IOException
    {
        return delegate.read(b, off, len);
    }

    @Override
    public int read(byte b[]) throws IOException
    {
        return delegate.read(b);
    }

    @Override
    public void reset() throws IOException
    {
        // Forwards to the delegate's mark-based no-argument reset. This is separate from the
        // Reader-taking reset of the Resettable contract further down.
        delegate.reset();
    }

    @Override
    public long skip(long aReadLimit) throws IOException
    {
        return delegate.skip(aReadLimit);
    }

    // ------------------------------------------------------------------------------
    // - DEBUG
    // ------------------------------------------------------------------------------

    public XMLReader getDumpReader(final Map aHelper)
    {
        return new DebugParserBase(this, aHelper) {
            @Override
            public void dump(Object aObject) throws SAXException, IOException
            {
                // The field is read when dump runs, so the dump shows whichever delegate is
                // current then, not the one present when getDumpReader was called.
                dumpObject("delegate", delegate);
            }
        };
    }

    @Override
    public Reader reset(Reader aNext) throws IOException
    {
        // The delegate is left unchanged and the given reader is handed straight back.
        return aNext;
    }

    public Reader reset(InputStream aNext) throws IOException
    {
        // Swaps the byte source. The null return means no reader is handed back to the caller.
        delegate = aNext;
        return null;
    }

    public void setDelegate(InputStream aDelegate)
    {
        delegate = aDelegate;
    }
}
