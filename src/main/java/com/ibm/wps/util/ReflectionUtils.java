package com.ibm.wps.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p>This is an internal class of the framework.</p>
 *
 */
public class ReflectionUtils
{
   /**
    * The constant is never read in this class; it only has to stay in the compiled class.
    */
   private static final String      COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

   //static
   ////////

   /**
    * Map containing all primitive types and a corresponding 'null' object of the type
    */
   public static final Map<Class<?>, Object> NULL_OBJECTS = getNullObjects();

   /**
    * Construct the Map of primitive types and 'null' objects
    */
   protected static Map<Class<?>, Object> getNullObjects()
   {
      // Each entry maps a primitive type to the default value Java gives a field of that type,
      // e.g. int to 0 and boolean to false.
      Map theMap = new HashMap();
      theMap.put(Byte.TYPE, new Byte((byte)0));
      theMap.put(Short.TYPE, new Short((short)0));
      theMap.put(Long.TYPE, new Long(0L));
      theMap.put(Integer.TYPE, new Integer(0));
      theMap.put(Boolean.TYPE, Boolean.FALSE);
      theMap.put(Float.TYPE, new Float(0.0f));
      theMap.put(Double.TYPE, new Double(0.0d));
      theMap.put(Character.TYPE, new Character((char)0));
      // The view is read-only, so a put on NULL_OBJECTS throws UnsupportedOperationException.
      return Collections.unmodifiableMap(theMap);
   }

   //methods
   /////////

   /**
    * Explores a class and all its parent classes for all interfaces
    * being implemented.
    */
   public static final void exploreInterfaces(Class<?> aClass, Set<Class<?>> anInterfaces)
   {
      // explore interfaces of class
      Class[] theInterfaces = aClass.getInterfaces();
      // getInterfaces only gives the interfaces a class declares directly, not the ones they
      // extend. Those are not added.
      for (int i = 0; i < theInterfaces.length; i++)
      {
         // The set drops an interface declared again further up the hierarchy.
         anInterfaces.add(theInterfaces[i]);
      }

      // explore parent class
      Class theSuperclass = aClass.getSuperclass();
      // Recursion ends at Object, an interface or a primitive type, since their superclass is
      // null.
      if (theSuperclass != null)
      {
         exploreInterfaces(theSuperclass, anInterfaces);
      }
   }
}
