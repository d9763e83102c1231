package com.ibm.utilities.streams.util;

import com.ibm.utilities.streams.ResettableOutput;
import com.ibm.utilities.streams.ResettableWriter;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * Print writer that can be used again: reset points it at a writer, close flushes and lets go of
 * that writer (the writer itself stays open for its owner).
 */
public class ResettablePrintWriter<T extends Writer> extends PrintWriter implements ResettableOutput<T>
{
    private final ResettableWriter<T> writer;

    private boolean open;

    public ResettablePrintWriter(final ResettableWriter<T> writer)
    {
        super(writer);
        this.writer = writer;
    }

    public void reset(final T out) throws IOException
    {
        this.writer.reset(out);
        this.open = true;
    }

    public boolean isOpen()
    {
        return this.open;
    }

    @Override
    public void close()
    {
        if (this.open) {
            flush();
            try {
                this.writer.close();
            } catch (final IOException e) {
                setError();
            }
            this.open = false;
        }
    }
}
