/*
 * Connects a servlet byte stream to a ResettableWriter. Each write overload passes its bytes to
 * one ResettableOutputStream, which the constructor builds with CharsetOutputStream.newInstance
 * from the writer, charset and buffer size. reset(Writer) hands a new target writer to that same
 * delegate, so one instance can be reused for several writers. close is forwarded to the delegate,
 * while flush only logs a message. isReady always returns true and setWriteListener does nothing,
 * so only blocking writes are supported.
 */
package com.ibm.wps.state.streams.servlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableOutput;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.charset.CharsetOutputStream;

import java.io.Closeable;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;

import javax.servlet.ServletOutputStream;

/**
 * This is a ServletOutputStream which writes its bytes to a Writer.
 */
public class ResettableServletOutputStreamOnWriter extends ServletOutputStream implements ResettableOutput,
                Closeable
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

    /**
     * Construct the proxy.
     * 
     * @param aOut
     * @param aSet
     * @param aBufferSize
     */
    public ResettableServletOutputStreamOnWriter(ResettableWriter aOut, Charset aSet, int aBufferSize)
    {
        super();
        assert aOut != null;
        assert aSet != null;
        assert aBufferSize > 0;

        // The level check is done once and reused, so the entry and exit messages are logged
        // either both or neither.
        final boolean bLog = LOGGER.isLogging(LOG_LEVEL);
        if (bLog)
            LOGGER.entry(LOG_LEVEL, "ResettableServletOutputStreamOnWriter(aOut, aSet, aBufferSize)", new Object[] {aOut, aSet, aBufferSize});

        // The delegate is created only here and is final. Later calls to reset change the writer
        // it feeds, not the delegate itself.
        delegate = CharsetOutputStream.newInstance(aOut, aSet, aBufferSize);
        assert delegate != null;

        if (bLog)
            LOGGER.exit(LOG_LEVEL, "ResettableServletOutputStreamOnWriter(aOut, aSet, aBufferSize)");
    }

    public void close() throws IOException
    {
        delegate.close();
    }

    /**
     * This method never touches the delegate, so it moves no written bytes on to the writer. It
     * logs at level 101 directly, not at LOG_LEVEL.
     */
    public void flush() throws IOException
    {
        // flush() is not forwarded to the writer; only a message is logged.
        LOGGER.text(101, "flush()", "Calls to flush() should be avoided.");
    }

    /**
     * Returns whatever the delegate's reset returns. The charset and buffer size chosen in the
     * constructor stay in effect for the new writer.
     */
    public Writer reset(Writer aWriter) throws IOException
    {
        return delegate.reset(aWriter);
    }

    private final ResettableOutputStream delegate;

    public void write(byte[] b) throws IOException
    {
        delegate.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        delegate.write(b, off, len);
    }

    public void write(int b) throws IOException
    {
        delegate.write(b);
    }

    // ======================================================================================
    // Attributes
    // ======================================================================================

    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ResettableServletOutputStreamOnWriter.class);

  /** The stream writes blocking, so it is always ready. */
  public boolean isReady() {
    return true;
  }

  /** Non-blocking writes are not offered, so the listener is not called. */
  public void setWriteListener(javax.servlet.WriteListener writeListener) {
  }
}
