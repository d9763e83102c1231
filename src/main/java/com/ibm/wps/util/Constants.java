package com.ibm.wps.util;

/**
 * A container for security constants.
 */
public class Constants
{

   /************************************************************************************************************************
    * Constants and Variables                                                                                              *
    ************************************************************************************************************************/

   /** Copyright statement. */
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

   /**
    * A string constant corresponding to the session attribute name
    * for storing the currently logged in user.
    * 
    * @deprecated  This should NOT be used.
    */
   @Deprecated
   public static final String SESSION_USER = "com.ibm.wps.util.session_user";
}
