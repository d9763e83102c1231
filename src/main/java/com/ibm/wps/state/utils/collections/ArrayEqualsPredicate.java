package com.ibm.wps.state.utils.collections;

import com.ibm.utilities.collections.EqualsPredicate;

import com.ibm.portal.state.exceptions.StateManagerException;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * <code>ArrayEqualsPredicate</code> is a predicate that compares arrays by their elements values.
 */
public class ArrayEqualsPredicate implements EqualsPredicate, Serializable
{
   /**
    * Copyright header
    */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   static final long serialVersionUID = 600L;

   /**
    * Pre-created singleton instance
    */
   public static final EqualsPredicate SINGLETON = new ArrayEqualsPredicate();

   /**
    * Create an instance of <code>ArrayEqualsPredicate</code>
    * @param delegate delegate used to determine equality for 
    * individual elements within the array.
    */
   public ArrayEqualsPredicate(EqualsPredicate delegate)
   {
      // The delegate decides element equality and element hashing. It is not written on
      // serialization; see writeReplace.
      this.delegate = delegate;
   }

   /**
    * Create an instance of <code>ArrayEqualsPredicate</code> that
    * uses the {@link DefaultEqualsPredicate} as its delegate.
    */
   public ArrayEqualsPredicate()
   {
      this(DefaultEqualsPredicate.SINGLETON);
   }

   /**
    * @see EqualsPredicate#equals(Object, Object)
    */
   public boolean equals(Object a, Object b)
   {
      // The same reference, including two nulls, is equal. A single null is not.
      if (a == b)
      {
         return true;
      }
      if ((a == null) || (b == null))
      {
         return false;
      }
      // Both operands must be Object[]. Primitive arrays or non-arrays throw ClassCastException.
      Object[] aa = (Object[]) a;
      Object[] ba = (Object[]) b;

      if (aa.length != ba.length)
      {
         return false;
      }
      final int stopIndex = aa.length;
      for (int i = 0; i < stopIndex; ++i)
      {
         if (!delegate.equals(aa[i], ba[i]))
         {
            return false;
         }
      }
      return true;
   }

   /**
    * @see EqualsPredicate#hashCode(Object)
    */
   public int hashCode(Object arr)
   {
      // This uses the same 31-based scheme as Arrays.hashCode, with element hashes taken from the
      // delegate. An empty array hashes to 1, and a null arr throws NullPointerException.
      int result = 1;
      Object[] aArr = (Object[]) arr;
      final int stopIndex = aArr.length;

      for (int i = 0; i < stopIndex; i++)
      {
         result = 31 * result + delegate.hashCode(aArr[i]);
      }

      return result;
   }

   private Object writeReplace() throws ObjectStreamException
   {
      // Any instance, whatever its delegate, is written as a proxy and read back as SINGLETON,
      // which uses DefaultEqualsPredicate.
      return new ArrayEqualsPredicateProxy();
   }

   protected final EqualsPredicate delegate;

   private static class ArrayEqualsPredicateProxy implements Serializable
   {
      static final long serialVersionUID = 600L;

      private Object readResolve() throws ObjectStreamException,
         StateManagerException
      {
         return SINGLETON;
      }
   }
}
