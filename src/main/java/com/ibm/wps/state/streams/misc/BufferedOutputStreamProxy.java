package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A Proxy for writes to an OutputStream. Buffers writes in a byte[]; when
 * buffer is full, writes the whole buffer at once. Invokes the copy()
 * operation to move data from the buffer to its destination. The abstract copy()
 * operation must be implemented in sub-classes.
 * 
 * @see com.ibm.wps.state.streams.misc.BufferedOutputStreamAdapter
 */
public abstract class BufferedOutputStreamProxy implements DebugParser {

    protected final static int LOG_LEVEL = 111;

    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(BufferedOutputStreamProxy.class);

    /**
     * Buffer for bytes not yet copied.
     */
    private final byte[] buffer;

    /**
     * Position at which bytes will be inserted in buffer.
     */
    private int pos;
    
    /**
     * Cached for write() and close(); refreshed only in reset().
     */
    private boolean bIsLogging= LOGGER.isLogging(LOG_LEVEL);

    /**
     * Create instance of BufferedOutputStreamProxy.
     * 
     * @param size
     *            Size of the buffer.
     */
    public BufferedOutputStreamProxy(int size) {
        // The array never grows; write() passes data on as soon as it would fill.
        buffer = new byte[size];
        pos = 0;
    }

    /**
     * Close the proxy itself.
     * 
     * @throws IOException
     *             If there is a problem writing out the buffer.
     */
    public void close() throws IOException {
        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "close()");
        }
        // Pending bytes reach copy() only here or when the buffer fills; flush() does not send
        // them.
        internalFlush();
        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "close()");
        }
    }

    /**
     * Copies the contents of the buffer to delegate.
     *
     * @param byteArray The byte[] to copy.
     * @param off The buffer offset to copy.
     * @param len The number of bytes to copy.
     *
     * @throws IOException If an I/O error occurs.
     */
    abstract protected void copy(byte byteArray[], int off, int len) throws IOException;

    /**
     * Flush the proxy itself. Does nothing.
     * <p>
     * Note that the buffer contents are written in internalFlush.
     */
    public void flush() throws IOException {}

    public XMLReader getDumpReader(final Map filters) {
        return new DebugParserBase(this, filters) {
            public void dump(Object object) throws SAXException, IOException {
                byte[] bufferBackup = BufferedOutputStreamProxy.this.buffer;
                addAttribute("pos", BufferedOutputStreamProxy.this.pos);
                addAttribute("size", bufferBackup.length);
                // Only bytes 0 to pos are pending; the rest of the array holds stale data.
                dumpBytes("buffer", bufferBackup, 0, BufferedOutputStreamProxy.this.pos);
            }
        };
    }

    /**
     * Flush the proxy. Writes everything in the buffer out to delegate. This
     * method is invoked on close().
     * 
     * @throws IOException
     *             If there is a problem flushing the buffer.
     */
    private void internalFlush() throws IOException {
        // Skips copy() when nothing is pending.
        if (pos > 0) {
            copy(buffer, 0, pos);
            pos = 0;
        }
    }

    /**
     * Reset the proxy itself.
     * 
     * @throws IOException
     *             If a problem occurs.
     */
    public void reset() throws IOException {
        bIsLogging= LOGGER.isLogging(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "reset()");
        }
        // Pending bytes are discarded, not copied.
        this.pos = 0;
        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "reset()");
        }
    }

    public String toString() {
        return Helper.toString(this);
    }

    /**
     * Write to buffer; buffer is written to delegate and flushed
     * (emptied) when full.
     *
     * @param byteArray Buffer containing the new data.
     * @param off Offset within byteArray of the new data.
     * @param len Number of bytes of the new data.
     *
     * @throws IOException If an I/O error occurs.
     */
    public final void write(byte byteArray[], int off, int len) throws IOException {
        if (bIsLogging) {
            LOGGER.entry(LOG_LEVEL, "write(cbuf, off, len)", new Object[] { Integer.valueOf(off), Integer.valueOf(len)});
        }

        int srcPos = off;
        int remaining = len;

        // n is the free space. If the data fills it exactly or more, the buffer is topped up and
        // copied whole, so pos is below buffer.length after every write.
        int n = buffer.length - pos;
        if (remaining >= n) {
            System.arraycopy(byteArray, srcPos, buffer, pos, n);
            // flush
            copy(buffer,0,buffer.length);
            srcPos += n;
            remaining -= n;
            pos = 0;
            n = buffer.length;
            // Whole buffer-sized blocks bypass the buffer. Example: size 4, pos 1, len 10. Three
            // bytes top up the buffer and its 4 are copied, then 4 go straight through. The last 3
            // are buffered, leaving pos 3.
            while (remaining >= n) {
                // write buffer length straight through
                copy(byteArray, srcPos, n);
                srcPos += n;
                remaining -= n;
            }
        }
        // The tail, shorter than the buffer, waits until a later write fills the buffer or close()
        // copies it.
        if (remaining > 0) {
            System.arraycopy(byteArray, srcPos, buffer, pos, remaining);
            pos += remaining;
        }
        if (bIsLogging) {
            LOGGER.exit(LOG_LEVEL, "write(cbuf, off, len)");
        }
    }
}
