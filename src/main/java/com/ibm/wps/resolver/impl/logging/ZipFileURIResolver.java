package com.ibm.wps.resolver.impl.logging;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;

/**
 * This URI resolver streams the documents in the zip
 * file directly.  The only exception
 * is the fixed name exception.txt.
 */
public class ZipFileURIResolver implements URIResolver
   {
   protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

   /**
    * Compared exactly against aHref. Only this entry is parsed by ExceptionXMLReader; every other
    * entry is streamed unchanged.
    */
   public static final String FILE_EXCEPTION
      = "exception.txt";
   
   private static final String LOG_CLASS = ZipFileURIResolver.class.getName();
   private static final Level LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   // the zip file that resolves all URIs
   private final ZipFile zipFile;

   /**
    * Constructor
    * 
    * @param aFile the zip file that resolves all URIs
    * @throws ZipException if there is an error accessing the zip file
    * @throws IOException if there is an I/O error accessing the zip file
    */
   public ZipFileURIResolver(ZipFile aFile) throws ZipException, IOException
      {
      // The zip file is neither opened nor closed in this class. It must stay open while the
      // returned sources are being read.
      zipFile = aFile;
      }

   /**
    * The URIs managed by this resolver are the names of entries
    * within the zip file.
    * 
    * @param aHref the resource's name
    * @param aBase ignored
    * @return a Source for the named data if found; else
    *         <code>null</code> if aHref not found in the zip file resource
    */
   public Source resolve(String aHref, String aBase) throws TransformerException
      {
      boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      
      if (bIsLogging)
         {
         LOGGER.entering(LOG_CLASS, "resolve(href, base)", new Object[] { aHref, aBase });
         }
      
      Source source;
      try
         {
         // Does the file have the requested entry?
         ZipEntry zipEntry = zipFile.getEntry(aHref);
         
         // yes: 
         if (zipEntry != null)
            {
            // the exception entry is translated by its own reader
            if (FILE_EXCEPTION.equals(aHref))
               {
               if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "resolve(href, base)", "Using the exception reader");
               
               // InputStreamReader decodes the exception text with the platform default charset.
               source = new SAXSource(new ExceptionXMLReader(), new InputSource(new InputStreamReader(zipFile.getInputStream(zipEntry))));   
               }
            else
               {
               // include without transform
               if (bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "resolve(href, base)", "Directly streaming the document.");
               
               // The raw entry bytes are handed to the transformer, which parses them itself.
               source = new StreamSource(zipFile.getInputStream(zipEntry));
               }
            }

         // no: nothing to resolve
         else
            {
            // Returning null lets the transformer fall back to its default resolution for names
            // not in the zip file.
            source = null;
            }
         }
      catch (IOException ex)
         {
         // the zip entry could not be opened
         if (bIsLogging)
            {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "resolve(href, base)", "Unable to open the zip entry [{0}].", aHref);
            }
         // An entry that exists but cannot be opened is treated the same as a missing one.
         source = null;
         }
      
      if (bIsLogging)
         {
         LOGGER.exiting(LOG_CLASS, "resolve(href, base)");
         }
      
      return source;
      }
   }
