/*
 * Abstract base for input streams that wrap another ResettableInputStream fixed at construction.
 * available, close and reset(Reader) are forwarded to that delegate. Both read methods stay
 * abstract, so each subclass decides how bytes are produced. getDumpReader and toString expose the
 * instance to the debug helpers.
 */
package com.ibm.wps.state.streams;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class ResettableInputStreamAdapter extends ResettableInputStream implements DebugParser
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableInputStreamAdapter.class);

    /**
     * The field is final, so the wrapped stream cannot change after construction; subclasses read
     * it directly.
     */
    protected final ResettableInputStream delegate;

    public ResettableInputStreamAdapter(ResettableInputStream aDelegate)
    {
        delegate = aDelegate;
    }

    @Override
    public int available() throws IOException
    {
        return delegate.available();
    }

    @Override
    public void close() throws IOException
    {
        delegate.close();
    }

    // -- DebugParser implementation -------------------------------------------------------------

    public XMLReader getDumpReader(final Map aHelper)
    {
        return new DebugParserBase(this, aHelper) {
            @Override
            public void dump(Object aObject) throws SAXException, IOException
            {
                // The dump shows the wrapped stream, letting nested adapters be dumped as a chain.
                dumpObject("delegate", delegate);
            }
        };
    }

    @Override
    abstract public int read() throws IOException;

    /**
     * Redeclared abstract so subclasses cannot fall back on InputStream's default read, which
     * copies one byte at a time.
     */
    @Override
    abstract public int read(byte b[], int off, int len) throws IOException;

    @Override
    public Reader reset(Reader aNext) throws IOException
    {
        // Subclasses that override reset should call this so that the wrapped stream is reset too
        // and its reader is passed back.
        return delegate.reset(aNext);
    }

    @Override
    public String toString()
    {
        return Helper.toString(getClass().getName(), this);
    }

}
