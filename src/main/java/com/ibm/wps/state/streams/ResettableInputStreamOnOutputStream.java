/*
 * Input stream that reads from a wrapped input, pushes each chunk through an output adapter, and
 * serves the bytes that adapter writes back as its own input. Bytes reach the internal outBuffer
 * only through an inner proxy, which reset installs as the adapter's delegate. The proxy's writes
 * call append, which keeps the pending bytes between srcIdx and srcEnd. read drains that range and
 * calls fill whenever it is empty. fill reads up to inBuffer.length bytes from the wrapped input
 * and writes them to the adapter, or closes the adapter once the input is exhausted so it can emit
 * what it still holds.
 */
package com.ibm.wps.state.streams;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class models an input stream on the data written to an output stream.
 * 
 */

public class ResettableInputStreamOnOutputStream extends ResettableInputStreamAdapter
{
    // -----------------------------------------------------------------------------
    // -- Class
    // -----------------------------------------------------------------------------

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String LOG_CLASS = ResettableInputStreamOnOutputStream.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    // -----------------------------------------------------------------------------
    // -- Inner Class
    // -----------------------------------------------------------------------------

    private final class OutputStreamProxy extends ResettableOutputStream
    {

        /**
         * The proxy keeps its own one-byte buffer, apart from the outer one. Outer read() is using
         * the outer buffer as its target while fill runs, and fill may call this proxy.
         */
        private final byte[] singleByteBuffer = new byte[1];
        /**
         * This is the writer bound to the proxy. It is only swapped by reset and never written to
         * here.
         */
        private Writer delegate;

        /**
         * Closing is a no-op, so the adapter's close in fill does not end the proxy, and later
         * resets can reuse it.
         */
        @Override
        public void close() throws IOException
		{
		}

        @Override
        public Writer reset(Writer theNext) throws IOException
        {
            // Returns the previous writer; the finally block installs theNext only after that
            // return value has been taken.
            try
            {
                return this.delegate;
            }
            finally
            {
                this.delegate = theNext;
            }
        }

        public void write(byte[] theData, int theOffset, int theLength) throws IOException
        {
            append(theData, theOffset, theLength);
        }

        @Override
        public void write(int arg0) throws IOException
        {
            // Keeps only the low 8 bits, as OutputStream.write(int) requires.
            singleByteBuffer[0] = (byte) (arg0 & 0xFF);
            append(singleByteBuffer, 0, 1);

        }
    }

    // ------------------------------------------------------------------------------
    // -- Instance
    // ------------------------------------------------------------------------------

    private final ResettableOutputStream proxy = new OutputStreamProxy();
    /**
     * Sized by theBufferSize, it bounds how many bytes each fill pulls from the wrapped input.
     */
    private final byte[] inBuffer;
    private final ResettableOutputStreamAdapter output;
    // internal buffer, dynamically increased
    private byte[] outBuffer;
    /**
     * Index of the next unread byte in outBuffer. The bytes from srcIdx up to srcEnd are pending
     * for read.
     */
    private int srcIdx;
    private int srcEnd;
    /**
     * Cached logging check, refreshed by each reset. read checks again on every call instead of
     * using it.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    /**
     * Set once the input is exhausted and the output has been closed; cleared again by reset.
     */
    private boolean bOutIsClosed;
    private final byte[] singleByteBuffer = new byte[1];

    /**
     * theBufferSize must be at least 1. With a zero-length inBuffer, delegate.read returns 0,
     * which fill treats as end of input, so nothing would ever be read.
     */
    public ResettableInputStreamOnOutputStream(ResettableInputStream input, ResettableOutputStreamAdapter theOutput, int theBufferSize)
	{
        super(input);

        output = theOutput;
        inBuffer = new byte[theBufferSize];
    }

    private final void append(byte[] theData, int theOffset, int theLength) throws IOException
    {
        // The first write allocates exactly theLength bytes; srcIdx is zeroed below for both
        // branches.
        if (outBuffer == null)
        {
            outBuffer = new byte[theLength];
            srcEnd = 0;
        }
        else
        {
            // Example: an 8-byte outBuffer with srcIdx 5 and srcEnd 8 holds 3 unread bytes.
            // Appending 4 bytes needs 7, which fits, so the 3 bytes move to the front, srcEnd
            // becomes 3, and the new bytes land at 3 to 6.
            int dataSize = srcEnd - srcIdx; // how many bytes were left in buffer
            int minimalSize = dataSize + theLength;
            if (outBuffer.length < minimalSize)
            {
                // The buffer grows to exactly the needed size and keeps only the unread bytes, so
                // the consumed bytes before srcIdx are dropped.
                byte[] tmp = new byte[minimalSize];
                if (dataSize > 0)
                {
                    System.arraycopy(outBuffer, srcIdx, tmp, 0, dataSize);
                }
                outBuffer = tmp;
            }
            else if ((srcIdx > 0) && (dataSize > 0)) { /* make room in buffer */
                System.arraycopy(outBuffer, srcIdx, outBuffer, 0, dataSize);
            }
            // In both branches the unread data now starts at index 0. When nothing was pending,
            // the buffer is reused from its start.
            srcEnd = dataSize;
        }

        srcIdx = 0;

        // A zero-length write still compacts the buffer but adds nothing to it.
        if (theLength > 0)
        {
            // Place data in buffer
            System.arraycopy(theData, theOffset, outBuffer, srcEnd, theLength);
            srcEnd += theLength;
        }
    }

