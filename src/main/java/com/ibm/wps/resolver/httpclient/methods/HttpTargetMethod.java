/*
 * Adds WebDAV target headers to a GET-derived request. Callers set the destination path with
 * setTarget and, through subclasses, an optional overwrite flag. Both values are written only when
 * internalWriteHeaders runs, after the parent's headers. Subclasses such as the copy and move
 * methods supply the verb.
 */
package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.wps.resolver.servlet.Constants;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HttpTargetMethod extends HttpGetMethod implements Constants,
      com.ibm.portal.resolver.webdav.Constants {
   protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, "
      + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Labs Ltd. 2001, 2009"
      + " - All Rights reserved. US Government Users Restricted Rights "
      + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Northwind Labs Ltd.";
   
   private static final String LOG_CLASS = HttpTargetMethod.class.getName();

   private static final Level LOG_LEVEL = Level.FINER;

   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * Written as the Destination header exactly as given; no encoding or resolving happens here.
    */
   private String targetPath;

   /**
    * Three states: null sends no Overwrite header, TRUE sends "T" and FALSE sends "F".
    */
   private Boolean overwrite;

   public void setTarget(String targetPath) {
      this.targetPath = targetPath;
   }

   @Override
   protected void internalWriteHeaders() throws IOException {

      final boolean trace = LOGGER.isLoggable(LOG_LEVEL);

      if (trace)
         LOGGER.entering(LOG_CLASS, "internalWriteHeaders()");

      // Parent headers are written first, so the target headers follow them.
      super.internalWriteHeaders();

      internalWriteHeader("Destination", targetPath);

      if (overwrite != null)
         internalWriteHeader("Overwrite",
            (overwrite.booleanValue() ? "T" : "F"));

      if (trace)
         LOGGER.exiting(LOG_CLASS, "internalWriteHeaders()");
   }

   /**
    * Protected, so only subclasses and classes in this package can choose the overwrite behaviour.
    */
   protected void setOverwrite(Boolean overwrite) {
      this.overwrite = overwrite;
   }
}
