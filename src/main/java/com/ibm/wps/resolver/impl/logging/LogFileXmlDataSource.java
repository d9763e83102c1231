/*
 * Serves a trace file as an XML source. The superclass resolves the file, whether it is readable,
 * and its permission collection on each reset. This class adds one LogFileXmlReader, built in the
 * constructor, which getSource pairs with the file last set by reset, so reset must run before
 * getSource. Parsing that source emits an Atom feed for the file.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessorFactory;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MalformedObjectNameException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Contains factories and handlers to compose a {@link javax.xml.transform.Source}
 * instance.
 */
public class LogFileXmlDataSource
   extends LogFileDataSource
   implements XmlDataSource, com.ibm.portal.resolver.atom.Constants
   {
   protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

   private static final String LOG_CLASS = LogFileXmlDataSource.class.getCanonicalName();
   private static final Level LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * Extend this contract to create a {@link LogFileXmlDataSource} instance.
    */
   public interface Parameters
      extends LogFileDataSource.Parameters,
         LogFileXmlReader.Parameters
      {
      // nothing to declare
      }

   // reader set by the constructor
   private final XMLReader xmlReader;

   // Constructor
   public LogFileXmlDataSource(
      PermissionCollectionAccessorFactory permFactory,
      Parameters aParams)
      throws MalformedObjectNameException, SAXException
      {
      // Both constructors read from the same aParams, which works because this Parameters contract
      // extends both the data source's and the reader's contracts.
      super(permFactory, aParams);
      // The reader is built once and shared by every later getSource call. Its constructor creates
      // the Atom content handler, which can fail with SAXException.
      xmlReader = new LogFileXmlReader(aParams);
      }

   /*
    * @see com.ibm.portal.resolver.data.XmlDataSource#getSource()
    */
   public Source getSource() throws TransformerException, SAXException, IOException
      {
      // A new input source is built on each call from the current trace file, so a later reset
      // changes what the next source reads.
      return new SAXSource(
         xmlReader,
         LogFileXmlReader.createInputSource(getTraceFile()));
      }

   /*
    * @see com.ibm.wps.resolver.impl.logging.LogFileDataSource#reset(URI, File)
    */
   public void reset(URI aURI, File aTraceFile) throws AuthorizationDataException, PumaException
      {
      // The logging check is a local taken on each call, separate from the superclass's own flag.
      boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      if (bIsLogging)
         {
         LOGGER.entering(LOG_CLASS, "reset(aURI, aTraceFile)", new Object[] { aURI, aTraceFile });
         }

      // reset superclass
      super.reset(aURI, aTraceFile);

      // the content is an Atom feed
      setContentType("application/atom+xml");

      if (bIsLogging)
         {
         LOGGER.exiting(LOG_CLASS, "reset(aURI, aTraceFile)");
         }
      }
   }
