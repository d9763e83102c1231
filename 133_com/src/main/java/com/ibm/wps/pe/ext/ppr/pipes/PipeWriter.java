package com.ibm.wps.pe.ext.ppr.pipes;

import com.ibm.wps.pe.ext.ppr.pipes.exceptions.PipeCanceledDuringWriteException;

import java.io.IOException;
import java.io.Writer;

/**
 * <CODE>PipeWriter</CODE> delegates its content to a pipe.
 */
public class PipeWriter
        extends Writer
{
    // Copyright
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Examplesoft, " +
            "5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Examplesoft 2001, 2005" +
            " - All Rights reserved." +
            " US Government Users Restricted Rights -" +
            " Use, duplication or disclosure restricted by GSA" +
            " ADP Schedule Contract with Examplesoft.";

    /**
     * Pipe to write to
     */
    private final OutputPipe pipe;

    /**
     * Constructor
     *
     * @param aPipe Pipe to write to
     */
    public PipeWriter(OutputPipe aPipe)
    {
        // Store pipe
        this.pipe = aPipe;
    }
    /**
     * Release any system resources associated with the stream.
     * @exception IOException If an I/O error occurs
     */
    public void close() throws IOException
    {
        // Close pipe
        pipe.close();
    }
    /**
     * Flush the stream to any buffered chars downstream.
     * <p>
     * If operation is canceled, throws <CODE>IOException</CODE>.
     * @exception IOException If an I/O error occurs
     */
    public void flush() throws IOException
    {
        // Check if it was canceled; throw exception if so
        if (pipe.isCanceled())
        {
            // Throw exception
            throw new PipeCanceledDuringWriteException(pipe,
                                                       (char[]) null,
                                                       0,
                                                       0);
        }
    }
    /**
     * Write an array of characters.
     * <p>
     * If operation is canceled, throws <CODE>IOException</CODE>.
     * @param  cbuf  Buffer of chars to write
     * @param  off   Offset into buffer to start reading chars
     * @param  len   Count of chars to write
     * @exception IOException If an I/O error occurs
     */
    public void write(char[] cbuf, int off, int len)
            throws IOException
    {
        // A zero length never reaches the pipe. If a positive length is written as zero
        // characters, that becomes an IOException. An interrupt while waiting is also rethrown as
        // IOException, because an override of Writer.write cannot declare InterruptedException.
        try
        {
            // If len is > 0, write to pipe
            if ((len > 0) && (pipe.write(cbuf, off, len) == 0))
            {
                // Throw exception
                throw new IOException();
            }
        }
        catch (InterruptedException e)
        {
            // Throw an IOException
            throw new IOException();
        }
    }

    /**
     * Write a portion of a string.
     * <p>
     * If operation is canceled, throws <CODE>IOException</CODE>.
     * @param  str  Buffer of chars to write
     * @param  off  Offset into string to start reading chars
     * @param  len  Count of chars to write
     * @exception IOException If an I/O error occurs
     */
    public void write(String str, int off, int len)
            throws IOException
    {
        // This follows the same rules as the char[] form. A zero length skips the pipe, while a
        // zero-character result or an interrupt becomes an IOException.
        try
        {
            // If len is > 0, write to pipe
            if ((len > 0) && (pipe.write(str, off, len) == 0))
            {
                // Throw exception
                throw new IOException();
            }
        }
        catch (InterruptedException e)
        {
            // Throw an IOException
            throw new IOException();
        }
    }


    /**
     * Cancels the data transfer.
     */
    public void cancel()
    {
        // The writer keeps no state of its own, so close, flush and write all consult this same
        // pipe. After cancel, the writer reports cancellation only through flush, using a null
        // buffer with offset and length 0.
        pipe.cancel();
    }
}
