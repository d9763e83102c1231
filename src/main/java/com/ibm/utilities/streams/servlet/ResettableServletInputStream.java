/*
 * Adapts a resettable input stream to the servlet input stream API, so that one object can be
 * reused for successive request bodies. Reads, available and close go straight to the wrapped
 * stream. Each read also records whether it hit the end, so that isFinished can report it. Calling
 * reset hands the next body to the wrapped stream's reset and clears that flag, so a new body
 * starts unfinished.
 */
package com.ibm.utilities.streams.servlet;

import com.ibm.utilities.streams.ResettableInput;
import com.ibm.utilities.streams.ResettableInputStream;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;

/**
 * A servlet input stream that reads through a resettable input stream, so that one instance serves
 * one request body after the other: {@link #reset(InputStream)} binds the next body.
 */
public class ResettableServletInputStream<T extends InputStream> extends ServletInputStream implements ResettableInput<T>
{
    private final ResettableInputStream<T> in;

    /**
     * True only when the latest read returned end of stream (a negative result); any read that
     * returns data, and every reset, sets it back to false.
     */
    private boolean finished;

    public ResettableServletInputStream(final ResettableInputStream<T> in)
    {
        this.in = in;
    }

    public void reset(final T body) throws IOException
    {
        this.in.reset(body);
        this.finished = false;
    }

    @Override
    public int read() throws IOException
    {
        final int b = this.in.read();
        this.finished = b < 0;
        return b;
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException
    {
        final int n = this.in.read(b, off, len);
        this.finished = n < 0;
        return n;
    }

    @Override
    public int available() throws IOException
    {
        return this.in.available();
    }

    @Override
    public void close() throws IOException
    {
        this.in.close();
    }

    public boolean isFinished()
    {
        return this.finished;
    }

    public boolean isReady()
    {
        return true;
    }

    public void setReadListener(final ReadListener readListener)
    {
    }
}
