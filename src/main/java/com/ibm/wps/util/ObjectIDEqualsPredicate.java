package com.ibm.wps.util;

import com.ibm.utilities.collections.EqualsPredicate;
import com.ibm.utilities.collections.stl.Algorithm;

/**
 * Implements equality in an <em>antisymetric</em>, <em>consistent with equals </em> manner.
 */
public class ObjectIDEqualsPredicate implements EqualsPredicate
{

   /**
    * The class holds no state, so this one shared instance can serve every caller.
    */
   public static final ObjectIDEqualsPredicate SINGLETON = new ObjectIDEqualsPredicate();

   /* (non-Javadoc)
    * @see com.ibm.utilities.collections.EqualsPredicate#equals(java.lang.Object, java.lang.Object)
    */
   public boolean equals(Object aValue0, Object aValue1)
   {
      return Algorithm.equal(aValue0, aValue1);
   }

   /* (non-Javadoc)
    * @see com.ibm.utilities.collections.EqualsPredicate#hashCode(java.lang.Object)
    */
   public int hashCode(Object aValue)
   {
      // aValue must not be null, since its own hashCode is called.
      return aValue.hashCode();
   }

}
