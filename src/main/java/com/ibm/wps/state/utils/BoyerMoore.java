/*
 * Finds a byte pattern in a byte range with Boyer-Moore. reset stores the pattern and builds the
 * bad-character table over all 256 byte values, plus the good-suffix table from the suffix lengths
 * that computeSuffixes yields. next then slides the pattern along data from nStart, compares right
 * to left and jumps by the larger of the two table shifts. reset must run before next, and
 * hasMatched reports whether any call to next has found a match.
 */
package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class BoyerMoore
implements DebugParser
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, " +
                                           "5724-E76, 5655-R17, and 5655-M44, " +
                                           "(C) Copyright Acme Software 2001, 2008 - " +
                                           "All Rights reserved. "+
                                           "US Government Users Restricted Rights - " +
                                           "Use, duplication or disclosure restricted " +
                                           "by GSA ADP Schedule Contract with Acme Software." ;
 
    protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(BoyerMoore.class) ;
    
    /**
     * Turns a signed byte into its 0..255 table index, so (byte) 0xE9 gives 233.
     */
    private final static int mask( final byte yValue )
    {
        return yValue & 0xff ;
    }
    
    /**
     * For each byte value, gives the shift that aligns its last occurrence in the pattern, last
     * position excluded, with the mismatched text byte; bytes absent from the pattern shift by the
     * full length. For "abcab", 'a' gets 1, 'b' 3, 'c' 2 and all others 5.
     */
    private static final void computeBadShifts( final int mBadShifts[], final byte pat[])
    {
        int nPatLen = pat.length ;
        Arrays.fill(mBadShifts, nPatLen ) ;
        for(int i = 0; i < nPatLen - 1; i++) 
        {
            mBadShifts[mask(pat[i])] = nPatLen - i - 1;
        }
    }

    /**
     * Entry i is the move after a mismatch at pattern index i when pat[i+1..] has matched. The
     * first pass uses pattern prefixes that equal a suffix of that match, and the second uses
     * recurrences of the matched suffix, overwriting the first pass where they meet. For "abcab"
     * the result is 3,3,3,5,1.
     */
    private static final void computeGoodShifts( final int mGoodShifts[], final byte pat[])
    {
        int nPatLen = pat.length ;
        int mSuftable[] = new int[nPatLen] ;
        computeSuffixes(mSuftable,pat) ;
        Arrays.fill( mGoodShifts, 0, nPatLen, nPatLen);
        for(int i = 0, j = nPatLen - 1; j >= 0; j-- ) 
        {
            if(mSuftable[j] == j + 1) 
            {
                while(i < nPatLen - 1 - j) 
                {
                    if(mGoodShifts[i] == nPatLen ) 
                    {
                        mGoodShifts[i] = nPatLen - 1 - j;
                    }
                    i += 1;
                }
            }
        }
        for(int j = 0; j <= nPatLen - 2; j++ ) 
        {
            mGoodShifts[nPatLen - 1 - mSuftable[j]] = nPatLen - 1 - j;
        }

    }

    /**
     * Entry i is the length of the longest substring ending at i that is also a suffix of the
     * pattern, and the last entry is the full length. g and f keep the reach of the last
     * comparison so results inside that window are reused instead of compared again. For "abcab"
     * this gives 0,2,0,0,5.
     */
    private static final void computeSuffixes(final int mSuftable[], final byte pat[])
    {
        int nPatLen = pat.length ;
        mSuftable[ nPatLen - 1 ] = nPatLen;
        for(int i = nPatLen - 2, g = nPatLen - 1, f =  -1 ; i >= 0; i-- ) 
        {
            if( i > g && mSuftable[i + (nPatLen - 1 - f)] < i - g ) 
            {
                mSuftable[i] = mSuftable[i + (nPatLen - 1 - f)];
            }
            else 
            {
                if ( i < g) 
                {
                    g = i;
                }
                f = i;
                while ( g >= 0 && pat[g] == pat[g + (nPatLen - 1 - f)]) 
                {
                    g -= 1;
                }
                mSuftable[i] = f - g;
            }
        }
    }

    /**
     * Indexed by mask(byte); allocated once and refilled by each reset.
     */
    private final int mBadShift[] = new int[256] ;
    private int mGoodShift[] ;
    private byte token[] ;
    private boolean bHasMatch ;
    
    /**
     * The pattern array is kept, not copied, so changing it afterwards leaves the tables stale; an
     * empty pattern fails with an index error in computeSuffixes.
     */
    public void reset( final byte token[]  )
    {
        this.token = token ;
        mGoodShift = new int[this.token.length] ;
        computeBadShifts( mBadShift, this.token) ;
        computeGoodShifts( mGoodShift, this.token);
    }
    
    /**
     * Compares each window right to left and, on a mismatch, moves by the larger shift. Returns
     * nStart when nLen is less than the pattern length.
     */
    public int next( final byte data[], final int nStart, final int nLen )
    {
        int nI,nJ;
        int nPatLen = token.length ;
        nJ = 0;
        nI = nPatLen - 1;
        // nJ is the offset of the current window from nStart, and windows start at offsets 0 up to
        // nLen - nPatLen.
        while(nJ <= nLen - nPatLen) 
        {
            for(nI = nPatLen - 1; nI >= 0 && 
                	token[nI] == data[nStart + nI + nJ]; nI--);
            if(nI < 0) 
            {
                bHasMatch = true ;
                break ;
            } 
            else
            {
                // advance by the larger of goodshift and badshift
                nJ += Math.max(mGoodShift[nI], mBadShift[mask(data[nStart + nI + nJ])] -
                        nPatLen + 1 + nI);
            }
        }
        // On a match this is where the match starts; otherwise it lies past the last window start,
        // nStart + nLen - nPatLen.
        return nStart + nJ ;
    }    

    public XMLReader getDumpReader( final Map mOpts )
    {
        return new DebugParserBase( this, mOpts )
        {
            public void dump( Object oSource )
                throws SAXException, IOException
            {
                dumpBytes( "token", BoyerMoore.this.token, 0, BoyerMoore.this.token.length );
            }   
        } ;
    }
    
    public String toString()
    {
    	return Helper.toString( this) ;
    }

    /**
     * True once any call to next has found a match.
     */
    public boolean hasMatched()
    {
        return bHasMatch ;
    }
    
};
