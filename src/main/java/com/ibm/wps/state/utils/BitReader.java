package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableInput;
import com.ibm.wps.state.streams.ResettableInputStream;

import java.io.IOException;
import java.io.Reader;

/**
 * <p>A BitReader reads groups of bits from an underlying stream.
 * The bits of each byte are taken starting at its most significant bit.</p>
 */
 
public class BitReader 
	implements ResettableInput
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, " +
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright Acme Software 2001, 2008 - " +
                                            "All Rights reserved. "+
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted " +
                                            "by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BitReader.class) ;
    
    public static final int BYTES_IN_DWORD = 4 ;
    public static final int BITS_IN_BYTE = 8 ;
    public static final int BITS_IN_DWORD = BYTES_IN_DWORD * BITS_IN_BYTE ;
    public static final int HI_BIT = 0x80000000 ;

    protected final byte[] buffer = new byte[1];
    private int current ;
    
    protected final ResettableInputStream delegate ;
    
    /**
     * The number of bits of the current byte that have not been read yet.
     */
    private int pos = 0 ;
   
    public BitReader( ResettableInputStream delegate)
    {
        this.delegate = delegate ;
    }
    
    /**
     * <p>
     * Reads nLen bits of the bit stream, returning their value
     * and removing them from the stream. The first bit read becomes
     * the lowest bit of the result.
     * @param nLen number of bits to read, at most BITS_IN_DWORD.
     * @return a number that represents these bits as the lowest nLen bits 
     * of the return value, or -1 if the underlying stream ends.
     * @throws IOException 
     */
    public int read( final int nLen ) throws IOException
    {        
        int nResult = 0 ;
        for( int nCurrent = 0; nCurrent < nLen; nCurrent++ )
        {
            if( pos == 0 )
            {
                // read the next byte.
                if( delegate.read( buffer ) <= 0 )
                {
                    // Bits gathered so far in this call are dropped.
                    return -1 ;
                }
                // Shifting by 24 pushes out the sign-extension bits, leaving the byte in bits
                // 31..24 with zeros below.
                current = buffer[0] << BITS_IN_DWORD - BITS_IN_BYTE ;
                pos = BITS_IN_BYTE ;
            }
            // Each bit enters at bit 31 and earlier ones move down, so the first bit read ends
            // lowest. Bits 1,1,0 give 0b011 = 3.
            nResult = (nResult >>> 1) 
            			| (current & HI_BIT) ;
            --pos ;
            current <<= 1 ;
        }
        // Moves the nLen collected bits to the bottom. For nLen 0 the shift count 32 wraps to 0,
        // which is harmless because nResult is 0.
        return ( nResult >>> BITS_IN_DWORD - nLen) ;    
    }
    
    public Reader reset( final Reader delegate)
    	throws IOException
    {
        // Drops the unread bits of the current byte.
        pos = 0;
		return this.delegate.reset( delegate) ;
    }
}
