package com.ibm.wps.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Implementation of one element java.util.Enumeration.
 */
public class SingleEnumeration<T> implements Enumeration<T>
{
   private static final String      COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd." ;

   private T iObject;

   /**
    * Construcor.
    * @param obj the object that is the only element of the enumeration.
    */
   public SingleEnumeration(T obj)
   {
      // A null argument gives an enumeration that is empty from the start.
      iObject = obj;
   }

   /**
    * Tests if this enumeration contains more elements.
    */
   public boolean hasMoreElements()
   {
      // Null marks the end, so a null element cannot be returned through this class.
      return iObject != null;
   }

   /**
    * Returns the next element of this enumeration if this enumeration object 
    * has at least one more element to provide.
    */
   public T nextElement()
   {
      if (iObject == null)
         throw new NoSuchElementException("No more element exists.");
         
      T o = iObject;
      // Dropping the reference makes the next call throw and lets the element be collected.
      iObject = null;
      return o;
   }

}
