package com.ibm.wps.resolver.impl.logging;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A null log file that accepts no messages.
 */
public class NullLogFile implements LogFile
   {
   /**
    * Every instance behaves identically, so SINGLETON can be shared. newFolder returns this same
    * instance, and both stream methods return null, so callers must check for null before writing.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

   /** The shared instance. */ 
   public static final LogFile SINGLETON = new NullLogFile();

   /*
    * @see com.ibm.wps.resolver.impl.logging.LogFile#newFolder(java.lang.String)
    */
   public LogFile newFolder(String aFolderName) throws IOException
      {
      // always accept the new folder
      return this;
      }

   /*
    * @see com.ibm.wps.resolver.impl.logging.LogFile#newStream(java.lang.String)
    */
   public OutputStream newStream(String aStreamName) throws IOException
      {
      // always reject the new stream
      return null;
      }

   /*
    * @see com.ibm.wps.resolver.impl.logging.LogFile#dispose()
    */
   public void dispose()
      {
      // nothing to destroy
      }

   /*
    * @see com.ibm.wps.resolver.impl.logging.LogFile#isLogging()
    */
   public boolean isLogging()
      {
      // never logging anything
      return false;
      }

   /*
    * @see com.ibm.wps.resolver.impl.logging.LogFile#getStream(java.lang.String)
    */
   public OutputStream getStream(String aStreamName) throws IOException
      {
      // always reject the named stream
      return null;
      }      

   }
