package com.ibm.wps.util;

import com.ibm.wps.services.platform.Platform;

/**
 * <p>This is an internal utility class. It is only used to check whether java
 * 2 security manager or WAS security is enabled or not.</p>
 * 
 *
 */
public class SecurityConfigHelper 
{
   private static final String COPYRIGHT   = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
   /**
    * Both values are read once when the class is initialized. A later change in the platform
    * setting is not seen here.
    */
   public static final boolean isJava2SecEnabled = Platform.isJavaSecurityEnabled();
   public static final boolean isWASSecEnabled = Platform.isServerSecurityEnabled();
}
