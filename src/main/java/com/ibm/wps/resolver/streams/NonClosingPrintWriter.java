package com.ibm.wps.resolver.streams;

import java.io.Closeable;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.channels.Channel;

/**
 * An implementation of a PrintWriter that does not close the underlying Writer.
 */
public class NonClosingPrintWriter
extends PrintWriter
implements Closeable, Channel
{
    public NonClosingPrintWriter(Writer aWriter)
    {
        super(aWriter);
    }

    /**
     * Drops the reference instead of closing the wrapped writer. Later PrintWriter writes only set
     * the error flag.
     */
    public void close()
    {
        out = null;
    }

    public boolean isOpen()
    {
        return out != null;
    }
}
