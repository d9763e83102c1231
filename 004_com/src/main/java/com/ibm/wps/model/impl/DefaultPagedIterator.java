package com.ibm.wps.model.impl;

import com.ibm.portal.PagedIterator;

import java.util.Iterator;

/**
 * A DefaultPagedIterator returns the elements of the given iterator
 * in chunks.
 * 
 */
public class  DefaultPagedIterator implements PagedIterator
{
  private final static String COPYRIGHT =
  	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
  	"(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
  	"US Government Users Restricted Rights - Use, duplication or " +
  	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  /**
   * Chunks consume the shared iterator. Anything else advancing it reduces what next and skip see.
   */
  private final Iterator iterator;
  
  /**
   * Constructs a DefaultPagedIterator on the given iterator.
   * 
   * @param i the base iterator to use for the paged output.
   */
  public DefaultPagedIterator( Iterator i )
  {
    iterator = i;
  }
  
  /**
   * Get the next chunk of data objects from the underlying iterator.
   * 
   * @param  objectsOut
   *         a pre-allocated array of objects to be filled.
   * @return the number of objects read from the iterator and 
   *         copied into the given array.
   * @throws <tt>IllegalArgumentException</tt> if the passed parameter 
   *         is null.
   */
  public int next( Object[] objectsOut )
  {
    if( objectsOut == null )
      throw new IllegalArgumentException( "The parameter \"chunk\""
                                          + " must not be null." );
    // An empty array returns 0 without touching the iterator.
    if( objectsOut.length==0 )
      return 0;

    int count = 0;
    // Fills from index 0 and stops when the array is full or the iterator runs out. With a 10-slot
    // array and 3 elements left, it returns 3, and slots 3 to 9 keep their old contents.
    while( count < objectsOut.length && iterator.hasNext() )
      objectsOut[ count++ ] = iterator.next();
    return count;
  }
  
  /**
   * Skip a given number of rows ahead.
   * 
   * @return the number of skipped rows.<br>
   *         This can be less (even 0) than the passed parameter.
   * @param  skipRows
   *         to be skiped in the set.
   * @throws IllegalArgumentException if skip value <= 0 is passed.
   */
  public int skip(int skipRows)
  {
      // The count must be positive. Returns fewer when the iterator runs out: skip(5) with 2 left
      // returns 2.
      if( skipRows<=0 )
          throw new IllegalArgumentException( "The parameter \"number\""
                                              + " must not be negative or zero." );
      int counter;
      for( counter = 0; counter < skipRows && iterator.hasNext(); counter++ ) {
          iterator.next(); //skip one element
      }
      return counter;
  }      
}
