package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableReaderAdapter;
import com.ibm.wps.state.utils.CharWriter;

import java.io.IOException;
import java.io.Reader;

/**
 * A reader which, when reset, reads the whole of the delegate reader
 * into a buffer and then serves all reads from that buffer.
 */
public class ExhaustingReader extends ResettableReaderAdapter {
    
    public static final String COPYRIGHT = 
        "Licensed Materials - Property of Acme, 5724-E76 and 5655-R17, " +
        "(C) Copyright Acme Ltd. 2001, 2006 - All Rights reserved. " +
        "US Government Users Restricted Rights - " + 
        "Use, duplication or disclosure restricted by GSA ADP " + 
        "Schedule Contract with Acme Ltd.";
    
    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER =
        LogManager.getLogManager().getLogger(ExhaustingReader.class);
    
    /** Buffered output. */
    private final CharWriter buffer;
    
    /** Proxy stream. */
    private final ResettableStringReader proxyReader;
    
    /**
     * Constructs a new <code>ExhaustingReader</code>.
     * 
     * @param reader The delegate reader.
     */
    public ExhaustingReader(final ResettableReader reader) throws IOException {
        super(reader);
        // The buffer and proxy reader are made once and refilled on each reset(Reader). Until
        // then, the proxy holds no delegate data.
        this.buffer = new CharWriter();
        this.proxyReader = new ResettableStringReader();
    }
    
    /**
     * @see com.ibm.wps.state.streams.ResettableReader#close()
     */
    public void close() throws IOException {
        proxyReader.close();
        super.close();
    }
    
	/**
	 * @see java.io.Reader#mark(int)
	 */
	public void mark(final int limit) throws IOException {
        proxyReader.mark(limit);
    }
    
	/**
	 * @see java.io.Reader#markSupported()
	 */
	public boolean markSupported() {
        return proxyReader.markSupported();
    }
    
	/**
	 * @see java.io.Reader#read()
	 */
	public int read() throws IOException {
        return proxyReader.read();
    }
    
	/**
	 * @see java.io.Reader#read(char[])
	 */
	public int read(final char[] buffer) throws IOException {
        return proxyReader.read(buffer);
    }
    
	/**
	 * @see java.io.Reader#read(char[], int, int)
	 */
	public int read(final char[] buffer, final int offset, final int length) throws IOException {
        return proxyReader.read(buffer, offset, length);
    }
    
	/**
	 * @see java.io.Reader#ready()
	 */
	public boolean ready() throws IOException {
        return proxyReader.ready();
    }
    
	/**
	 * @see java.io.Reader#reset()
	 */
	public void reset() throws IOException {
        // Rewinds the buffered copy to its mark. Unlike reset(Reader), it does not refill from the
        // delegate.
        proxyReader.reset();
    }
    
    /**
     * @see com.ibm.wps.state.streams.ResettableReader#reset(java.io.Reader)
     */
    public Reader reset(final Reader object) throws IOException {
        // Get the previously reset reader
        final Reader result = super.reset(object);
        // Buffer up the DATA..
        buffer.reset();
        // super.reset must run first so that the new delegate is the one drained. The buffer is
        // cleared so earlier text is not served again. All of it is held in memory.
        buffer.read(delegate);
        // From here on, every read, skip, mark and ready call is served from the buffered copy.
        proxyReader.reset(buffer);
        return result;
    }
    
	/**
	 * @see java.io.Reader#skip(long)
	 */
	public long skip(final long amount) throws IOException {
        return proxyReader.skip(amount);
    }

}
