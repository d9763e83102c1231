/*
 * Implements the chunked transfer coding as a Codec: decoding wraps the body stream in a
 * ChunkedInputStream, which calls back into the static helpers here. parseChunkInfo turns a chunk
 * header line into a ChunkInfo, and parseTrailers copies the trailer headers that follow the final
 * chunk into the message headers. readChunk reads one whole chunk body from the connection into a
 * buffer and checks the line break after it. Parse and read failures are raised as CodecException
 * through HTTPSupport.throwCodecException with a message key and the encoding model.
 */
package com.ibm.sdcommons.net.http.impl.codecs;

import com.ibm.sdcommons.net.http.impl.HTTPAgentContext;
import com.ibm.sdcommons.net.http.impl.HTTPConnection;
import com.ibm.sdcommons.net.http.impl.HTTPSupport;
import com.ibm.sdcommons.net.http.impl.models.EncodingModel;
import com.ibm.sdcommons.net.impl.DataFormatException;
import com.ibm.sdcommons.net.impl.DataMarshallException;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;
import com.ibm.sdcommons.net.impl.tcp.TCPConnectionException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.ParsePosition;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChunkedTransferCodec extends Codec implements Serializable, Cloneable {
	
	// ==> Class constants <================================================================
		
	public static final String NAME ="chunked";
	
	// ==> Copyright Information <==========================================================
	
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 "+
			"and 5655-Y16, " +
			"(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	// ==> Class Variable <=================================================================
				
	/** Debug */
	private static final Log Debug =
		LogFactory.getLog(ChunkedTransferCodec.class);
    
	// ==> Constructor <=====================================================================
	
	public ChunkedTransferCodec()
	{
		super(NAME);
	}
	
	protected ChunkedTransferCodec(ChunkedTransferCodec codec)
	{
		// The codec keeps no state beyond its name, so the copy needs nothing from the source.
		super(NAME);
	}

	/**
	 * Get a duplicate of this object
	 */
	public Object clone()
	{
		return new ChunkedTransferCodec(this);
	}

	/**
	 * Returns a string representation of this Object.
	 * @return a string representation of this Object.
	 */
	public String toString()
	{
		StringBuffer buff =new StringBuffer();
		buff.append(super.toString());
		buff.append("[ ChunkedTransferCodec [ ");
		buff.append(" ] ]");
		return buff.toString();
	}

	// ==> Protected methods <==============================================================
	
	protected static ChunkInfo parseChunkInfo(String line, EncodingModel model)
		throws CodecException
	{
		// Accepts optional leading white space, a hex size, optional white space, then zero or
		// more ";name=value" extensions whose value is a token or a quoted string; for example
		// "1a;x=y" gives size 26 with extension x=y.
		char[] data =line.toCharArray();
		ParsePosition pos =new ParsePosition(0);
		Integer i =null;
		String val =null;
		ChunkInfo chunkInfo =null;
		
		// idx stays 0 while the size is parsed, so size errors report the line's first character.
		int idx =0;
		
		HTTPSupport.skipLWS(data, pos);
		
		i =HTTPSupport.getHexNumber(data, pos);
		// No hex digits at the start: fails with parse-chunk-info-failed-1 naming the first
		// character, or <EOS> for an empty line.
		if (i==null) {
			pos.setErrorIndex(idx);
			HTTPSupport.throwCodecException("surf.http.codings.parse-chunk-info-failed-1", 
					new Object[]{(idx<data.length?new Character(data[idx]).toString():"<EOS>"), line}, 
					null, model);
		}
		
		int chunkSize =i.intValue();
		if (chunkSize < 0) {
			pos.setErrorIndex(idx);
			HTTPSupport.throwCodecException("surf.http.codings.parse-chunk-info-failed-1", 
					new Object[]{(idx<data.length?new Character(data[idx]).toString():"<EOS>"), line}, 
					null, model);
		}
		chunkInfo =new ChunkInfo(chunkSize);
		
		HTTPSupport.skipLWS(data, pos);
		idx =pos.getIndex();
		
		//check for chunk extensions
		while (idx < data.length)
		{
			// Each extension must start with ';'; any other character at this position, including
			// white space this loop itself does not skip, fails with parse-chunk-info-failed-5.
			if (data[idx]==';')
			{
				String name =null, value =null;
				
				//read the chunk extension name
				idx++;
				pos.setIndex(idx);
				val =HTTPSupport.getToken(data, pos);
				if (val==null) {
					pos.setErrorIndex(idx);
					HTTPSupport.throwCodecException("surf.http.codings.parse-chunk-info-failed-2", 
							new Object[]{(idx<data.length?new Character(data[idx]).toString():"<EOS>"), line}, 
							null, model);
				}
				name =val;
				
				idx =pos.getIndex();
				// A name must be followed by '='; a name that ends the line passes this test but
				// then finds no value below and fails with failed-4.
				if (idx<data.length && data[idx] != '=') {
					pos.setErrorIndex(idx);
					HTTPSupport.throwCodecException("surf.http.codings.parse-chunk-info-failed-3", 
							new Object[]{(idx<data.length?new Character(data[idx]).toString():"<EOS>"), line}, 
							null, model);
				}
				
				//read the value if there is one..
				idx++;
				pos.setIndex(idx);
				if (idx<data.length) {
					// A leading double quote selects quoted-string syntax, anything else a token.
					value =(data[idx] == '"' ? HTTPSupport.getQuotedString(data, pos) : HTTPSupport.getToken(data, pos));
				}
				if (value==null) {
					pos.setErrorIndex(idx);
					HTTPSupport.throwCodecException("surf.http.codings.parse-chunk-info-failed-4", 
							new Object[]{(idx<data.length?new Character(data[idx]).toString():"<EOS>"), line}, 
							null, model);
				}

				// A repeated name, compared ignoring case, overwrites the earlier value.
				chunkInfo.setExtension(name, value);
				
			} else {
				pos.setErrorIndex(idx);
				HTTPSupport.throwCodecException("surf.http.codings.parse-chunk-info-failed-5", 
						new Object[]{(idx<data.length?new Character(data[idx]).toString():"<EOS>"), line}, 
						null, model);
			}
			
			idx =pos.getIndex();
		}
		
		return chunkInfo;
	}

	protected void readChunk(HTTPConnection conn, ChunkInfo chunkInfo, ByteArrayOutputStream buff, EncodingModel model)
		throws CodecException
	{
		try	{
			int chunkSize =chunkInfo.getSize();
	
			int remaining =chunkSize;
			while (remaining > 0)
			{
				// Reads in blocks of at most 8192 bytes, so size 20000 takes blocks of 8192, 8192
				// and 3616, appended to buff in order.
				int toRead =Math.min(remaining, 8192);
				byte[] b =conn.recv(toRead);
				// A block shorter than requested means the connection delivered less than the
				// declared chunk size, reported as read-chunk-failed-1 with that size.
				if (b.length!=toRead) {
					HTTPSupport.throwCodecException("surf.http.codings.read-chunk-failed-1", 
							new Object[]{Integer.toString(chunkSize)}, 
							null, model);
					break;
				}
				
				//write the chunk data to the output stream
				buff.write(b, 0, b.length);
				remaining -= b.length;
			}
			
			//check for the end-of-chunk, which is a CR-LF
			int i =conn.read();
			if (i=='\r')
				i =conn.read();
			
			//expect a LF
			if (i!='\n') {
				HTTPSupport.throwCodecException("surf.http.codings.read-chunk-failed-2", 
						new Object[]{(i!=-1?new Character((char)i).toString():"<EOS>") }, 
						null, model);
			}
			
		} catch (TCPConnectionException e) {
			// Connection errors become read-chunk-failed-3 carrying host, port and the original
			// message, with the original as cause.
			HTTPSupport.throwCodecException("surf.http.codings.read-chunk-failed-3", 
					new Object[]{conn.getHost(), Integer.toString(conn.getPort()), e.getLocalizedMessage()}, 
					e, model);
		}
	}
	
	protected static void parseTrailers(HTTPConnection conn, HTTPAgentContext agentCtx, MimeHeaders toHeaders, EncodingModel model)
		throws CodecException
	{
		try	{
			// Reads a header block from the connection with the connection's marshaller, the same
			// call path that reads message headers.
			MimeHeaders tmpHdrs =conn.getMarshall().marshallHeaders(conn, agentCtx);
			
			if (tmpHdrs.getHeaderCount() > 0)
			{
				String[] names =tmpHdrs.getHeaderNames();
				for (int i=0; i<names.length; i++)
				{
					String[] values =tmpHdrs.getHeaderValues(names[i]);
					// Values are added, not replaced, so a trailer whose name is already in the
					// headers gains an extra value.
					for (int k=0; k<values.length; k++) 
						toHeaders.addHeaderValue(names[i], values[k]);
				}
			}
			
		} catch (DataFormatException e)	{
			// Malformed trailer syntax and marshalling errors map to distinct message keys; only
			// the marshalling case names host and port.
			HTTPSupport.throwCodecException("surf.http.codings.parse-trailers-failed-1", 
					null, 
					e, model);
			
		} catch (DataMarshallException e)	{
			HTTPSupport.throwCodecException("surf.http.codings.parse-trailers-failed-2", 
					new Object[]{conn.getHost(), Integer.toString(conn.getPort()), e.getLocalizedMessage()}, 
					e, model);
		}
	}

	// ==> Public methods <=================================================================

	public InputStream getDecoderStream(HTTPConnection conn, HTTPAgentContext agentCtx, MimeHeaders headers, EncodingModel model, InputStream in)
			throws CodecException
	{
		try	{
			// The returned stream reads the raw chunked body from in, and headers receives any
			// trailers once the final chunk is read.
			return new ChunkedInputStream(conn, agentCtx, in, headers, model);
			
		} catch (TCPConnectionException e) {
			throw new CodecException(e.getLocalizedMessage(), model, e);
		}
	}

	public OutputStream getEncoderStream(HTTPConnection conn, HTTPAgentContext agentCtx, MimeHeaders headers, EncodingModel model, OutputStream out)
			throws CodecException
	{
		return null;
	}
		
} // ChunkedTransferCodec
