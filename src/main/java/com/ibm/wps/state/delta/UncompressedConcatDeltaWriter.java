package com.ibm.wps.state.delta;

import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.accessors.url.encoders.SlashEscapeEncoder;
import com.ibm.wps.state.dom.delta.Constants;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.streams.misc.ResettableBufferedOutputStream;
import com.ibm.wps.state.utils.BitWriter;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

/**
 * This is a variant on {@link UncompressedDeltaWriter} that writes
 * each entry as a slash-separated URL path segment.
 * @see UncompressedDeltaWriter
 * @see UncompressedConcatDeltaReader
 */
public class UncompressedConcatDeltaWriter implements DeltaWriter, Constants {

	protected final BitWriter bitStream;
	protected final UrlEncoder urlEncoder;
	/**
	 * This is null until reset supplies a writer, so every write method needs reset called first.
	 */
	protected Writer delegate;
	
	public UncompressedConcatDeltaWriter() throws IOException {
		this(new BitWriter(new ResettableBufferedOutputStream(
			new Base64OutputStream(new LeafWriter(), DEFAULT_ALPHABET),256)),
			SlashEscapeEncoder.SINGLETON);
	}
	
	protected UncompressedConcatDeltaWriter(
			BitWriter bitStream,
			UrlEncoder urlEncoder) {
		this.bitStream = bitStream;
		this.urlEncoder = urlEncoder;
	}
	
	/*************************************************************************
	 * Implementation of DeltaWriter
	 *************************************************************************/

	/**
	 * Completes any pending operation. Nothing is buffered
	 * here, so this does nothing.
	 * @throws IOException
	 */
	public void close() throws IOException {
	}
	
	/**
	 * All production of characters will be reset to
	 * the given character stream.
	 * @return the previously used character stream
	 * @throws IOException
	 */
	public Writer reset( Writer writer ) throws IOException {
		Writer out = delegate;
		this.delegate = writer;
		return out;
	}

	/**
	 * Encodes a range of integer values as one path segment.
	 * @throws IOException.
	 */
	public void write( int[] a, int begin, int len ) throws IOException {
		// max starts at 0, so negative values do not affect the width. An empty range gets width 1
		// and no values.
		int max = 0;
		final int e = begin+len;
		for( int i=begin; i<e; ++i ) {
			int n = a[i];
			if( n>max ) max = n;
		}
		// The separator goes out before the bits, so the reader sees one token per call.
		delegate.write( "/", 0, PATH_SEPARATOR_LEN );
		// The bit stream is redirected to the current delegate on every call, so a reset between
		// calls takes effect.
		bitStream.reset( delegate );
		int maxBits = getRequiredBits( max );
		// The width is stored in 8 bits, which the reader reads back with read(8).
		bitStream.write( maxBits, 8 );
		for( int i=begin; i<e; ++i ) 
			bitStream.write( a[i], maxBits );
		// Closing ends this segment before any later separator is written.
		bitStream.close();
	}
	
	/**
	 * Encodes a range of strings, one path segment each.
	 * @throws IOException.
	 */
	public void write( List a, int begin, int len ) throws IOException {
		final int e = begin + len;
		for( int i=begin; i<e; ++i ) {
			delegate.write("/",0,PATH_SEPARATOR_LEN);
			String s = (String)a.get(i);
			urlEncoder.write( delegate, s, 0, s.length() );
		}
	}
	
	/**
	 * Encodes a range of strings, one path segment each.
	 * @throws IOException.
	 */
	public void write( String[] a, int begin, int len ) throws IOException {
		final int e = begin + len;
		for( int i=begin; i<e; ++i ) {
			delegate.write( "/", 0, PATH_SEPARATOR_LEN );
			String s=a[i];
			urlEncoder.write( delegate, s, 0, s.length() );
		}
	}
	
	/**
	 * This returns the position of the highest set bit, for example 5 (binary 101) gives 3 and 8
	 * gives 4. Values of 0 or below give 1, so the width is never 0.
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

	public static final int BITS_IN_BYTE = 8;
}
