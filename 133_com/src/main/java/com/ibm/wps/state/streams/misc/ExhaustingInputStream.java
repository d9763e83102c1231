package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableInputStreamAdapter;
import com.ibm.wps.state.utils.ByteStream;

import java.io.IOException;
import java.io.Reader;

/**
 * A stream which, when reset, reads the whole of the delegate stream
 * into a buffer and then serves all reads from that buffer.
 */
public class ExhaustingInputStream extends ResettableInputStreamAdapter {
    
    public static final String COPYRIGHT = 
        "Licensed Materials - Property of Acme, 5724-E76 and 5655-R17, " +
        "(C) Copyright Acme Ltd. 2001, 2006 - All Rights reserved. " +
        "US Government Users Restricted Rights - " + 
        "Use, duplication or disclosure restricted by GSA ADP " + 
        "Schedule Contract with Acme Ltd.";
    
    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER =
        LogManager.getLogManager().getLogger(ExhaustingInputStream.class);
        
    /** Buffered output. */
    private final ByteStream buffer;
    
    /** Proxy stream. */
    private final ResettableByteArrayInputStream proxyStream;
        
    /**
     * Constructs a new <code>ExhaustingInputStream</code>.
     * 
     * @param reader The delegate stream.
     * @throws java.io.IOException If an I/O error occurs.
     */
    public ExhaustingInputStream(final ResettableInputStream reader) throws IOException {
        // The buffer and proxy stream are made once and refilled on each reset(Reader). Until the
        // first such reset, the proxy holds no delegate data.
        super(reader);
        this.buffer = new ByteStream();
        this.proxyStream = new ResettableByteArrayInputStream();
    }
    
    /**
     * @see com.ibm.wps.state.streams.ResettableInputStream#close()
     */
    public void close() throws IOException {
        proxyStream.close();
        super.close();
    }
    
    /**
     * @see com.ibm.wps.state.streams.ResettableInputStream#reset(java.io.Reader)
     */
    public Reader reset(final Reader object) throws IOException {
        // Get the previously reset reader
        final Reader result = super.reset(object);
        // Buffer up the DATA..
        buffer.reset();
        // super.reset must run first so that the new delegate is the one drained. The buffer is
        // cleared so earlier content is not served again. The whole delegate is held in memory.
        buffer.read(delegate);
        // From here on, every read, skip and mark is served from the buffered copy, never the
        // delegate.
        proxyStream.reset(buffer);
        return result;
    }
    
    /**
     * @see java.io.InputStream#available()
     */
    public int available() throws IOException {
        // Reports what is left in the buffered copy, not in the delegate.
        return proxyStream.available();
    }
    
    /**
     * @see java.io.InputStream#mark(int)
     */
    public void mark(final int readAheadLimit) {
        proxyStream.mark(readAheadLimit);
    }
    
    /**
     * @see java.io.InputStream#markSupported()
     */
    public boolean markSupported() {
        return proxyStream.markSupported();
    }
    
    /**
     * @see java.io.InputStream#read()
     */
    public int read() throws IOException {
		return proxyStream.read();
    }
    
    /**
     * @see java.io.InputStream#read(byte[], int, int)
     */
    public int read(final byte[] buffer, final int offset, final int length) throws IOException {
        return proxyStream.read(buffer, offset, length);
    }
    
    /**
     * @see java.io.InputStream#read(byte[])
     */
    public int read(final byte[] buffer) throws IOException {
        return proxyStream.read(buffer);
    }
    
    /**
     * @see java.io.InputStream#reset()
     */
    public void reset() throws IOException {
        // This is the InputStream mark rewind on the buffered copy; it neither refills the buffer
        // nor touches the delegate.
        proxyStream.reset();
    }
    
    /**
     * @see java.io.InputStream#skip(long)
     */
    public long skip(final long amount) throws IOException {
        return proxyStream.skip(amount);
    }
    
}
