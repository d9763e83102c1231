/*
 * Writes a delta as text in which every int array and every string starts with "/". An int array
 * becomes one bit-packed chunk: an 8-bit width, then each value in that many bits, with the width
 * sized to the largest value. Strings go through the URL encoder straight to the delegate. reset
 * supplies the delegate and must run before any write.
 */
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

//--------------------------------------------------------------------
//  Writes delta entries separated by slashes.  Strings are written
//  through a slash-escaping encoder.
//--------------------------------------------------------------------
    
public class UncompressedConcatDeltaWriter
  implements
    DeltaWriter, 
    Constants
{
    private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final int BITS_IN_BYTE = 8;

    protected final BitWriter bitStream;
	protected final UrlEncoder urlEncoder;

	/**
	 * Null until reset supplies a writer.
	 */
	protected Writer delegate;

    public UncompressedConcatDeltaWriter()
        throws IOException
    {
		this(
					new BitWriter( 
							new ResettableBufferedOutputStream( 
										new Base64OutputStream( new LeafWriter(), DEFAULT_ALPHABET ), 256 ) ),
					SlashEscapeEncoder.SINGLETON );
    }

    protected UncompressedConcatDeltaWriter( BitWriter bitStream, UrlEncoder urlEncoder )
    {
		this.bitStream = bitStream;
		this.urlEncoder = urlEncoder; 
    }

    /**
     * Nothing is held between calls, because each int array ends with bitStream.close.
     */
    public void close()
        throws IOException
    {
    }

    public Writer reset( Writer writer )
        throws IOException
    {
		Writer old = this.delegate;
		this.delegate = writer;
		// Returns the previous writer so the caller can put it back.
		return( old );
    }
   
    public void write( int buffer[], int offset, int length )
        throws IOException
    {
		int end = offset + length;
		// max starts at 0, so an empty array still gets width 1.
		int max = 0;
		for ( int i = offset; i < end; ++ i )
		{
			int value = buffer[ i ];
			if ( value > max )
				max = value;
		}

		delegate.write( "/", 0, PATH_SEPARATOR_LEN );
		// The separator is written before the bit stream is bound, so it appears as plain text
		// ahead of the packed bits.
		bitStream.reset( delegate );

		// max: 0 -> 1
		// max: 1 -> 1
		// max: 2 -> 2
		// max: 4 -> 3
		// max: 8 -> 4
		// max: 16 -> 5
		// max: 32 -> 6
		// max: 64 -> 7
		// max: 128 -> 8
		// max: 256 -> 9
		// max: 512 -> 10
		int bitsPerToken = getRequiredBits( max );
		bitStream.write( bitsPerToken, BITS_IN_BYTE );
		for ( int i = offset; i < end; ++i )
		{
			// Example: values 5, 2 and 7 give max 7 and width 3, so the bits are 00000011 followed
			// by 101 010 111.
			bitStream.write( buffer[ i ], bitsPerToken );
		}
		bitStream.close();
    }
    
    public void write( List buffer, int offset, int length )
        throws IOException
    {
		int end = offset + length;
		for ( int i = offset; i < end; ++ i )
		{

			delegate.write( "/", 0, PATH_SEPARATOR_LEN );
			String val = ( String ) buffer.get( i );
			// The reader splits the text on every "/", so the encoder's output for a string must
			// not contain one.
			urlEncoder.write( delegate, val, 0, val.length() );
		}
    }
    
    public void write( String[] buffer, int offset, int length )
        throws IOException
    {
		int end = offset + length;
		for ( int i = offset; i < end; ++ i )
		{

			delegate.write( "/", 0, PATH_SEPARATOR_LEN );
			String val = ( String ) buffer[ i ];
			urlEncoder.write( delegate, val, 0, val.length() );
		}
    }
	
	private static int getRequiredBits( int v )
	{
		// Example: 5 (binary 101) needs three shifts to reach zero, which gives 3; zero and
		// negative values give 1.
		if ( v <= 0 )
		{
			return 1;
		}

		int result = 0;
		do
		{
			++result;
			v = v >> 1;
		} while ( v > 0 );

		return result;
	}
}
