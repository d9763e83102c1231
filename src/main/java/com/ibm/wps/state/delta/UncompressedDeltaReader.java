/*
 * Decodes integer ranges and string lists from the character stream handed to reset, which is read
 * through inflater as base64 bytes. Each record starts with a two-byte big-endian count read by
 * readShort. The bytes of one integer range or one string are copied into outBuffer and then
 * exposed through inBuffer. Both bitReader and charDecoder were built over inBuffer, so they only
 * ever read the current record's bytes.
 */
package com.ibm.wps.state.delta;

import com.ibm.wps.state.dom.delta.Constants;
import com.ibm.wps.state.streams.IntWriter;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.StringWriter;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.charset.CharsetReader;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.misc.ResettableByteArrayInputStream;
import com.ibm.wps.state.utils.BitReader;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafReader;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * {@link DeltaReader} implementation that decodes
 * uncompressed data.
 * @see UncompressedDeltaWriter
 */
public class UncompressedDeltaReader implements DeltaReader, Constants {

	protected final BitReader bitReader;
	protected final ResettableInputStream inflater;
	protected ByteStream outBuffer = new ByteStream();
	/**
	 * Rewound onto outBuffer's data for every record, so the decoders built on it in the
	 * constructor never need rebuilding.
	 */
	protected ResettableByteArrayInputStream inBuffer = new ResettableByteArrayInputStream();
	protected final ResettableReader charDecoder;
	protected final CharWriter charBuffer = new CharWriter();
	
	public UncompressedDeltaReader() throws IOException {
		this(Charsets.UTF8);
	}
	/**
	 * Construct with the given charset. 
	 * @param charset
	 */
	protected UncompressedDeltaReader( Charset charset ) throws IOException {
		this(new Base64InputStream(new LeafReader()),charset);
	}
	
	protected UncompressedDeltaReader( ResettableInputStream stream,Charset charset ) {
		this.inflater = stream;
		bitReader = new BitReader(inBuffer);
		charDecoder = CharsetReader.newInstance(
			inBuffer, charset, 256 );
	}

	public void read( IntWriter writer ) throws IOException {
		short len = readShort();
		// Bits per value, written after the byte count; a value of 0 yields no integers.
		int maxBits = inflater.read();
		outBuffer.reset();
		outBuffer.read( len, inflater );
		inBuffer.reset( outBuffer.getData(), outBuffer.getBegin(), outBuffer.getSize() );
		// Reset after inBuffer is refilled so bit decoding starts on this record's bytes; the loop
		// below stops once read returns a negative value.
		bitReader.reset(null);
		if( maxBits>0 ) {
			int v = bitReader.read( maxBits );
			while( v>=0 ) {
				writer.write( v );
				v = bitReader.read( maxBits );
			}
		}
	}

	public void read( StringWriter writer ) throws IOException {
		// Number of strings that follow, each preceded by its own encoded byte length.
		final short n = readShort();
		for( int i=0; i<n; ++i ) {
			short len = readShort();
			outBuffer.reset();
			outBuffer.read( len, inflater );
			inBuffer.reset( outBuffer.getData(), outBuffer.getBegin(), outBuffer.getSize() );
			charDecoder.reset( null );
			charBuffer.reset();
			charBuffer.read( charDecoder );
			writer.write( charBuffer.toString() );
		}
	}
	
	public Reader reset( Reader reader ) throws IOException {
		inflater.reset(reader);
		return reader;
	}
	
	private short readShort() throws IOException {
		// Big-endian: bytes 0x01 then 0x2C give (1<<8)+44 = 300; the short cast wraps totals above
		// 32767 to negative.
		return (short) ((inflater.read() << 8) + inflater.read());
	}
}
