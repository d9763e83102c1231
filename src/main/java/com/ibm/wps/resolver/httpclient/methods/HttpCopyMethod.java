/*
 * Issues a COPY request. HttpTargetMethod supplies the Destination and optional Overwrite headers,
 * so this subclass differs from HttpMoveMethod only in the verb it returns.
 */
package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.wps.resolver.servlet.Constants;

import java.util.logging.Level;
import java.util.logging.Logger;

public class HttpCopyMethod extends HttpTargetMethod implements Constants {
   protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, "
      + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Labs Ltd. 2001, 2009"
      + " - All Rights reserved. US Government Users Restricted Rights "
      + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Northwind Labs Ltd.";

   private static final String LOG_CLASS = HttpCopyMethod.class.getName();

   private static final Level LOG_LEVEL = Level.FINER;

   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   private static final String METHOD = "COPY";

   /**
    * Called by the inherited request code to get the verb. Every header comes from the parent
    * classes.
    */
   protected String internalGetMethod() {
      return METHOD;
   }
}
