package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.util.Enumeration;

/**
 * Enumerator used by CIHashtable to return Strings from the keys
 * method instead of IgnoreCaseComparableString objects.
 *
 */
class CIHashtableKeyEnumerator implements Enumeration
{
   private static final String  COPYRIGHT
      = "Licensed Materials - Property of Example Co., 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Co. 2001, 2003 - All Rights reserved. US " +
        "Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Co.";

   Enumeration enumeration;

   CIHashtableKeyEnumerator(Enumeration keyEnumeration)
   {
      enumeration = keyEnumeration;
   }

   /**
    * Returns <code>true</code> if this Enumeration object contains
    * more elements.
    *
    * @return      <code>true</code> if this Enumeration object contains
    *                          more elements;
    *              <code>false</code> otherwise.
    */
   public boolean hasMoreElements()
   {
      return enumeration.hasMoreElements();
   }

   /**
    * Returns the next element of this Enumeration object if this enumeration
    * object has at least one more element to provide.
    *
    * @return     the next element of this enumeration.
    */
   public Object nextElement()
   {
      Object key = enumeration.nextElement();
      if (!(key instanceof IgnoreCaseComparableString) )
      {
         return key;
      }
      IgnoreCaseComparableString ignoreCaseKey = (IgnoreCaseComparableString)key;
      return ignoreCaseKey.toString();
   }
}
