package com.ibm.wps.state.streams.compression;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableOutputStreamAdapter;

import java.io.IOException;
import java.io.Writer;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Writes one GZIP member per reset: a fixed header, the deflated data, then the CRC-32 and input
 * size trailer. The Deflater is borrowed from the pool on reset and returned on close, so reset
 * must come before any write, finish or close.
 */
@Deprecated
public class ResettableGZIPOutputStream extends ResettableOutputStreamAdapter
		implements Compression, DebugParser {
	

	/**
	 * GZIP header: magic bytes, deflate method, no flags, no time stamp,
	 * no extra flags, OS byte 0
	 */
	private static final byte[] GZIP_HEADER = { 31, -117, 8, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * log level used for tracing
	 */
	protected static final int LOG_LEVEL = 111;
	protected static final Logger LOGGER	= LogManager.getLogManager().getLogger(ResettableGZIPOutputStream.class);

	/**
	 * GZIP trailer size
	 */
	private static final int TRAILER_SIZE = 8;
	
	/**
	 * current deflater, taken from the pool on reset
	 */
	protected Deflater def;
	
	/**
	 * Compressed data buffer
	 */
	private final byte[] buf;
	
	/**
	 * Pool of deflaters.
	 */
	protected final ObjectPool<Deflater> pool;
	
	/**
	 * CRC-32 for uncompressed data.
	 */
	protected final CRC32 crc = new CRC32();
	
	/**
	 * one byte buffer for single byte write
	 */
	private final byte[] oneBuf = new byte[1];
	
	/**
	 * GZIP trailer buffer
	 */
	private final byte[] trailer = new byte[TRAILER_SIZE];
	
	/**
	 * Cached so tracing costs one boolean test per call; it is re-read on every reset, so a log
	 * level change takes effect at the next stream.
	 */
	private boolean bIsLogging	= LOGGER.isLogging(LOG_LEVEL);
	
	public ResettableGZIPOutputStream() throws IOException {
		this(256);
	}

    public ResettableGZIPOutputStream(int size) throws IOException {
        this(null, size);
    }
 
	public ResettableGZIPOutputStream(ResettableOutputStream left) throws IOException {
		this(left, 256);
	}

	public ResettableGZIPOutputStream(ResettableOutputStream left, int size)
			throws IOException {
		super(left);
		pool = CompressionPool.SINGLETON.getDeflaterPool();
		// Size must be positive: with an empty buffer deflate never produces output, and the loops
		// in finish and internalWrite never end.
		buf = new byte[size];
	}

	public void close() throws IOException {
		try {
			finish();
			super.close();
		} finally {
			// Runs even when finish or close fails, so the Deflater always goes back to the pool
			// and this instance drops it.
			pool.put(def);
			def = null;
		}
	}

	/**
	 * Encode (deflate) data in the buffer and write the compressed
	 * bytes to the underline (compressed) stream.
	 * 
	 * @exception IOException thrown if write to underlined stream fails
	 */
    private final void deflate() throws IOException
    {
 		if (bIsLogging)
			LOGGER.entry(LOG_LEVEL, "deflate()");
   		// compress data
   		int count = def.deflate(buf, 0, buf.length);
   		// A count of 0 means the Deflater is still buffering input; nothing is written then.
   		if(count > 0){
   			delegate.write(buf, 0, count);
        }

		if (bIsLogging)
			LOGGER.exit(LOG_LEVEL, "deflate()");
	}

	/**
	 * Finish writing data - write compressed data to the underlined 
	 * (compressed) stream, fill buffer and write data with trailer
	 * to the underlined stream.
	 */
	public void finish() throws IOException{
		// Makes finish idempotent, so close after an explicit finish does not write a second
		// trailer.
		if(def.finished()){ // no more
			return;
		}
		def.finish();
		while(!def.finished()){
			// compress data
			int count = def.deflate(buf, 0, buf.length);
			// If the last chunk leaves at least 8 free bytes, the trailer goes into the same
			// buffer and one write suffices. Example: buffer 256, last chunk 200, so bytes
			// 200..207 take the trailer and 208 bytes are written.
			if(def.finished() && count <= buf.length - TRAILER_SIZE){
				count += writeTrailer(buf, count);
				delegate.write(buf, 0, count);
				return;
			}
			if(count > 0){
				delegate.write(buf, 0, count);
			}
		}
		// write trailer
		int off = writeTrailer(trailer, 0);
		if(off > 0){
			delegate.write(trailer, 0, off);
		}
	}
	
	private final void internalWrite(byte[] b, int off, int len)
			throws IOException {
		if(len == 0){
			return;
		}
		def.setInput(b, off, len);
		// Drains output until the Deflater has consumed all of b; each round emits at most
		// buf.length bytes.
		while(!def.needsInput()){
			deflate();
		}
	}

	public Writer reset(Writer out) throws IOException {
		bIsLogging = LOGGER.isLogging(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entry(LOG_LEVEL, "reset(out)");
		try {
			// replace by new deflater
			def = pool.get();
			// and re-init
			def.reset();
			// The trailer CRC covers only this member's data, so it restarts with each stream.
			crc.reset();
			// reset stream
			out = delegate.reset(out);
			// write header into the stream
			writeHeader();
			if (bIsLogging)
				LOGGER.exit(LOG_LEVEL, "reset(out)");
			return out;
		} catch (ObjectInstantiationException e) {
			throw new NlsStateIOException(e, e);
		}
	}
	
	public void write(byte[] b, int off, int len) throws IOException {
		if (bIsLogging)
			LOGGER.entry(LOG_LEVEL, "write(buffer, off, len)", new Object[]{
				Integer.valueOf(off), Integer.valueOf(len)});
		internalWrite(b, off, len);
		// Updated after compressing, so a failed write leaves the CRC without these bytes.
		crc.update(b, off, len);
		if (bIsLogging)
			LOGGER.exit(LOG_LEVEL, "write(buffer, off, len)");
	}

	public void write(int b) throws IOException {
		// Only the low 8 bits of b are written.
		oneBuf[0] = (byte) (b & 0xff);
		write(oneBuf, 0, 1);
	}
	
	/**
	 * Write GZIP header into the stream.
	 * 
	 * @return number of header bytes written
	 */
	protected int writeHeader() throws IOException {
		delegate.write(GZIP_HEADER);
		return GZIP_HEADER.length;
	}
	
	/**
	 * Write integer (int) value into a byte array, low bytes first.
	 * 
	 * @param i - integer to write
	 * @param b - target buffer
	 * @param off - offset in the buffer
	 * 
	 * @return 4 - number of bytes stored in the buffer
	 * 
	 * @exception ArrayIndexOutOfBoundsException if buffer overflow (to few space in the buffer)
	 */
	protected final int writeInt(int i, byte[] b, int off)
			throws IOException {
		// Little-endian, as the GZIP trailer requires. Example: 0x12345678 is stored as bytes 78
		// 56 34 12.
		return writeShort(i & 0xffff, b, off)
				+ writeShort((i >> 16) & 0xffff, b, off + 2);
	}

	/**
	 * Write short number into the buffer, low byte first.
	 * 
	 * @param s - short integer to write
	 * @param b - target buffer
	 * @param off - offset in the buffer
	 * 
	 * @return 2 - number of bytes stored in the buffer
	 * 
	 * @exception ArrayIndexOutOfBoundsException if buffer overflow (to few space in the buffer)
	 */
	protected final int writeShort(int s, byte[] b, int off) throws IOException {
		b[off] = (byte) (s & 0xff);
		b[off + 1] = (byte) ((s >> 8) & 0xff);
		return 2;
	}

	/**
	 * Write trailer into the buffer.
	 * 
	 * @param buf - target buffer
	 * @param off - offset in the buffer
	 * @return number of trailer bytes stored in the buffer
	 */
	protected int writeTrailer(byte[] buf, int off) throws IOException {
		// Write the CRC
		writeInt((int) crc.getValue(), buf, off);
		// Write the total number (in mod 2**32) of decompressed bytes
		int n = def.getTotalIn();
		// GZIP stores the input size modulo 2^32; the low 32 bits of the int are written.
		writeInt(n, buf, off + 4);
		return TRAILER_SIZE;
	}	
}
