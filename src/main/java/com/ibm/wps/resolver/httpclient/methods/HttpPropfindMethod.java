/*
 * Issues a PROPFIND request on top of AbstractHttpWebdavMethod. The caller receives the XML
 * handler from startRequest, writes the request body through it, and then calls endRequest. Only
 * the verb is specific to this class.
 */
package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.wps.resolver.servlet.Constants;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;

public class HttpPropfindMethod extends AbstractHttpWebdavMethod implements
      Constants {
   protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, "
      + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Labs Ltd. 2001, 2009"
      + " - All Rights reserved. US Government Users Restricted Rights "
      + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Northwind Labs Ltd.";
   
   private static final String LOG_CLASS = HttpPropfindMethod.class.getName();

   private static final Level LOG_LEVEL = Level.FINER;

   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   private static final String METHOD = "PROPFIND";

   /**
    * Building the parent's XML handlers can throw SAXException, which this constructor passes on.
    */
   public HttpPropfindMethod(Dependencies dependencies) throws SAXException {
      super(dependencies);
   }

   /**
    * startRequest passes this value to setMethod before it starts the request.
    */
   @Override
   protected String getMethod() {
      return METHOD;
   }
}
