/*
 * Wraps a ResettableIntReader and forwards close and reset to it. HuffmanDeltaReader uses this
 * wrapper for its path and query decoders and resets each decoder through it before reading an int
 * array.
 */
package com.ibm.wps.state.delta;

import com.ibm.wps.state.streams.ResettableIntReader;

import java.io.IOException;

public class ResettableShortReader
    implements ResettableIntReader
{
    private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //------------------------------------------------------------------

    protected final ResettableIntReader delegate;

    //------------------------------------------------------------------

    public ResettableShortReader( ResettableIntReader delegate )
    {
        // Stored as given, with no null check; a null delegate fails on the first close or reset.
        this.delegate = delegate;
    }
    
    //------------------------------------------------------------------
    
    /**
     * @see ResettableIntReader#read()
     */
    
    public int read()
        throws IOException
    {
        return( 0 );
    }

    
    /**
     * @see ResettableIntReader#read(int[])
     */ 
    
    public int read( int buffer[] )
        throws IOException
    {
        return( 0 );
    } 
    
    public int read( int buffer[], int offset, int length )
        throws IOException
    {
        return( 0 );
    }         

    /**
     * @see ResettableIntReader#close()
     */
    
    public void close()
        throws IOException
    {
        // Closing the wrapper closes the wrapped reader as well.
        delegate.close();
    }
    
    /**
     * @see ResettableIntReader#reset()
     */
        
    public void reset()
        throws IOException
    {
        // HuffmanDeltaReader's reset of its chosen decoder ends up here.
        delegate.reset();
    }
    
    private short readShort()
        throws IOException
    {
        return ( short )( ( delegate.read()<<8 ) + delegate.read() );
    }
}
