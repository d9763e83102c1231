package com.ibm.wps.state.utils.collections;

import com.ibm.utilities.collections.EqualsPredicate;

/**
 * <code>DefaultEqualsPredicate</code> is a predicate that uses the declared equals method of the comparison operands.
 * Handles null predicate operands.
 */
public class DefaultEqualsPredicate implements EqualsPredicate
{
      

   /**
    * Copyright Header
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Pre-created singleton instance
    */
   public static final EqualsPredicate SINGLETON = new DefaultEqualsPredicate();
   
   public boolean equals(Object a, Object b)
   {      
      // a == b also covers two nulls. A null a with a non-null b is unequal without calling
      // equals.
      return (a == b) || (a != null && a.equals(b));
   }
   
   /**
    * @see EqualsPredicate#hashCode(Object)
    */
   public int hashCode(Object value)
   {
      // Null hashes to 0, consistent with null being equal only to null.
      return (value == null) ? 0 : value.hashCode();      
   }
}
