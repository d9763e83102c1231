package com.ibm.wps.resolver.impl.logging;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.resolver.ac.AccessControlEnforcement;
import com.ibm.wps.resolver.ac.AccessControlEnforcementFactory;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessor;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessorFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MalformedObjectNameException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A data source containing a pointer to the stored log file.
 */
public class LogFileDataSource extends DefaultDataSource implements DataSource, DebugParser
   {
   protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

   private static final String LOG_CLASS = LogFileDataSource.class.getName();
   private static final Level LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   // truth assignment: see reset(URI, File)
   private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

   /**
    * Implement this contract to be able to create a {@link LogFileDataSource}
    * instance.
    */
   public interface Parameters
      {
      /**
       * @return the enforcer of the access control policies
       */
      AccessControlEnforcementFactory getAccessControlEnforcementFactory();
      }

   /**
    * Kept for the life of this data source and asked for a new enforcer on every reset.
    */
   private final AccessControlEnforcementFactory acFct;

   /**
    * Assigned only by reset and released by dispose(), so hasPermission() must not run before the
    * first reset.
    */
   private AccessControlEnforcement acEnforcement;

   // result of reset(URI, File)
   private boolean bFileExists;

   // result of reset(URI, File)
   private PermissionCollection pc;

   // the class that resolves the permission collection for the trace file
   private final PermissionCollectionAccessorFactory permFactory;

   // the trace file
   private File traceFile;

   // Constructor
   public LogFileDataSource(
      PermissionCollectionAccessorFactory permFactory,
      Parameters aParams)
      throws MalformedObjectNameException
      {
      super();

      // Parameters are required: the constructor reads the enforcement factory from them even when
      // assertions are disabled.
      assert aParams != null;

      if (bIsLogging)
         {
         LOGGER.entering(
            LOG_CLASS,
            "LogFileDataSourceFactory(aParams)",
            new Object[] {aParams });
         }

      // the permission factory for returning an appropriate
      // permission accessor for a given trace file
      this.permFactory = permFactory;

      // the factory for access control enforcement
      acFct = aParams.getAccessControlEnforcementFactory();

      if (bIsLogging)
         {
         LOGGER.exiting(LOG_CLASS, "LogFileDataSourceFactory(aParams)");
         }
      }

   /*
    * @see com.ibm.portal.resolver.helper.DefaultDataSource#dispose()
    */
   public void dispose()
      {
      if (bIsLogging)
         {
         LOGGER.entering(LOG_CLASS, "dispose()");
         DisposableLogger.logDispose();
         }

      // The enforcer is released first, then the references taken by reset are dropped before the
      // superclass cleans up its own state.
      acEnforcement = Disposer.dispose(acEnforcement);

      pc = null;
      traceFile = null;

      super.dispose();
      }

   /**
    * @return <code>true</code> if and only if the trace file set by the
    *         contract <code>{@link #reset(URI, File)}</code> identifies a
    *         <i>reader-friendly</i> trace file
    */
   protected boolean fileExists()
      {
      // Reflects the file as it was checked during the last reset. A file deleted later still
      // reports true until the next reset.
      return bFileExists;
      }

   /**
    * Override this method to add your own dump elements.
    * 
    * @return a reader that dumps the state of this data source
    */
   public XMLReader getDumpReader(Map aParams)
      {
      return new DebugParserBase(this, aParams)
         {
         public void dump(Object aParser) throws SAXException, IOException
            {
            // dump these member variables in this dump
            dumpObject("traceFile", LogFileDataSource.this.traceFile);
            dumpObject("permissionCollection", LogFileDataSource.this.pc);
            dumpObject("fileExists", LogFileDataSource.this.bFileExists);
            }
         };
      }

   /**
    * @return the permission collection associated with the trace file
    *         specified in <code>{@link #reset(URI, File)}</code>
    */
   protected PermissionCollection getPermissionCollection()
      {
      return pc;
      }

   /**
    * @return the trace file specified in <code>{@link #reset(URI, File)}</code>
    */
   protected File getTraceFile()
      {
      return traceFile;
      }

   /**
    * @return <code>true</code> if and only if the current user has permission
    *         to read the underlying resource
    * @throws AuthorizationDataException
    *            if there is a problem accessing authorization data
    */
   protected boolean hasPermission() throws AuthorizationDataException
      {
      if (bIsLogging)
         {
         LOGGER.entering(LOG_CLASS, "hasPermission()");
         }
      // Needs a prior reset, because acEnforcement is only assigned there. The collection is null
      // if no accessor was ever found for a trace file.
      boolean result = acEnforcement.hasPermission(getPermissionCollection());
      if (bIsLogging)
         {
         LOGGER.exiting(LOG_CLASS, "hasPermission()", (result ? Boolean.TRUE : Boolean.FALSE));
         }
      return result;
      }

   /**
    * Resets this data source to the given URI and trace file.
    * 
    * @param aTraceFile
    *           the path of trace file, if non-<code>null</code>, this method
    *           attempts to resolve the corresponding permissions collection
    * @throws AuthorizationDataException
    *            if there is a problem accessing authorization data
    * @throws PumaException
    *            if there is a problem accessing the user directory
    */
   public void reset(URI aURI, File aTraceFile)
      throws AuthorizationDataException, PumaException
      {
      // manage change to logging behaviour
      bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging)
         {
         // The flag is sampled again on every reset, so a change to the logger level takes effect
         // from this call on.
         LOGGER.entering(LOG_CLASS, "reset()", new Object[] { aURI, aTraceFile });
         }

      // set URI
      setUri(aURI);

      // set the trace file
      traceFile = aTraceFile;

      // associate the access control enforcer with the trace file
      acEnforcement = Disposer.dispose(acEnforcement);
      acEnforcement = acFct.getAccessControlEnforcement();

      // A null, missing or unreadable file counts as absent. The last-modified date is only
      // published for a readable file.
      bFileExists
         = traceFile != null && traceFile.exists() && traceFile.canRead();
      if (bFileExists)
         {
         // inform superclass
         setLastMod(new Date(traceFile.lastModified()));
         }

      // Does aTraceFile correspond to a protected file?
      PermissionCollectionAccessor entry =
         permFactory.getPermissionCollectionAccessor(traceFile);
      // The factory is asked even for a null trace file. A null accessor leaves no cached
      // collection.
      pc = null;
      if (entry != null)
         {
         try
            {
            // Yes: cache the associated permission collection
            pc = entry.getPermissionCollection();
            if (bIsLogging)
               {
               LOGGER.log(
                  LOG_LEVEL,
                  "Permissions required to access the log file: [{0}].",
                  pc);
               }
            }
         finally
            {
            // The accessor is disposed even when reading the collection throws, and the exception
            // still propagates after cleanup.
            entry.dispose();
            }
         }

      if (bIsLogging)
         {
         LOGGER.exiting(LOG_CLASS, "reset()");
         }
      }
   
   /*
    * @see java.lang.Object#toString()
    */
   public String toString()
      {
      return Helper.toDebugString(this);
      }
   }
