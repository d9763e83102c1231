package com.ibm.wps.pe.ext.ppr.pipes;

import com.ibm.wps.pe.ext.ppr.pipes.util.Hysteresis;
import com.ibm.wps.pe.ext.ppr.pipes.util.MedianHysteresis;

import java.io.IOException;

/**
 * <CODE>ResizablePipeImpl</CODE> implements queue, of maximum length of
 * <CODE>nQueueSize</CODE>.
 */
public class ResizablePipeImpl
        extends PipeImpl
{
    // Copyright
    public static final String COPYRIGHT =
            "Licensed Materials - Property of Examplesoft, " +
            "5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Examplesoft 2001, 2005" +
            " - All Rights reserved." +
            " US Government Users Restricted Rights -" +
            " Use, duplication or disclosure restricted by GSA" +
            " ADP Schedule Contract with Examplesoft.";

    /**
     * This is public and not final, so changing it affects every later construction through the
     * no-argument and one-argument constructors.
     */
    public static int DEFAULT_HYSTERESIS_SIZE = 16;

    /**
     * Hysteresis
     */
    protected Hysteresis hyst;

    /**
     * Constructor of <CODE>ResizablePipeImpl</CODE>.
     *
     * The size of the queue is set to 1024 and the hysteresis size is
     * <CODE>DEFAULT_HYSTERESIS_SIZE</CODE>.
     *
     * @throws IOException 
     *
     */
    ResizablePipeImpl() throws IOException
    {
        this(1024, DEFAULT_HYSTERESIS_SIZE);
    }

    /**
     * Constructor of <CODE>ResizablePipeImpl</CODE> with provided queue
     * size.
     *
     * The hysteresis size is <CODE>DEFAULT_HYSTERESIS_SIZE</CODE>.
     *
     * @param aSize
     * @throws IOException
     */
    ResizablePipeImpl(int aSize) throws IOException
    {
        this(aSize, DEFAULT_HYSTERESIS_SIZE);
    }

    /**
     * Constructor of <CODE>ResizablePipeImpl</CODE> with provided queue
     * size and hysteresis size.
     *
     * @param aSize Queue size
     * @param aHysteresisSize Hysteresis size
     * @throws IOException
     */
    ResizablePipeImpl(int aSize, int aHysteresisSize) throws IOException
    {
        // The superclass allocates the initial queue, and the hysteresis only takes effect later,
        // during reset.
        super(aSize);
        // Init hysteresis
        this.hyst = new MedianHysteresis(aHysteresisSize);
    }

    /**
     * Return the proposed new size of the buffer, to
     * accommodate <CODE>aRequested</CODE> more characters.
     *
     * @param aOld Old size
     * @param aRequested Requested size
     * @return The new buffer size.
     */
    int getGrowthSize(int aOld, int aRequested)
    {
        // The current length is doubled and the request added, so the free room afterwards always
        // covers the request. For example, 1024 chars with 3000 requested gives 5048.
        return aOld * 2 + aRequested;
    }

    /**
     * Sets a new size pipe to <CODE>aSize</CODE> characters.
     *
     * @param aSize New size of pipe.
     */
    void resize(int aSize)
    {
        // Create a new buffer of aSize
        char[] aNewBuf = new char[aSize];
        // Check if wrap is necessary
        if (nReadPos + nReadSize > nQueueSize)
        {
            // Copy tail end into new buffer
            int nTail = nQueueSize - nReadPos;
            // The unread data wraps past the end of the ring, so the copy runs from nReadPos to
            // the end first and then from index 0. For example, queue 8, read position 6 and 4
            // unread copies slots 6-7, then slots 0-1.
            System.arraycopy(buffer, nReadPos, aNewBuf, 0, nTail);

            // Copy front part
            System.arraycopy(buffer,
                             0,
                             aNewBuf,
                             nTail,
                             nReadSize - nTail);
        }
        else
        {
            // Copy read portion
            System.arraycopy(buffer, nReadPos, aNewBuf, 0, nReadSize);
        }
        // Set queue size
        nQueueSize = aSize;

        // Set new read and write positions
        nReadPos = 0;
        // After compaction the unread data occupies 0..nReadSize-1, so writing resumes right after
        // it. aSize must be at least nReadSize, or the copy throws IndexOutOfBoundsException.
        nWritePos = nReadSize;
        // All room after the unread data is free, with no wrap.
        nWriteSize = nQueueSize - nWritePos;
        // Set new buffer
        buffer = aNewBuf;
    }

    /**
     * Increases size of pipe to provide room for
     * <CODE>minimumRequested</CODE> more characters.
     *
     * @param minimumRequested
     */
    void assertWriteSize(int minimumRequested)
    {
        // The queue grows only when the request exceeds the free room, so a whole chunk can be
        // written in one pass.
        if (nWriteSize < minimumRequested)
        {
            // Resize
            resize(getGrowthSize(buffer.length, minimumRequested));
        }
    }

    /**
     * Reset this pipe to be used again
     */
    public synchronized void reset()
    {
        // Reset it
        super.reset();
        // Evaluate potential size of the pipe using the hysteresis
        int hval = hyst.getValue(nQueueSize);
        // Check if hysteresis caused the value to change
        if (hval != nQueueSize)
        {
            // Resize pipe
            resize(hval);
        }
    }

    /**
     * Is the system resizable ?
     *
     * @return true
     */
    public boolean isResizable()
    {
        return true;
    }

    // Write part
    /**
     * Writes to the queue.
     *
     * Makes sure that the queue can fit all the character.
     *
     * @param chunk Buffer of characters to write
     * @param aIdx Offset at which to start writing
     * @param aSize Number of characters to write
     * @return Number of characters written
     * @throws IOException
     * @throws InterruptedException
     */
    public synchronized int write(char[] chunk,
                                  int aIdx, int aSize)
            throws IOException, InterruptedException
    {
        // Ensure we have enough room
        assertWriteSize(aSize);
        // Growth and the write run under the same lock, so no other write through this object can
        // take the room made in between.
        return super.write(chunk, aIdx, aSize);
    }

    /**
     * Writes to the queue.
     *
     * Makes sure that the queue can fit all the character from the
     * <CODE>String.</CODE>.
     *
     * @param chunk String of characters to write
     * @param aIdx Offset at which to start writing
     * @param aSize Number of characters to write
     * @return Number of characters written
     * @throws IOException
     * @throws InterruptedException
     */
    public synchronized int write(String chunk, int aIdx, int aSize)
            throws IOException, InterruptedException
    {
        // Ensure we have enough room
        assertWriteSize(aSize);
        // This is the String counterpart of the char[] write, with the same growth-then-write
        // order under one lock.
        return super.write(chunk, aIdx, aSize);
    }
}
