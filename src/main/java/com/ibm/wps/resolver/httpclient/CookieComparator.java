/*
 * Orders servlet cookies by name and then by value, using the string comparator from Algorithm,
 * with null placed before any cookie. Serialized copies resolve back to the shared instance.
 */
package com.ibm.wps.resolver.httpclient;

import com.ibm.utilities.collections.stl.Algorithm;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Comparator;

import javax.servlet.http.Cookie;

/**
 * Use this comparator to order cookie objects.
 */
public class CookieComparator implements Comparator<Cookie>, Serializable
{
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
         + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with IBM Corp.";

   private static final long serialVersionUID = 7L;

   public static final CookieComparator SINGLETON = new CookieComparator();

   private final Comparator<String> stringCmp;

   public CookieComparator()
   {
      super();
      stringCmp = Algorithm.stringComparator();
   }

   public int compare(Cookie aCookie1, Cookie aCookie2)
   {
      // Identical references, including two nulls, compare equal; a null sorts before any cookie.
      return aCookie1 == aCookie2 ? 0 : (aCookie1 == null ? -1 : (aCookie2 == null ? 1 : compareCookies(aCookie1, aCookie2)));
   }

   private final int compareCookies(Cookie aCookie1, Cookie aCookie2)
   {
      // Only name and value are compared, so cookies that differ only in domain, path or other
      // attributes compare as equal.
      int result = stringCmp.compare(aCookie1.getName(), aCookie2.getName());
      if (result == 0)
      {
         String value1 = aCookie1.getValue();
         String value2 = aCookie2.getValue();
         result = stringCmp.compare(value1, value2);
      }
      return result;
   }

   /**
    * Deserializing yields SINGLETON instead of a fresh instance.
    */
   private Object readResolve() throws ObjectStreamException
   {
      return SINGLETON;
   }

   /**
    * Exposes the comparator used for both names and values.
    */
   public Comparator<String> getKeyComparator()
   {
      return stringCmp;
   }
}
