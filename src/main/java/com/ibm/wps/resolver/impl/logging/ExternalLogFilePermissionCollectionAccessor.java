/*
 * Provides a permission collection accessor whose single collection is the set of view-log-files
 * permissions from the portal-settings permission factory. The collection is fetched once in the
 * constructor and the same object is returned for the accessor's lifetime. dispose holds no
 * resources to release and only traces, and the debug reader dumps the collection under the name
 * permissionCollection.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessor;
import com.ibm.wps.services.ac.PermissionFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Default implementation for {@link PermissionCollectionAccessor}s.
 */
public class ExternalLogFilePermissionCollectionAccessor implements
    PermissionCollectionAccessor,
    DebugParser {
  /******************************************************************************
   * Constants
   ******************************************************************************/
  /**
   * The copyright notice
   */
  protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /******************************************************************************
   * logging class variables
   ******************************************************************************/
  /**
   * The log class.
   */
  private static final String LOG_CLASS = ExternalLogFilePermissionCollectionAccessor.class.getName();
  /**
   * The log level.
   */
  private static final Level LOG_LEVEL = Level.FINER;
  /**
   * The logger
   */
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /******************************************************************************
   * Instance variables
   ******************************************************************************/
  private final PermissionCollection pc;

  /******************************************************************************
   * Methods
   ******************************************************************************/
  public ExternalLogFilePermissionCollectionAccessor(final Parameters parameters) {
    // Runs once, so getPermissionCollection and the debug dump always return this same collection
    // object.
    this.pc = parameters.getPermissionFactory().getPortalSettingsPermissionFactory().getViewLogFilesPermissions();
  }

  /**
   * Performs any final cleanup.
   */
  public void dispose() {
    // Trace output and DisposableLogger.logDispose happen only when FINER is enabled; otherwise
    // dispose has no effect.
    final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
    final String method = "dispose()";
    if (isLoggable) {
      LOGGER.entering(LOG_CLASS, method);
      DisposableLogger.logDispose();
      LOGGER.exiting(LOG_CLASS, method);
    }
  }

  public XMLReader getDumpReader(final Map map) {
    // The anonymous parser dumps only the permission collection, reading it from the enclosing
    // instance.
    return new DebugParserBase(this, map) {
      public void dump(final Object arg) throws SAXException, IOException {
        this.dumpObject("permissionCollection",ExternalLogFilePermissionCollectionAccessor.this.pc);
      }
    };
  }

  /**
   * @return the permission collection.
   */
  public PermissionCollection getPermissionCollection() {
    return this.pc;
  }

  public String toString() {
    // Delegates to the shared debug helper rather than listing fields here.
    return Helper.toString(this);
  }

  /**
   * Lets the accessor be built from any object that can supply a PermissionFactory.
   */
  public interface Parameters {
    public PermissionFactory getPermissionFactory();
  }

}
