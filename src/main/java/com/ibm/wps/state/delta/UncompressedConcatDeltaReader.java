package com.ibm.wps.state.delta;

import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.accessors.url.encoders.SlashEscapeDecoder;
import com.ibm.wps.state.dom.delta.Constants;
import com.ibm.wps.state.streams.IntWriter;
import com.ibm.wps.state.streams.StringWriter;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.misc.ResettableStringReader;
import com.ibm.wps.state.utils.BitReader;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafReader;

import java.io.IOException;
import java.io.Reader;
import java.util.StringTokenizer;

/**
 * This is a variant on {@link UncompressedDeltaReader} that reads
 * entries stored as slash-separated URL path segments.
 * @see UncompressedDeltaReader
 * @see UncompressedConcatDeltaWriter
 */
public class UncompressedConcatDeltaReader implements DeltaReader, Constants {

	protected final BitReader bitReader;
	protected final UrlEncoder urlDecoder;
	protected final CharWriter buffer = new CharWriter();
	protected final ResettableStringReader charReader = new ResettableStringReader();
	protected StringTokenizer tokens;
	
	public UncompressedConcatDeltaReader() {
		this(new BitReader(new Base64InputStream(new LeafReader(), DEFAULT_ALPHABET)),
			SlashEscapeDecoder.SINGLETON);
	}
	
	protected UncompressedConcatDeltaReader(
			BitReader bitReader,
			UrlEncoder urlDecoder) {
		this.bitReader = bitReader;
		this.urlDecoder = urlDecoder;
	}

	/**
	 * Decodes the next path segment as a bit packed range of integers.
	 * The first 8 bits hold the number of bits per value.
	 */
	public void read( IntWriter writer ) throws IOException {
		// Each call consumes exactly one segment. reset must run first, since tokens is null until
		// then, and a missing segment makes nextToken throw.
		charReader.reset( tokens.nextToken() );
		bitReader.reset( charReader );
		// The first 8 bits hold the per-value width that the writer stores in 8 bits.
		int maxBits = bitReader.read( 8 );
		// A width of 0 means no values follow. The writer never produces 0, because its width is
		// at least 1.
		if( maxBits>0 ) {
			int v = bitReader.read( maxBits );
			// Reading stops at the first negative value returned.
			while( v>=0 ) {
				writer.write( v );
				v = bitReader.read( maxBits );
			}
		}
	}

	/**
	 * Decodes all remaining path segments as strings.
	 */
	public void read( StringWriter writer ) throws IOException {
		// This takes every remaining segment, so any string list must be the last thing read.
		// StringTokenizer skips empty tokens.
		while( tokens.hasMoreTokens() ) {
			String s = tokens.nextToken();
			buffer.reset();
			urlDecoder.write( buffer, s, 0, s.length() );
			writer.write( buffer.toString() );
		}
	}
	
	public Reader reset( Reader reader ) throws IOException {
		buffer.reset();
		// The whole input is read at once and then split into segments.
		buffer.read( reader );
		// Each entry is written with a leading "/", so the leading slash yields no empty first
		// token.
		tokens = new StringTokenizer( buffer.toString(), "/" );
		return reader;
	}
}
