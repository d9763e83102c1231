/*
 * Declares a bean class with no instance state or methods, only two static string constants;
 * DateBeanTypes loads it by name and puts its class name in both its date and complex-date name
 * sets.
 */
package com.ibm.websphere.personalization.ui.beanmr;

/**
 * Date bean
 */

public class Date {
   private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example Vendor, 5724S31, " +
      "\u00a9 Copyright Example Vendor 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
   
   @SuppressWarnings("unused")
   private static final String copyright = 
      "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n" +
      "\u00a9 Copyright Example Vendor  2001, 2002";
}
