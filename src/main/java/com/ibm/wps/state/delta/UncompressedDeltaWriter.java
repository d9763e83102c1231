package com.ibm.wps.state.delta;

import com.ibm.wps.state.dom.delta.Constants;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.misc.ResettableBufferedOutputStream;
import com.ibm.wps.state.utils.BitWriter;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.LeafOutputStream;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.List;

/**
 * {@link DeltaWriter} implementation that targets
 * character streams where the data is not compressed. 
 * @see UncompressedDeltaReader
 */
public class UncompressedDeltaWriter implements DeltaWriter, Constants {

	protected final BitWriter bitStream;
	protected final ResettableOutputStream deflater;
	protected final ByteStream buffer = new ByteStream();
	protected final ResettableWriter charEncoder;
	
	public UncompressedDeltaWriter() throws IOException {
		this(Charsets.UTF8);
	}
	
	/**
	 * Construct with the given charset.
	 * @param charset
	 */
	protected UncompressedDeltaWriter(Charset charset) throws IOException {
		this(new ResettableBufferedOutputStream(
				new Base64OutputStream(new LeafWriter(), DEFAULT_ALPHABET),256),
				charset);
	}
	
	protected UncompressedDeltaWriter(
			ResettableOutputStream stream,
			Charset charset ) {
		this.deflater = stream;
		// bitStream writes into deflater, so the packed bits follow the header bytes in the same
		// stream.
		LeafOutputStream leafStream = new LeafOutputStream(deflater);
		bitStream = new BitWriter( leafStream );
		charEncoder = CharsetWriter.newInstance(
			buffer, charset, 256 );
	}
	
	/*************************************************************************
	 * Implementation of DeltaWriter
	 *************************************************************************/

	/**
	 * Completes any pending operation by closing the underlying stream.
	 * @throws IOException
	 */
	public void close() throws IOException {
		// Call this after the last write, since deflater buffers output for the base64 stream.
		deflater.close();
	}
	
	/**
	 * Encodes a range of integer values, preceded by the byte length
	 * and the number of bits per value.
	 * @throws IOException.
	 */
	public void write( int[] a, int begin, int len ) throws IOException {
		int max = 0;
		final int e = begin+len;
		for( int i=begin; i<e; ++i ) {
			int n = a[i];
			if( n>max ) max = n;
		}
		int maxBits = getRequiredBits( max );
		// The byte count is ceil(len*maxBits/8). For example, 5 values of 3 bits make 15 bits, so
		// 2 bytes. The short cast wraps counts above 32767.
		writeShort( (short)((len*maxBits + 8 - 1)/8) );
		// The width is one byte after the length, which is the order the reader expects.
		deflater.write( maxBits );
		bitStream.reset( null );
		for( int i=begin; i<e; ++i ) 
			bitStream.write( a[i], maxBits );
		bitStream.close();
	}
	
	/**
	 * Encodes a range of strings, preceded by their count; each
	 * string is preceded by its encoded byte length.
	 * @throws IOException.
	 */
	public void write( List a, int begin, int len ) throws IOException {
		// The count is cast to short, matching the reader's readShort.
		writeShort( (short)len );
		final int e = begin + len;
		for( int i=begin; i<e; ++i ) {
			String s = (String)a.get(i);
			// Each string is encoded into buffer first so its encoded byte size can precede it. In
			// UTF-8 that differs from s.length(), for example "é" is 1 char but 2 bytes.
			charEncoder.reset( null );
			charEncoder.write( s );
			charEncoder.close();
			int size = buffer.getSize();
			writeShort( (short)size );
			deflater.write( 
				buffer.getData(),
				buffer.getBegin(),
				size );
		}
	}
	
	/**
	 * All production of characters will be reset to
	 * the given character stream.
	 * @return the previously used character stream
	 * @throws IOException
	 */
	public Writer reset( Writer writer ) throws IOException {
		return deflater.reset(writer);
	}

	/**
	 * Encodes a range of strings, preceded by their count; each
	 * string is preceded by its encoded byte length.
	 * @throws IOException.
	 */
	public void write( String[] a, int begin, int len ) throws IOException {
		writeShort( (short)len );
		final int e = begin + len;
		for( int i=begin; i<e; ++i ) {
			String s = a[i];
			charEncoder.reset( null );
			charEncoder.write( s );
			charEncoder.close();
			int size = buffer.getSize();
			writeShort( (short)size );
			deflater.write( 
				buffer.getData(),
				buffer.getBegin(),
				size );
		}
	}
	
	protected void writeShort( short n ) throws IOException {
		// The high byte is written first, so 258 becomes 0x01, 0x02, as readShort expects.
		deflater.write((n >> 8) & 0xFF );
		deflater.write((n) & 0xFF );
	}
	
	/**
	 * This gives the same width as the concat writer, for example 5 gives 3 and values of 0 or
	 * below give 1.
	 */
	private static int getRequiredBits( int attrib ) {
		if( attrib<=0 ) return 1;
		int u = 0;
		while( attrib>0 ) {
			attrib = attrib>>1;
			++u;
		}
		return u;
	}
}
