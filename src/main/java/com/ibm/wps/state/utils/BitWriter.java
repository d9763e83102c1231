/*
 * Packs bit fields of up to 32 bits into an int accumulator, filling from bit 0 upward, and writes
 * each full accumulator as four bytes, lowest first, each bit-reversed through BIT_REVERSE_TABLE.
 * As a result the first bit written lands in the top bit of the first byte. current and pos carry
 * the partial accumulator between write calls. close emits the leftover bits padded with zeros,
 * while reset drops them.
 */
package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableOutput;
import com.ibm.wps.state.streams.ResettableOutputStream;

import java.io.IOException;
import java.io.Writer;

/**
 * <p>A BitWriter packs groups of bits into a 32 bit accumulator and
 * writes them to an underlying stream, least significant byte first,
 * with the bit order of every byte reversed.</p>
 */
 
public class BitWriter implements ResettableOutput {
    private final static boolean DEBUG = false ;

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, " +
            "5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Acme Software 2001, 2008 - " +
            "All Rights reserved. "+
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BitWriter.class) ;

    /**
     * Indexed by a byte value 0..255; each entry is that byte with its bit order reversed, so 0x01
     * maps to 0x80 and 0x0B to 0xD0.
     */
    protected static final int []BIT_REVERSE_TABLE = calcBitReverseTable() ;

    public static final int BITS_IN_BYTE = 8 ; // unsigned char.
    public static final int BYTES_IN_DWORD = 4 ;
    public static final int BITS_IN_DWORD = BITS_IN_BYTE * BYTES_IN_DWORD ; // unsigned dword
    public static final int BYTE_MASK = (1 << BITS_IN_BYTE) - 1 ;

    /**
     * Builds the table that maps each byte value to the value with its bits reversed.
     */
    protected final static int [] calcBitReverseTable()
    {
        int tmp[] = new int[BYTE_MASK + 1] ;
        for( int i = 0; i < BYTE_MASK + 1; i++)
        {
            int nI = i ;
            int nRev = 0;
            for ( int j = BITS_IN_BYTE; j > 0; j-- )
            {
                // Moves the low bit of nI into nRev from the right, eight times, so the first bit
                // taken ends up as bit 7.
                nRev = (nRev << 1) | (nI & 1) ;
                nI >>>= 1;
            }
            tmp[i] = nRev ;
        }
        return tmp ;
    }

    protected final static boolean MODE_32_BIT = true ;

    /**
     * Scratch for the up to four bytes of one accumulator.
     */
    protected final byte[] buffer = new byte[BYTES_IN_DWORD];
    /**
     * Bits fill from bit 0 upward, and its low pos bits are in use; between write calls pos stays
     * in 0..31.
     */
    protected int current ;
    /* bit position within current */
    protected int pos ;

    protected final ResettableOutputStream delegate ;

    public BitWriter( ResettableOutputStream delegate)
    {
        this.delegate = delegate ;
    }
    
    public void close() throws IOException
    {
        // Writes only the bytes that hold used bits. For pos 9, (9 - 1) >> 3 = 1, so bytes 0 and 1
        // go out, and the unused bits of byte 1 are zeros that the reversal moves to that byte's
        // low end.
        if( pos > 0 ) // flush the remaining bits
        {
            int nByteCount = (pos - 1) /* # bits */ >> 3 /* # bytes */ ;
            for( int i = 0; i <= nByteCount; i++ )
            {
                buffer[i] = (byte) BIT_REVERSE_TABLE[ (current >> (i << 3)) & BYTE_MASK ] ;
            }
            delegate.write(buffer, 0, nByteCount+1) ;
        }
        // The delegate is closed even when no bits are pending.
        delegate.close() ;
    }

    /**
     * Writes the whole accumulator as four bit-reversed bytes, lowest byte first, then empties it.
     */
    private void flush() throws IOException
    {
        buffer[0] = (byte) BIT_REVERSE_TABLE[current & BYTE_MASK] ;
        buffer[1] = (byte) BIT_REVERSE_TABLE[(current >> 8 ) & BYTE_MASK ] ;
        buffer[2] = (byte) BIT_REVERSE_TABLE[(current >> 16 ) & BYTE_MASK] ;
        buffer[3] = (byte) BIT_REVERSE_TABLE[(current >> 24 ) & BYTE_MASK] ;
        delegate.write( buffer, 0, BYTES_IN_DWORD ) ;

        pos = 0 ;
        current = 0 ;
    }

    private void flushByte() throws IOException
    {
        delegate.write( current );
        pos = BITS_IN_BYTE ;
    }

    /**
     * Drops any pending bits without writing them, then re-targets the delegate.
     */
    public Writer reset( Writer delegate) throws IOException
    {
        pos = 0;
        current = 0;
        return this.delegate.reset(delegate);
    }

    /**
     * Appends the low nLen bits of dwRead, lowest bit first, with nLen from 0 to 32. Bits above
     * nLen must be zero, because the whole value is ORed into the accumulator.
     */
    public void write( final int dwRead,
                       final int nLen) throws IOException
    {
        write32BitMode( dwRead, nLen) ;
    }

    private void write32BitMode( final int dwRead, int nLen)
    throws IOException
    {
        // nShift is the number of free bits. With pos 28 and the 6-bit value 0b101101, 4 <= 6, so
        // its low four bits fill bits 28..31 while the rest shift out; the word is flushed, and
        // the remaining 0b10 is stored with pos 2.
        int nShift = BITS_IN_DWORD - pos ;
        int nDataLeft = dwRead ;
        if( nShift <= nLen )
        {
            // the accumulator gets full: write it out.
            current |= nDataLeft << pos ;
            flush() ;
            // prepare for the next go.
            nDataLeft = dwRead >>> nShift ;
            nLen -= nShift ;
        }
        if( nLen > 0)
        {
            current |= nDataLeft << pos;
            // pos stays below 32 because a full word always takes the flush branch above.
            pos += nLen  ;
        }
    }

    private void writeNon32BitMode( final int nRead, int nLen )
    throws IOException
    {
        int nData = nRead ;
        while( nLen > 0)                     
        {
            if( pos == nLen )
            { 
                switch( pos)    
                {
                    case 1: current = current << 1 | nData ; break ;
                    case BITS_IN_BYTE : current = BIT_REVERSE_TABLE[nData] ; break ;
                    default: 
                    {
                        current = current << nLen |
                        (BIT_REVERSE_TABLE[nData  ] >>> (BITS_IN_BYTE - nLen)) ;
                        break ;
                    }
                }                        
                flushByte() ;
                return ;
            }    
            else if( pos > nLen  )
            {
                if( pos == BITS_IN_BYTE ) 
                {
                    // nLen < pos == BITS_IN_BYTE
                    current = (nLen == 1 ) ? nData : 
                         BIT_REVERSE_TABLE[nData  ] >>> (BITS_IN_BYTE - nLen) ; // low bits.
                }
                else if( nLen == 1 )
                {
                    current = current << 1 | nData ;
                }
                else
                {
                    // pos < BITS_IN_BYTE
                    current = current << nLen | 
                    		BIT_REVERSE_TABLE[nData] >>> (BITS_IN_BYTE - nLen) ;
                }
                pos -= nLen ;
                return ;
            }
            else // pos < nLen
            { 
                int nNShift = BITS_IN_BYTE - pos ; // shift amount
                current =  current << pos | 
                        (BIT_REVERSE_TABLE[nData & (BYTE_MASK >>> nNShift)] >>> nNShift );
                nLen -= pos ;
                nData >>>= pos ;
                flushByte() ;
            }
        }
    }
}
