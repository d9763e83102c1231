/*
 * Deprecated abstract base for output streams that wrap a replaceable ResettableOutputStream
 * delegate. close and reset(Writer) are forwarded to the delegate, but flush is not. Both write
 * forms stay abstract, so subclasses choose how bytes reach the delegate. The delegate can be
 * given at construction or swapped later through setDelegate, which
 * ResettableInputStreamOnOutputStream uses to redirect output into its buffer.
 */
package com.ibm.wps.state.streams;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * Intermediate super class facilitating the implementation of specific adapter classes. Subclasses may overwrite only selected methods and let all other be
 * handled by the superclass delegate implementation.
 * 
 */
@Deprecated
public abstract class ResettableOutputStreamAdapter extends ResettableOutputStream implements DebugParser
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableOutputStreamAdapter.class);

    /**
     * Leaves delegate null, so setDelegate must be called before close, reset or any subclass
     * write that uses it.
     */
    public ResettableOutputStreamAdapter()
    {
        // ensure default constructor present, for subclasses
    }

    /**
     * Declared to throw IOException although the body only stores the reference, so callers must
     * still handle the exception.
     */
    public ResettableOutputStreamAdapter(ResettableOutputStream aNext) throws IOException
    {
        delegate = aNext;
    }

    @Override
    public void close() throws IOException
    {
        delegate.close();
    }

    /**
     * flush never reaches the delegate; only close and writes are passed on.
     */
    @Override
    public void flush() throws IOException
    {
    /* do not flush the delegate */
    }

    // -- DebugParser implementation -------------------------------------------------------------

    public XMLReader getDumpReader(final Map aHelper)
    {
        return new DebugParserBase(this, aHelper) {
            @Override
            public void dump(Object aObject) throws SAXException, IOException
            {
                // delegate is read at dump time, so the dump shows the current delegate.
                dumpObject("delegate", delegate);
            }
        };
    }

    @Override
    public Writer reset(Writer aNext) throws IOException
    {
        // Forwards the reset to the delegate and returns the writer it reports, which in the
        // stream-on-output reader is the proxy's previous writer.
        return delegate.reset(aNext);
    }

    @Override
    public String toString()
    {
        return Helper.toString(getClass().getName(), this);
    }

    abstract public void write(byte b[], int off, int len) throws IOException;

    abstract public void write(int b) throws IOException;

    /**
     * The field is protected and mutable, so subclasses write to it directly and setDelegate can
     * replace it between writes.
     */
    protected ResettableOutputStream delegate;

    public ResettableOutputStream getDelegate()
    {
        return delegate;
    }

    public void setDelegate(ResettableOutputStream aNext)
    {
        delegate = aNext;
    }
}
