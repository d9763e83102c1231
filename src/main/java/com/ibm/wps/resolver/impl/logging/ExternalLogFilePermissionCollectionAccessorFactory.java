/*
 * A factory that hands out one shared ExternalLogFilePermissionCollectionAccessor, built in the
 * constructor from the same parameters the abstract base class receives. Its Parameters interface
 * combines both parameter contracts, so a single object serves the superclass and the accessor.
 * The debug reader chains to the superclass's reader and adds the accessor under the name
 * permissionCollectionAccessor.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.wps.resolver.accessors.ac.AbstractPermissionCollectionAccessorFactory;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessor;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Default implementation for {@link PermissionCollectionAccessorFactory}.
 */
public class ExternalLogFilePermissionCollectionAccessorFactory extends
    AbstractPermissionCollectionAccessorFactory {
  /******************************************************************************
   * Constants
   ******************************************************************************/

  /**
   * The copyright notice.
   */
  protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /******************************************************************************
   * logging class variables
   ******************************************************************************/
  private static final String LOG_CLASS = ExternalLogFilePermissionCollectionAccessorFactory.class.getName();
  /**
   * Tracing in getPermissionCollectionAccessor happens only at this level or finer.
   */
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /******************************************************************************
   * Instance variables
   ******************************************************************************/
  private final PermissionCollectionAccessor permissionCollectionAccessor;

  /******************************************************************************
   * Methods
   ******************************************************************************/
  public ExternalLogFilePermissionCollectionAccessorFactory(final Parameters parameters) {
    // The base class is initialized first, with the same parameters that are then passed to the
    // accessor.
    super(parameters);
    // Built once; every call to getPermissionCollectionAccessor returns this same instance.
    this.permissionCollectionAccessor = new ExternalLogFilePermissionCollectionAccessor(parameters);
  }

  public XMLReader getDumpReader(final Map map) {
    // Passing the superclass's dump reader chains its output with the accessor dumped here.
    return new DebugParserBase(this,map,super.getDumpReader(map)) {
      public void dump(final Object arg) throws SAXException, IOException {
        this.dumpObject("permissionCollectionAccessor",ExternalLogFilePermissionCollectionAccessorFactory.this.permissionCollectionAccessor);
      }
    };
  }

  public PermissionCollectionAccessor getPermissionCollectionAccessor() {
    final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
    final String method = "getPermissionCollectionAccessor()";
    // Held as Object so the same value can be passed to the exiting trace before the cast on
    // return.
    final Object rs;
    if (isLoggable) {
      LOGGER.entering(LOG_CLASS,method);
    }
    rs = this.permissionCollectionAccessor;
    if (isLoggable) {
      LOGGER.exiting(LOG_CLASS,method,rs);
    }
    // The cast always succeeds, since rs holds the accessor field.
    return (PermissionCollectionAccessor)rs;
  }

  /**
   * Joins both parameter interfaces so one object can configure the base factory and the accessor.
   */
  public interface Parameters
  extends AbstractPermissionCollectionAccessorFactory.Parameters,
  ExternalLogFilePermissionCollectionAccessor.Parameters {
    // nothing
  }
}
