package com.ibm.wps.resolver.impl.logging;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Holds everything needed to parse a given trace file.
 */
public class LogFileInputSource extends InputSource implements DebugParser
   {
   protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

   /**
    * Uses the canonical name, which matches getName for this top-level class, so both logger names
    * agree.
    */
   private static final String LOG_CLASS = LogFileInputSource.class.getCanonicalName();
   private static final Level LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   // the trace file to be parsed
   private final File traceFile;

   // Constructor
   public LogFileInputSource(File aTraceFile)
      {
      super();

      // The level is sampled once per construction. A later level change does not affect this
      // instance.
      boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging)
         {
         LOGGER.entering(LOG_CLASS, "LogFileInputSource(aTraceFile)", new Object[] { aTraceFile });
         }

      // Stored as given, without a null or existence check. Problems show up only when the file is
      // parsed.
      traceFile = aTraceFile;

      if (bIsLogging)
         {
         LOGGER.exiting(LOG_CLASS, "LogFileInputSource(aTraceFile)");
         }
      }

   /**
    * @return the file to be parsed
    */
   public File getTraceFile()
      {
      return traceFile;
      }

   /*
    * Override this method to add your own dump elements.
    * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
    */
   public XMLReader getDumpReader(Map aParams)
      {
      // Each call returns a new dump reader bound to this instance, so the dump shows the file
      // held when it runs.
      return new DebugParserBase(this, aParams)
         {
         /**
          * Dump my contents.
          */
         public void dump(Object aParser) throws SAXException, IOException
            {
            // dump these member variables in this dump
            dumpObject("traceFile", LogFileInputSource.this.traceFile);
            }
         };
      }

   /*
    * @see java.lang.Object#toString()
    */
   public String toString()
      {
      return Helper.toString(this);
      }
   }
