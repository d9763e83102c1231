/*
 * Decodes a chunked message body on the fly, so callers see only chunk data bytes. getChunkInfo
 * reads the current chunk header lazily, reading a line from the wrapped stream and parsing it
 * with ChunkedTransferCodec.parseChunkInfo; currChunkCtr then counts the bytes consumed from that
 * chunk. When the count reaches the size, maybeFinishChunk consumes the line break after the data
 * and clears the header, so the next read pulls the next header. A zero-size chunk ends the body:
 * trailer headers are merged into the supplied headers and eos makes every later read return -1.
 */
package com.ibm.sdcommons.net.http.impl.codecs;

import com.ibm.sdcommons.err.Assert;
import com.ibm.sdcommons.net.http.impl.HTTPAgentContext;
import com.ibm.sdcommons.net.http.impl.HTTPConnection;
import com.ibm.sdcommons.net.http.impl.HTTPSupport;
import com.ibm.sdcommons.net.http.impl.models.EncodingModel;
import com.ibm.sdcommons.net.impl.IOSupport;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;
import com.ibm.sdcommons.net.impl.tcp.TCPConnectionException;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChunkedInputStream extends FilterInputStream {
	
	private HTTPConnection conn;
	private HTTPAgentContext agentCtx;
	private MimeHeaders headers;
	private EncodingModel model;
	/**
	 * Header of the chunk being read; null before the first read and between a finished chunk and
	 * the next header.
	 */
	private ChunkInfo currChunkInfo;
	/**
	 * Data bytes already returned from the current chunk, from 0 up to its size.
	 */
	private int currChunkCtr;
	/**
	 * Set once the zero-size chunk and its trailers have been read; nothing clears it afterwards.
	 */
	private boolean eos;
	
	// ==> Copyright Information <==========================================================
	
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 "+
			"and 5655-Y16, " +
			"(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	// ==> Class Variable <=================================================================
				
	/** Debug */
	private static final Log Debug = LogFactory.getLog(ChunkedInputStream.class);
	
	// ==> Constructor <=====================================================================
		
	public ChunkedInputStream(HTTPConnection conn, HTTPAgentContext agentCtx, InputStream in, 
						MimeHeaders headers, EncodingModel model) 
			throws TCPConnectionException
	{
		super(in);
		this.conn =conn;
		this.agentCtx =agentCtx;
		this.headers =headers;
		this.model =model;
		this.currChunkInfo =null;
		this.currChunkCtr =0;
		this.eos =false;
	}
	
	public synchronized void mark(int readlimit)
	{
		//dropping this.mark functionality
	}
	
	public synchronized void reset()
		throws IOException
	{
		//dropping this.reset capability
	}
	
	public boolean markSupported() 
	{
		return false;
	}
	
	public int available()
		throws IOException
	{
		try	{
			ChunkInfo info =this.getChunkInfo();
			if (this.eos || info==null) {
				return 0;
			}
			// Counts only what is left in the current chunk: size 10 with 4 bytes read gives 6,
			// and bytes of later chunks are not included. This call may block, since it reads the
			// next chunk header when none is held.
			return info.getSize() - this.currChunkCtr;
			
		} catch (CodecException e) {
			IOException ioe =new IOException(e.getMessage());
			ioe.initCause(e);
			throw ioe;
		}
	}
	
	private ChunkInfo readNextChunkInfo()
		throws IOException, CodecException
	{
		ChunkInfo chunkInfo =null;
		String headerLine =null;

		// Reads one header line such as "1a;name=value" from the raw stream.
		headerLine =IOSupport.readln(this.in, true, false);
		if (Debug.isDebugEnabled()) 
			Debug.debug("Read chunk-info line >>"+ headerLine +"<<");

		chunkInfo =ChunkedTransferCodec.parseChunkInfo(headerLine, this.model);
		if (Debug.isDebugEnabled()) 
			Debug.debug(chunkInfo.toString());
		
		return chunkInfo;
	}
	
	protected ChunkInfo getChunkInfo(boolean readNext)
		throws CodecException, IOException
	{
		if (this.eos) {
			return null;
		}
		
		// readNext forces a fresh header even when one is held; within this class it is passed as
		// true only after the previous chunk's data has been read.
		if (this.currChunkInfo==null || readNext)
		{
			this.currChunkInfo =this.readNextChunkInfo();
			this.currChunkCtr =0;
			
			// Size 0 is the last-chunk marker in chunked coding; an optional trailer header block
			// follows it.
			if (this.currChunkInfo==null || this.currChunkInfo.getSize()==0)
			{
				if (Debug.isDebugEnabled())
					Debug.debug("Read the ZERO chunk size...");
				
				// Consumes the trailer block from the connection and adds its headers to the
				// message headers given to the constructor.
				ChunkedTransferCodec.parseTrailers(this.conn, this.agentCtx, this.headers, this.model);
				this.currChunkInfo =null;
				this.eos =true;
			}
		}

		return this.currChunkInfo;
	}
	
	protected ChunkInfo getChunkInfo()
		throws CodecException, IOException
	{
		return this.getChunkInfo(false);
	}
	
	protected void maybeFinishChunk(ChunkInfo chunkInfo)
		throws TCPConnectionException, CodecException, IOException
	{
		// Acts only when the last data byte of the chunk has just been read; the data must be
		// followed by LF, optionally preceded by CR, otherwise a read-chunk-failed-2 codec error
		// reports the character found or <EOS>.
		if (this.currChunkCtr==chunkInfo.getSize()) {
			//checking for a CR-LF here
			int i =this.in.read();
			if (i=='\r') i =this.conn.read();
			
			//expect a LF as the last character
			if (i!='\n') {
				HTTPSupport.throwCodecException("surf.http.codings.read-chunk-failed-2", 
						new Object[]{(i!=-1?new Character((char)i).toString():"<EOS>") }, 
						null, this.model);
			}
			// Clearing the header makes the next getChunkInfo call read the following chunk
			// header.
			this.currChunkInfo =null;
			this.currChunkCtr =0;
		}
	}

	// ==> Public methods <=================================================================
	
	public int read()
		throws IOException
	{
		try	{
			ChunkInfo chunkInfo =this.getChunkInfo();
			if (chunkInfo==null) {
				return -1;
			}
			
			int size =chunkInfo.getSize();
			// Normal path: the held chunk still has bytes, so read one and close the chunk if that
			// was its last byte.
			if (this.currChunkCtr<size)
			{
				int i =super.read();
				if (i==-1) return -1;
				this.currChunkCtr++;
				this.maybeFinishChunk(chunkInfo);
				return i;
			}
			
			// Reached only when the held chunk has no bytes left: force the next header and read
			// its first byte, returning -1 if that header was the last chunk.
			chunkInfo =this.getChunkInfo(true);
			if (chunkInfo==null) {
				return -1;
			}
			
			int i =super.read();
			if (i==-1) return -1;
			this.currChunkCtr++;
			this.maybeFinishChunk(chunkInfo);
			return i;

		} catch (CodecException e) {
			// Codec and connection failures are rethrown as IOException with the original as
			// cause, as the InputStream contract allows only IOException.
			IOException ioe =new IOException(e.getMessage());
			ioe.initCause(e);
			throw ioe;
			
		} catch (TCPConnectionException e) {
			IOException ioe =new IOException(e.getMessage());
			ioe.initCause(e);
			throw ioe;
		}
	}
	
	public int read(byte[] b, int off, int len)
		throws IOException
	{
		Assert.isNotNull(this, "read", "b", b);
		if (off < 0 || off >= b.length) {
			throw new IndexOutOfBoundsException(
					"offset must be greater than zero and less than array length " + 
					"(b.length="+b.length+",offset="+off+",len="+len);
		}
		
		if ( len < 0 ) {
			throw new IndexOutOfBoundsException("length must be greater than zero");
		}
		if ( off+len > b.length ) {
			throw new IndexOutOfBoundsException(
					"offset+length must be less than array length " +
					"(b.length="+b.length+",offset="+off+",len="+len);
		}

		try {
			ChunkInfo chunkInfo =this.getChunkInfo();
			if (chunkInfo==null) {
				return -1;
			}

			int bytesRead =0;
			int size =chunkInfo.getSize();
			int remaining =size-this.currChunkCtr;
			
			// The request fits inside the current chunk, so bytes go straight into the caller's
			// array; a short read simply returns fewer bytes.
			if (len<=remaining)
			{
				bytesRead =super.read(b, off, len);
				if (bytesRead==-1) return -1;
				this.currChunkCtr += bytesRead;
				this.maybeFinishChunk(chunkInfo);
				return bytesRead;
				
			} else {
				// The request crosses the chunk boundary: read at most the remaining chunk bytes
				// through a temporary buffer, so no header or CRLF bytes land in the caller's
				// array.
				byte[] buff =new byte[len];
				bytesRead =super.read(buff, 0, remaining);
				if (bytesRead==-1) return -1;
				System.arraycopy(buff, 0, b, off, bytesRead);

				this.currChunkCtr += bytesRead;
				// Stopping on a short read keeps currChunkCtr accurate; the rest of the chunk is
				// read on the next call.
				if (bytesRead < remaining) return bytesRead;
					
				this.maybeFinishChunk(chunkInfo);
				// Example: remaining 3 and len 10 reads 3 bytes, consumes the CRLF, reads the next
				// header, then recurses to fill the other 7 bytes from the new chunk, crossing
				// further chunks the same way.
				ChunkInfo nextChunkInfo =this.getChunkInfo(true);
				if (nextChunkInfo==null) return bytesRead;
				
				int i =this.read(b, off+bytesRead, len-bytesRead);
				// If the recursive read finds no data (-1), the bytes already copied are still
				// returned.
				return bytesRead + (i==-1 ? 0 : i);
			}
			
		} catch (CodecException e) {
			IOException ioe =new IOException(e.getMessage());
			ioe.initCause(e);
			throw ioe;
				
		} catch (TCPConnectionException e) {
			IOException ioe =new IOException(e.getMessage());
			ioe.initCause(e);
			throw ioe;
		}
	}

} // ChunkedInputStream
