package com.ibm.wps.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

/**
 * SortedIterator is the iterator useful for iterating over a sorted collection. 
 * The object performs the sorting when created from any iterator, by copying and maintaining 
 * the elements into a vector.
 *
 */
public class SortedIterator implements Iterator
{
   private static final String      COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

   private Iterator iterator;

   /**
    * Constructor - iterator is sorted according to given parameters.
    */
   public SortedIterator(Iterator iter, Comparator c)
   {
      // The source iterator is read to the end here. Later changes to its collection are not seen.
      Vector v = new Vector();
      while (iter.hasNext())
      {
         v.add(iter.next());
      }
      // The sort is stable, so equal elements keep their source order. A null comparator sorts by
      // natural ordering.
      Collections.sort(v, c);
      iterator = v.iterator();
   }
   
   /**
    * Returns true if the iteration has more elements.
    */
   public boolean hasNext()
   {
      return iterator.hasNext();
   }
   
   /**
    * Returns the next element in the iteration.
    */
   public Object next()
   {
      return iterator.next();
   }
   
   /**
    * Removes the last returned element from the sorted copy; the original collection is not changed.
    */
   public void remove()
   {
      // Removes the element only from the private sorted copy.
      iterator.remove();
   }
   
}
