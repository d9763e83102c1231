/*
 * Narrows a public portal user to the internal user type by a plain cast, so every command adapter
 * can hand its caller to a base command that expects the internal type.
 */
package com.ibm.wps.scripting.cmdadapter;

import com.ibm.wps.puma.User;

/**
 * Converts the public portal user into the internal WPS user.
 */
public final class Helper {
   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   public final static User getWpsPumaUser(com.ibm.portal.puma.User aUser) {
      // No conversion takes place: the same object comes back, so a user of any other
      // implementation throws ClassCastException here, and null passes through as null.
      return (User) aUser;
   }
 
}
