package com.ibm.wps.util;

import java.util.NoSuchElementException;

/**
 * Provides a standard implementation of the {@link LazyIterator LazyIterator} interface.
 * The next object is resolved on demand by {@link #calculateNext()}; a <code>null</code> result ends the iteration.
 */
public abstract class AbstractLazyIterator<E> implements LazyIterator<E>
{
   /************************************************************************************************************************
    * Constants and Variables                                                                                              *
    ************************************************************************************************************************/

   /** Copyright statement. */
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

   /**
    * The next resolved object. If <code>null</code>, then either an attempt will be made to resolve the next
    * object or no more objects remain in the iterator.
    */
   private E iNextResolvedObject = null;

   /************************************************************************************************************************
    * Class Public Methods                                                                                                 *
    ************************************************************************************************************************/

   /**
    * Returns <code>true</code> if the iteration has more elements.
    * 
    * @return Returns <code>true</code> if the iterator has more elements.
    */
   public boolean hasNext()
   {
      // A cached object means calculateNext() already ran for this position; calling it again
      // would skip that element, so repeated hasNext() calls return the same answer without
      // advancing.
      if ( iNextResolvedObject != null )
      {
         return true;
      }

      // A null result is never cached, so once calculateNext() returns null, every later hasNext()
      // asks it again. Elements themselves can never be null, since null marks the end.
      iNextResolvedObject = calculateNext();
      return ( iNextResolvedObject != null );
   }

   /**
    * Returns the next element in the iteration.
    * 
    * @return Returns the next element in the iteration.
    *
    * @throws java.util.NoSuchElementException Iteration has no more elements.
    */
   public E next()
   {
      // hasNext() fills the cache when it is empty, so next() works without a preceding hasNext()
      // call.
      if ( hasNext() )
      {
         try
         {
            return iNextResolvedObject;
         }
         finally
         {
            // The finally runs after the return value is taken, emptying the cache so the
            // following call resolves a fresh object.
            iNextResolvedObject = null;
         }
      }
      else
      {
         throw new NoSuchElementException();
      }
   }

   /**
    * <b>Note:</b>  This operation is not supported by this implementation and will
    * throw an {@link java.lang.UnsupportedOperationException UnsupportedOperationException} if invoked.
    * 
    * @throws UnsupportedOperationException remove is not supported by this Iterator.  This method always throws this exception.
    */
   public void remove() throws UnsupportedOperationException
   {
      throw new UnsupportedOperationException( "This iterator is read-only." );
   }
}
