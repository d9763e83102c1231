/*
 * Splits each int into its high and low byte and writes the two as separate ints to the wrapped
 * writer, so that writer only ever receives values from 0 to 255. close and reset pass straight
 * through, which lets HuffmanDeltaWriter treat the wrapper like any other encoder.
 */
package com.ibm.wps.state.delta;

import com.ibm.wps.state.streams.ResettableIntWriter;

import java.io.IOException;

public class ResettableShortWriter
    implements ResettableIntWriter
{
    private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //------------------------------------------------------------------
    
    protected final ResettableIntWriter delegate;

    //------------------------------------------------------------------
    
    public ResettableShortWriter( ResettableIntWriter delegate )
    {
        this.delegate = delegate;
    }
    
    //------------------------------------------------------------------
    
    /**
     * @see ResettableIntWriter#write(int)
     */
    public void write( int val )
        throws IOException
    {
        writeShort( val );
    }
    
    /**
     * @see ResettableIntWriter#write(int[], int, int)
     */
    public void write( int buffer[], int offset, int length )
        throws IOException
    {
        // Each element becomes two delegate writes, so length ints yield twice as many values.
        int end = offset + length;
        for ( int i = offset; i < end; ++i )
        {
            writeShort( buffer[ i ] );
        }
    }
    
    /**
     * @see ResettableIntWriter#close()
     */
    public void close() 
        throws IOException 
    {
        this.delegate.close();
    }
    
    public void reset() 
        throws IOException
    {
        this.delegate.reset();
    }
    
    protected void writeShort( int s )
        throws IOException
    {
        // Example: 300 (0x012C) writes 1 then 44. 70000 (0x11170) writes 0x11 then 0x70, because
        // bits above the low 16 are dropped. -1 writes 255 twice.
        delegate.write( ( s>>8 ) & 0xFF );
        delegate.write( ( s ) & 0xFF );
    }
}
