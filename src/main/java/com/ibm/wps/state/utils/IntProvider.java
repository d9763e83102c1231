/*
 * Hands out cached Integer objects by value: get grows the shared array through the synchronized
 * assertCapacity, and newArray keeps existing entries so slot i holds the Integer for i.
 */
package com.ibm.wps.state.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Caches Integer objects for given integer values.
 */
public class IntProvider implements com.ibm.wps.state.dom.delta.Constants, IntFactory {
  private static final Logger LOGGER = LogManager.getLogManager().getLogger( IntProvider.class );


  /**
   * Singleton
   */
  public static final IntFactory SINGLETON = new IntProvider();

  public IntProvider() {
    this( 16 );
  }

  /**
   * Fills slots 0 to aInitialSize-1 up front, so with the default 16, get(15) needs no growth.
   */
  public IntProvider( final int aInitialSize ) {
    super();

    intArray = newArray( null, aInitialSize );
  }

  protected Integer[] intArray;

  /**
   * Re-checks the length under the lock, then grows to exactly aSize.
   */
  private synchronized void assertCapacity( final int aSize ) {
    if (intArray.length < aSize) {
      final int nNewSize = Math.max( intArray.length * 2, aSize );

      intArray = newArray( intArray, aSize );
    }
  }



  /**
   * On a 16-slot array, get(20) first grows it to 21 slots; a negative idx skips growth and the
   * array access throws.
   */
  public final Integer get( final int idx ) {
    if (intArray.length <= idx) {
      assertCapacity( idx + 1 );
    }
    return intArray[ idx ];
  }



  /**
   * Copies min(aSize, old length) entries and creates Integers only for the later slots.
   */
  protected final Integer[] newArray( final Integer[] oldArray, final int aSize ) {
    final Integer[] newArray = new Integer[ aSize ];
    int i;

    if (oldArray != null) {
      i = Math.min( aSize, oldArray.length );
      System.arraycopy( oldArray, 0, newArray, 0, i );
    } else {
      i = 0;
    }

    for (; i < aSize; i++) {
      newArray[ i ] = new Integer( i );
    }
    return newArray;
  }
}
