/*
 * Defines the error message constants for this package. Each public constant pairs a code such as
 * EJPTI0001E with the bundle base name, a lookup key and this class's loader. The key names the
 * entry that the locale classes in the resources package supply. Callers only use the constants;
 * the class cannot be instantiated.
 */
package com.ibm.wps.processintegration.messages;

import com.ibm.wps.util.MessageCode;

public final class Messages
{
   /**
    * Base name that ResourceBundle expands to locale classes, e.g. a Danish locale resolves to
    * resources.Messages_da, so it must match that package and class name exactly.
    */
   private static final String RESOURCE = "com.ibm.wps.processintegration.messages.resources.Messages";
   
   private static final String COPYRIGHT = 
      "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " +
      "(C) Copyright Sample Vendor. 2001, 2004 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
   
   /**
    * Private so the class only holds constants.
    */
   private Messages()
   {
   }
   
   /**
    * The third argument must equal a key in the resource bundles character for character, and each
    * bundle text begins with the same code string.
    */
   public static final MessageCode ERROR_COMMUNICATION_EXCEPTION = new MessageCode("EJPTI0001E", RESOURCE, "ERROR_COMMUNICATION_EXCEPTION", Messages.class.getClassLoader());
   public static final MessageCode ERROR_CREATE_EXCEPTION = new MessageCode("EJPTI0002E", RESOURCE, "ERROR_CREATE_EXCEPTION", Messages.class.getClassLoader());
   public static final MessageCode ERROR_NAMING_EXCEPTION = new MessageCode("EJPTI0003E", RESOURCE, "ERROR_NAMING_EXCEPTION", Messages.class.getClassLoader());

   public static final MessageCode ERROR_COULD_NOT_DELETE_PAGE = new MessageCode("EJPTI0004E", RESOURCE, "ERROR_COULD_NOT_DELETE_PAGE", Messages.class.getClassLoader());
   public static final MessageCode ERROR_COULD_NOT_SET_SELECTION = new MessageCode("EJPTI0005E", RESOURCE, "ERROR_COULD_NOT_SET_SELECTION", Messages.class.getClassLoader());
   public static final MessageCode ERROR_IO_EXCEPTION = new MessageCode("EJPTI0006E", RESOURCE, "ERROR_IO_EXCEPTION", Messages.class.getClassLoader());
   public static final MessageCode ERROR_MODEL_EXCEPTION = new MessageCode("EJPTI0007E", RESOURCE, "ERROR_MODEL_EXCEPTION", Messages.class.getClassLoader());
}
