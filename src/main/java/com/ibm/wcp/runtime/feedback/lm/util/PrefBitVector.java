package com.ibm.wcp.runtime.feedback.lm.util;

/**
 * A class that wraps up a bit vector. 
 */
public class PrefBitVector {

private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
"(C) Copyright Example Vendor 2001, 2004 - " +
"All Rights reserved. US Government Users Restricted Rights - " +
"Use, duplication or disclosure restricted by GSA ADP Schedule " +
"Contract with Example Vendor.";

  //THE BITS
  int[] m_pBits; 

  //LENGTH IN BITS
  int   m_iLength; 
  int bitsPerWord = 32;

  public PrefBitVector()
  {
    this( 32 );
  }

  /**
   * Words needed are (iLength - 1) / 32 + 1, e.g. 32 bits give 1 word and 33 give 2. A length of 0
   * still gets one word, since integer division truncates toward zero.
   */
  public PrefBitVector( int iLength ) 
  {
    m_iLength = iLength;
    int iLen = ( ( iLength - 1 ) / bitsPerWord ) + 1;  
    m_pBits = new int[ iLen ];

    clearAll();
  }
  
  /**
   * Bits are numbered from 1; bit 33 lands in word 1 at shift 1. A bit past the length grows the
   * array, keeping old words and zeroing new ones, and the length becomes iBit.
   */
  public void set( int iBit )
  {
    //IF BIT IS PAST MY LENGTH, BUILD UP
    //THE ARRAY TO INCLUDE THE NEW BIT
    if ( iBit > m_iLength )
    {
      int iOldLen = ( ( m_iLength - 1 ) / bitsPerWord ) + 1;
      //( cost 32 bits + space for bit portion )
      int iLen = ( ( iBit - 1 ) / bitsPerWord ) + 1;
      //IF NEED TO GROW, DO IT BY CREATING A NEW VECTOR
      //AND COPYING DATA FROM OLD VECTOR TO NEW VECTOR
      if ( iOldLen < iLen )
      {
        int[] pBits = new int[ iLen ];
        //FOREACH WORD OF BITS
        for ( int iWord = 0; iWord < iLen; iWord++ )
        {
          //THE BITS
          pBits[ iWord ] = ( iWord < iOldLen )
                                        ? m_pBits[ iWord ] 
                                        : 0;
        }
        m_pBits = pBits;
      }
      m_iLength = iBit;
    }
    //GET THE WORD
    int iWord = ( iBit - 1 ) / bitsPerWord;
    //SUBTRACT 1 BECAUSE WE'RE A 0 BASED ARRAY.
    m_pBits[ iWord ] |= 1 << ( iBit - ( iWord * bitsPerWord ) );
  }

  public void clear( int iBit )
  {
    // Bits past the length are ignored here, and get reports them unset.
    if ( iBit <= m_iLength )
    {
      //GET THE WORD
      int iWord = ( iBit - 1 ) / bitsPerWord;
      //SUBTRACT 1 BECAUSE WE'RE A 0 BASED ARRAY.
      m_pBits[ iWord ] &= ~( 1 << ( iBit - ( iWord * bitsPerWord ) ) );
    }
  }

  /**
   * Scans only the words covered by m_iLength.
   */
  public boolean isAnySet()
  {
    //FOREACH WORD, BASICALLY
    for ( int i = 0; i < ( ( ( m_iLength - 1 ) / bitsPerWord ) + 1 ); i++ )
    {
      if ( m_pBits[ i ] != 0 )
        return true;
    }
    //WE DON'T HAVE ANY BITS SET, SO WE RETURN FALSE
    return false;
  }
  
  public void clearAll()
  {
    //FOREACH WORD OF BITS
    for ( int iWord = 0; iWord < ( ( ( m_iLength - 1 ) / bitsPerWord ) + 1 ); iWord++ )
    {
      //THE BITS
      m_pBits[ iWord ] = 0;
    }
  }

  public boolean get( int iBit )
  {
    if ( iBit <= m_iLength )
    {
      //GET THE WORD
      int iWord = ( iBit - 1 ) / bitsPerWord;
      //SUBTRACT 1 BECAUSE WE'RE A 0 BASED ARRAY.
      return ( m_pBits[ iWord ] & ( 1 << ( iBit - ( iWord * bitsPerWord ) ) ) ) != 0;  
    }
    //OUT OF RANGE
    return false;
  }
}
