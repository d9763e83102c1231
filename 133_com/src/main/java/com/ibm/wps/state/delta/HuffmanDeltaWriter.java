/*
 * Encodes a delta as a mix of raw and deflated bytes on one delegate stream. Each int array goes
 * to the next of three Huffman encoders in the rotation of select, path and query. The coded bytes
 * collected in the shared ByteStream are then written to the delegate behind a 16-bit size. Each
 * string list is written as a 16-bit count. For each string, a 16-bit byte length goes to the
 * delegate and the charset-encoded bytes go through the deflater, which also writes to the
 * delegate.
 */
package com.ibm.wps.state.delta;

import com.ibm.wps.state.dom.delta.Constants;
import com.ibm.wps.state.streams.ResettableIntWriter;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.streams.charset.CharsetWriter;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.compression.ResettableDeflaterStream;
import com.ibm.wps.state.streams.huffman.HuffmanIntTable;
import com.ibm.wps.state.streams.huffman.ResettableHuffmanIntWriter;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.LeafOutputStream;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.List;

public class HuffmanDeltaWriter
  implements
    DeltaWriter, 
    Constants
{
    private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    //--------------------------------------------------------------------
    //  Uses Huffman tables to encode delta streams.  Indices are
    //  processed in turn by one of the Huffman IntWriters and written
    //  to the delegate, prefixed by their encoded length.  Strings are
    //  charset-encoded and passed through a ResettableDeflaterStream.
    //--------------------------------------------------------------------
                       
    protected final ResettableOutputStream deflater;
    protected final ResettableWriter charEncoder;
             
    protected final ResettableIntWriter huffmanEncoders[];
    
    /**
     * Shared by all three Huffman encoders and the charset encoder. Each write takes its contents
     * before the next encoding fills it again.
     */
    protected final ByteStream buffer
        = new ByteStream();
        
    /**
     * By default a Base64 stream. Length prefixes are written to it directly, and deflated string
     * bytes reach it through the LeafOutputStream.
     */
    protected final ResettableOutputStream delegate;
        
    /**
     * Slot of the next encoder; it goes 0, 1, 2 and then back to 0.
     */
    protected int index;
    
    //--------------------------------------------------------------------

    public HuffmanDeltaWriter( Charset charset,
                               HuffmanIntTable tableSelect,
                               HuffmanIntTable tablePath,
                               HuffmanIntTable tableQuery,
                               ResettableOutputStream outputStream )
        throws IOException
    {
        this.delegate = outputStream;
        huffmanEncoders = new ResettableIntWriter[ 3 ];
        
        huffmanEncoders[0] = 
            new ResettableHuffmanIntWriter( 
                    tableSelect, false, buffer, 256 );
            
        // Path and query encoders receive each int as two byte values through
        // ResettableShortWriter, so their tables see only values 0 to 255. The select encoder
        // takes ints as they are.
        huffmanEncoders[1] = 
            new ResettableShortWriter(
                    new ResettableHuffmanIntWriter( 
                            tablePath, false, buffer, 256 ) );

        huffmanEncoders[2] =
            new ResettableShortWriter(
                    new ResettableHuffmanIntWriter( 
                            tableQuery, false, buffer, 256 ) );
        
        deflater =
                new ResettableDeflaterStream( new LeafOutputStream( delegate ) );

        charEncoder = CharsetWriter.newInstance( 
                buffer, charset, 256 );        
    }

    public HuffmanDeltaWriter( HuffmanIntTable tableSelect,
                               HuffmanIntTable tablePath,
                               HuffmanIntTable tableQuery )
        throws IOException
    {
        this( Charsets.UTF8, tableSelect, tablePath, tableQuery, 
              new Base64OutputStream( new LeafWriter(), DEFAULT_ALPHABET ) );
    }
    

    //--------------------------------------------------------------------
        
    protected ResettableIntWriter nextIntWriter() 
    {
        ResettableIntWriter result = huffmanEncoders[ index++ ];
        if( index >= huffmanEncoders.length )
        {
            index = 0;
        }
        return( result );
    }
    
    //--------------------------------------------------------------------

    public void close()
        throws IOException
    {
        // Only the delegate is closed here; the deflater and the encoders are closed at the end of
        // each write.
        this.delegate.close();
    }
    
    //--------------------------------------------------------------------
    
    public void write( int[] buffer, int offset, int length )
        throws IOException
    {
        ResettableIntWriter writer = nextIntWriter();
        writer.reset();
        writer.write( buffer, offset, length );
        // Closing the encoder before the size is taken lets everything it has coded reach the
        // buffer first.
        writer.close();
        
        // Example: 300 coded bytes give the prefix 0x01 0x2C, followed by those 300 bytes.
        writeShort( ( short )this.buffer.getSize() );
        delegate.write( 
            this.buffer.getData(), this.buffer.getBegin(), this.buffer.getSize() );
    }
    
    public void write( List buffer, int offset, int length )
        throws IOException
    {
        // The string count goes to the delegate uncompressed, ahead of any deflated bytes.
        writeShort( ( short ) length );
        int p = 0;
        int end = offset + length;
            
        deflater.reset( null );
        
        for( int i = offset; i < end; ++i )
        {
            String s = ( String ) buffer.get( i );
            charEncoder.reset( null );
            charEncoder.write( s );
            // Closing the charset encoder puts the whole encoded string into the buffer before its
            // size is read.
            charEncoder.close();
            p = this.buffer.getSize();
            writeShort( ( short )p );
            deflater.write( this.buffer.getData(), this.buffer.getBegin(), p );
            
        }
        // Closing ends this list's deflated data; the next list restarts the deflater through
        // reset(null).
        deflater.close();
    }
    
    /**
     * Same layout as the List version, taking strings from an array.
     */
    public void write( String[] buffer, int offset, int length )
        throws IOException
    {
        writeShort( ( short ) length );
        int p = 0;
        int end = offset + length;
            
        deflater.reset( null );
        
        for( int i = offset; i < end; ++i )
        {
            String s = ( String ) buffer[ i ];
            charEncoder.reset( null );
            charEncoder.write( s );
            charEncoder.close();
            p = this.buffer.getSize();
            writeShort( ( short )p );
            deflater.write( this.buffer.getData(), this.buffer.getBegin(), p );
            
        }
        deflater.close();
    }
    
    public Writer reset( Writer buffer )
        throws IOException
    {
        index = 0; // Start with top-level encoder
        // Returns whatever the delegate's own reset returns.
        return( delegate.reset( buffer ) );
    }
    
    //--------------------------------------------------------------------
    
    protected void writeShort( short s )
        throws IOException
    {
        // High byte first: 300 writes 1 and then 44. Only the low 16 bits of the value reach the
        // stream.
        delegate.write( ( s>>8 ) & 0xFF );
        delegate.write( ( s ) & 0xFF );
    }    

}
