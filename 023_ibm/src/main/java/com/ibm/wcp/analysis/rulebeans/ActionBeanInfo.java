/*
 * Describes the Action bean to java.beans introspection: a bean descriptor named "Action" and one
 * read-only property, actionNames, read through getActionNames. Both descriptor methods resolve
 * the Action class by name on first use and keep it in the static actionClass field, which later
 * calls reuse. A missing class surfaces as NoClassDefFoundError instead of a checked exception.
 */
package com.ibm.wcp.analysis.rulebeans;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ActionBeanInfo extends SimpleBeanInfo {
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
     // The conditional assigns actionClass on first use, so the Class.forName lookup runs only
     // while the field is still null. No lock guards the field, so concurrent first calls may each
     // run the lookup.
     BeanDescriptor aDescriptor = new BeanDescriptor(actionClass == null ? (actionClass = classForName("com.ibm.wcp.analysis.rulebeans.Action")) : actionClass);
     aDescriptor.setDisplayName("Action");
     aDescriptor.setName("Action");
     aDescriptor.setShortDescription("Action");
     return aDescriptor;
   }

   // //////////////////////////////////////////////////////////////////////////
   // 
   // Obtain PropertyDescriptions
   // 
   // /////////////////////////////////////////////////////////////////////////

   public PropertyDescriptor[] getPropertyDescriptors() {
      // Always returns a one-element array. If the descriptor could not be built, that element is
      // null rather than the array being empty.
      PropertyDescriptor[] propertyDescriptors = {getActionNamesPropertyDescriptor()};

      return propertyDescriptors;
   }

   protected PropertyDescriptor getActionNamesPropertyDescriptor() {
      PropertyDescriptor aPropertyDescriptor = null;

      try {
         // Passing null as the write method name makes the property read-only. The constructor
         // looks up getActionNames on the class by name and throws IntrospectionException if no
         // usable getter exists.
         aPropertyDescriptor = new PropertyDescriptor("actionNames", 
                                                      actionClass == null ? (actionClass = classForName("com.ibm.wcp.analysis.rulebeans.Action")) : actionClass,
                                                      "getActionNames",
                                                      null);
         aPropertyDescriptor.setDisplayName("actionNames");
         aPropertyDescriptor.setShortDescription("actionNames");

      } catch (IntrospectionException e) {
         // The failure is only printed and not rethrown, so the method returns the initial null.
         e.printStackTrace();
      }
      return aPropertyDescriptor;
   }

   // //////////////////////////////////////////////////////////////////////////
   // 
   // Class variable
   // 
   // /////////////////////////////////////////////////////////////////////////

   static Class actionClass;

   // //////////////////////////////////////////////////////////////////////////
   // 
   // utility method
   // 
   // /////////////////////////////////////////////////////////////////////////

   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // Wraps the checked ClassNotFoundException in an unchecked error, so the descriptor
         // methods can call this without declaring or catching a checked exception.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
