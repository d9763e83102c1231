/*
 * Reads the slash-separated delta text. reset loads the whole input and splits it on "/" into
 * tokens. Each read(IntWriter) consumes one token as a Base64 bit stream of fixed-width ints, and
 * read(StringWriter) consumes every remaining token as a decoded string. reset must run first,
 * because tokens is only set there.
 */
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

public class UncompressedConcatDeltaReader
  implements 
    DeltaReader, 
    Constants
{
    private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public UncompressedConcatDeltaReader()
	{
		this(
					new BitReader( 
								new Base64InputStream( new LeafReader(), DEFAULT_ALPHABET ) ),
					SlashEscapeDecoder.SINGLETON );
	}

	protected UncompressedConcatDeltaReader( BitReader bitReader, UrlEncoder urlDecoder )
	{
		this.bitReader = bitReader;
		this.urlDecoder = urlDecoder; 
	}
   
	public void read( IntWriter sink )
	throws IOException
	{
		// With no token left, StringTokenizer throws NoSuchElementException.
		charReader.reset( tokens.nextToken() );
		bitReader.reset( charReader );
			// The first 8 bits give the width of every later value. For example, width 3 reads 3
			// bits per int until the bit reader returns a negative value, and width 0 writes
			// nothing.
			int bitsToRead = bitReader.read( 8 );
			if ( bitsToRead > 0 )
			{
			int value = bitReader.read( bitsToRead );
			while ( value >= 0  )
			{
			sink.write( value );
			value = bitReader.read( bitsToRead );
			}
			}
	}

	public void read( StringWriter sink )
	throws IOException
	{
		while ( tokens.hasMoreTokens() )
		{
		String token = tokens.nextToken();
		buffer.reset();
		urlDecoder.write( buffer, token, 0, token.length() );
		sink.write( buffer.toString() );
		}
	}

	public Reader reset( Reader reader )
	throws IOException
	{
		buffer.reset();
		// The text is turned into a String before tokenizing, so later reuse of buffer does not
		// disturb the tokens.
		buffer.read( reader );
		tokens= new StringTokenizer( buffer.toString(), "/" );
	return( reader );
	}
       
	protected final BitReader bitReader;
	protected final UrlEncoder urlDecoder;

	protected final CharWriter buffer = new CharWriter();
	protected final ResettableStringReader charReader = new ResettableStringReader();

	protected StringTokenizer tokens;
}