    private final boolean fill() throws IOException
    {
        // read calls fill only when the buffer is drained.
        assert ((srcIdx == srcEnd)) : null;

        // Once the output has been closed there is nothing more to produce, and the false result
        // ends read's loop.
        if (bOutIsClosed)
        {
            return false;
        }
        else
        {
            // Reads at most inBuffer.length bytes. The adapter may write any number of bytes back
            // through the proxy, including none.
            int bytesReadFromDelegate = delegate.read(inBuffer);
            if (bytesReadFromDelegate > 0)
            {
                output.write(inBuffer, 0, bytesReadFromDelegate);
            }
            else
            {
                // A result of zero or -1 from the input counts as its end. Closing the adapter
                // lets it emit data it still holds, which arrives through append.
                output.close(); // close output -> flush buffered data into memory
                bOutIsClosed = true; // do not call close a second time !
            }

            // Returns true even when nothing was appended, so read loops and calls fill again
            // until it returns false.
            return true;
        }
    }

    @Override
    public int read() throws IOException
    {
        if (read(singleByteBuffer, 0, 1) > 0)
        {
            // The mask keeps -1 free for end of stream. Example: a pending byte 0xF0 is stored as
            // -16 and returned as 240.
            return singleByteBuffer[0] & 0xFF;
        }
        return -1;
    }

    @Override
    public int read(byte[] theBuffer, int theOffset, int theLength) throws IOException
    {
        assert ((srcIdx <= srcEnd)) : null;

        final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (isLogging)
        {
            LOGGER.entering(LOG_CLASS, "read(b, aOff, aLen)", new Object[] { theOffset, theLength });
        }

        // Exclusive end of the caller's range. No bounds check is made here, so an invalid range
        // fails inside System.arraycopy.
        final int maxIdx = theOffset + theLength;

        int buffIdx = theOffset;
        // Keeps copying until the caller's range is full or fill reports no more data. A fill that
        // appended nothing simply leads to another pass.
        while ((buffIdx < maxIdx) && ((srcIdx != srcEnd) || fill()))
        {
            // This guard is needed because fill can return true without appending anything.
            if (srcIdx < srcEnd)
            { // data available for read ?

                // determine maximal size of data block we can read.
                int len = Math.min(srcEnd - srcIdx, maxIdx - buffIdx);

                assert (len > 0) : null;

                /* copy this memory */
                System.arraycopy(outBuffer, srcIdx, theBuffer, buffIdx, len);

                // Example: with 10 bytes pending, a request for 4 copies 4 and moves srcIdx 4
                // ahead, leaving 6 for the next call.
                srcIdx += len;
                buffIdx += len;
            }
        }

        // Returns -1 when nothing was copied, and 0 when theLength is 0.
        final int cnt = ((buffIdx > theOffset) || (theLength == 0)) ? buffIdx - theOffset : -1;

        if (isLogging)
        {
            LOGGER.exiting(LOG_CLASS, "read(b, aOff, aLen)", cnt);
        }

        return cnt;
    }

    @Override
    public Reader reset(Reader theNext) throws IOException
    {
        // This is an assignment, not a comparison: it refreshes the cached logging flag that the
        // exit log below uses.
        if (bIsLogging = LOGGER.isLoggable(LOG_LEVEL))
        {
            LOGGER.entering(LOG_CLASS, "reset(in)", new Object[] { theNext });
        }

        // The wrapped input is reset first, and the reader it yields is what this method returns.
        final Reader result = super.reset(theNext);

        // Routes the adapter's output into append. The following reset(null) reaches the proxy
        // just installed, which drops its writer.
        output.setDelegate(proxy);
        output.reset(null); // drop the writer bound to the output

        // Lets fill pull from the newly reset input again. outBuffer, srcIdx and srcEnd are left
        // as they are, so bytes still pending from before the reset are returned first.
        bOutIsClosed = false; // we want to read this buffer

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "reset(in)");
        }

        return result;
    }
}
