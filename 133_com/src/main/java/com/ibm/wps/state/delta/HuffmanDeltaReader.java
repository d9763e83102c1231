/*
 * Decodes a delta whose int arrays are Huffman-coded and whose string lists are deflated,
 * charset-encoded bytes. The three Huffman readers and the inflater all draw on one shared input
 * stream. Each read(IntWriter) takes the next reader in the rotation of select, path and query
 * tables, and reset rebinds the inflater and restarts that rotation. Each string arrives as a byte
 * length plus that many inflated bytes, which pass through reusable buffers into the charset
 * decoder.
 */
package com.ibm.wps.state.delta;

import com.ibm.wps.state.dom.delta.Constants;
import com.ibm.wps.state.streams.IntWriter;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableIntReader;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.StringWriter;
import com.ibm.wps.state.streams.base64.Base64InputStream;
import com.ibm.wps.state.streams.charset.CharsetReader;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.compression.ResettableInflaterStream;
import com.ibm.wps.state.streams.huffman.HuffmanIntTable;
import com.ibm.wps.state.streams.huffman.ResettableHuffmanIntReader;
import com.ibm.wps.state.streams.misc.ResettableByteArrayInputStream;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafReader;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

public class HuffmanDeltaReader
  implements 
    DeltaReader, 
    Constants
{
    private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //------------------------------------------------------------------
    //  Uses Huffman tables to decode delta streams that have been
    //  encoded using their respective encoders.  The decoders are used
    //  in turn.  Strings are read through a ResettableInflaterStream
    //  and decoded with the configured charset.
    //------------------------------------------------------------------
       
       
    protected final ResettableInputStream inflater;
    /**
     * Decodes from inBuffer, so it sees only the bytes that inBuffer was last reset to.
     */
    protected final ResettableReader charDecoder;
             
    /**
     * Slot 0 uses the select table on raw ints; slots 1 and 2 use the path and query tables
     * wrapped in ResettableShortReader.
     */
    protected final ResettableIntReader huffmanDecoders[];
    
    protected ResettableByteArrayInputStream inBuffer 
        = new ResettableByteArrayInputStream();
    
    /**
     * Holds the raw bytes of one string, as read from the inflater, before they are decoded.
     */
    protected ByteStream outBuffer
        = new ByteStream();
        
    protected final CharWriter charBuffer 
        = new CharWriter();
        
    /**
     * Slot of the next decoder; it goes 0, 1, 2 and then back to 0.
     */
    protected int index;
    
    /**
     * Ints are copied to the writer in chunks of at most this length.
     */
    private final int[] buffer = new int[ 256 ];
    
    //--------------------------------------------------------------------

    public HuffmanDeltaReader( HuffmanIntTable tableSelect,
                               HuffmanIntTable tablePath,
                               HuffmanIntTable tableQuery )
        throws IOException
    {
        this( Charsets.UTF8, tableSelect, tablePath, tableQuery, 
              new Base64InputStream( new LeafReader(), DEFAULT_ALPHABET ) );
    }

    public HuffmanDeltaReader( Charset charset,
                               HuffmanIntTable tableSelect,
                               HuffmanIntTable tablePath,
                               HuffmanIntTable tableQuery,
                               ResettableInputStream inputStream )
        throws IOException
    {
        huffmanDecoders = new ResettableIntReader[ 3 ];
        
        // All three decoders share inputStream with the inflater, so reading through any of them
        // advances the same source.
        huffmanDecoders[ 0 ] = 
            new ResettableHuffmanIntReader( 
                    tableSelect, inputStream, 256 );
            
        huffmanDecoders[ 1 ] = 
            new ResettableShortReader(
                    new ResettableHuffmanIntReader( 
                            tablePath, inputStream, 256 ) );

        huffmanDecoders[ 2 ] =
            new ResettableShortReader(
                    new ResettableHuffmanIntReader( 
                            tableQuery, inputStream, 256 ) );
        
        inflater =
                new ResettableInflaterStream( inputStream, 256 );

        charDecoder = CharsetReader.newInstance( 
                inBuffer, charset, 256 );
    }
    
    //--------------------------------------------------------------------
        
    protected ResettableIntReader nextIntReader() 
    {
        // Example: four calls return decoders 0, 1, 2 and 0, so a fourth int array is decoded with
        // the select table again.
        ResettableIntReader result = huffmanDecoders[ index++ ];
        if( index >= huffmanDecoders.length )
        {
            index = 0;
        }
        return( result );
    }
    
    //--------------------------------------------------------------------
    
    public void read( IntWriter writer )
        throws IOException
    {
        ResettableIntReader reader = nextIntReader();
        reader.reset();
        // The count is a signed 16-bit value; a count of zero or below leaves the writer
        // untouched.
        short length = readShort();
        if( length > 0 )
        {
            // Example: a count of 600 is copied in writes of 256, 256 and 88. A negative return
            // breaks out before the pending write, so a short stream yields fewer ints than the
            // count.
            for( int count = length, read; count > 0; writer.write( buffer, 0, read ) )
            {
                if( ( read = reader.read( buffer, 0, Math.min( count, buffer.length ) ) ) < 0  )
                {
                    break;
                }
                count -= read;
            }
        }
    }
    
    public void read( StringWriter writer )
        throws IOException
    {
        // The first short is the number of strings, and each later short is one string's byte
        // length.
        for( short count = readShort(), len; count > 0; --count )
        {
            len = readShort();
            outBuffer.reset();
            outBuffer.read( len, inflater );
            
            // The bytes are handed to inBuffer before charDecoder is reset, so the decoder's next
            // read starts on this string's bytes.
            inBuffer.reset( 
                    outBuffer.getData(), 
                    outBuffer.getBegin(), 
                    outBuffer.getSize() );
                    
            charDecoder.reset( null );
            // charBuffer is cleared so each written string holds only its own characters.
            charBuffer.reset();
            charBuffer.read( charDecoder );
            writer.write( charBuffer.toString() );
        }
    }
    
    /**
     * Only the inflater is bound to the new source, and the decoders start again with the first.
     * The same reader is returned.
     */
    public Reader reset( Reader reader )
        throws IOException
    {
        inflater.reset( reader );
        index = 0;
        return( reader );
    }
    
    //--------------------------------------------------------------------
    
    private short readShort()
        throws IOException
    {
        // Big-endian: the bytes 0x01 and 0x2C give 300, the order HuffmanDeltaWriter.writeShort
        // produces.
        return ( short )( ( inflater.read()<<8 ) + inflater.read() );
    }

}
