/*
 * Describes the Category bean to java.beans introspection: a bean descriptor named "Category" and
 * one read-only property, categoryNames, read through getCategoryNames. Both descriptor methods
 * resolve the Category class by name on first use and store it in the static categoryClass field,
 * which later calls reuse. A class that cannot be found is reported as NoClassDefFoundError rather
 * than as a checked exception.
 */
package com.ibm.wcp.analysis.rulebeans;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class CategoryBeanInfo extends SimpleBeanInfo {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor" + 
                                           ", " +
                                           "5724-E76 and 5724-E77" + 
                                           ", (C) Copyright " +
                                           "Example Vendor Co." + 
                                           " " + 
                                           "2001, 2004" + 
                                           " - All Rights reserved. " + 
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co.";

   private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n" + "5724-B88\n\n" + "\u00A9 Copyright Example Vendor Co.  2001, 2002";

   // //////////////////////////////////////////////////////////////////////////
   // 
   // Obtain a BeanDescriptor
   // 
   // /////////////////////////////////////////////////////////////////////////

   public BeanDescriptor getBeanDescriptor() {
     // The assignment inside the conditional caches the Class in categoryClass, so Class.forName
     // runs only while the field is null. The field is not synchronized, so simultaneous first
     // calls may each perform the lookup.
     BeanDescriptor aDescriptor = new BeanDescriptor(categoryClass == null ? (categoryClass = classForName("com.ibm.wcp.analysis.rulebeans.Category")) : categoryClass);
     aDescriptor.setDisplayName("Category");
     aDescriptor.setName("Category");
     aDescriptor.setShortDescription("Category");
     return aDescriptor;
   }

   // //////////////////////////////////////////////////////////////////////////
   // 
   // Obtain PropertyDescriptions
   // 
   // /////////////////////////////////////////////////////////////////////////

   public PropertyDescriptor[] getPropertyDescriptors() {
      // The array always has length one. When building the descriptor fails, its single element is
      // null.
      PropertyDescriptor[] propertyDescriptors = {getCategoryNamesPropertyDescriptor()};

      return propertyDescriptors;
   }

   protected PropertyDescriptor getCategoryNamesPropertyDescriptor() {
      PropertyDescriptor aPropertyDescriptor = null;

      try {
         // A null write method name leaves the property without a setter, which makes it
         // read-only. The constructor finds getCategoryNames by name and throws
         // IntrospectionException when no matching getter is present.
         aPropertyDescriptor = new PropertyDescriptor("categoryNames", 
                                                      categoryClass == null ? (categoryClass = classForName("com.ibm.wcp.analysis.rulebeans.Category")) : categoryClass,
                                                      "getCategoryNames",
                                                      null);
         aPropertyDescriptor.setDisplayName("categoryNames");
         aPropertyDescriptor.setShortDescription("categoryNames");

      } catch (IntrospectionException e) {
         // The exception is printed but not propagated, so null is returned to the caller.
         e.printStackTrace();
      }
      return aPropertyDescriptor;
   }

   // //////////////////////////////////////////////////////////////////////////
   // 
   // Class variable
   // 
   // /////////////////////////////////////////////////////////////////////////

   static Class categoryClass;

   // //////////////////////////////////////////////////////////////////////////
   // 
   // utility method
   // 
   // /////////////////////////////////////////////////////////////////////////

   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // Turns the checked ClassNotFoundException into an unchecked error, so callers need no
         // throws clause or try block.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
