/*
 * Supplies no-op bodies for the three VirtualPortalMigrationHandler callbacks, each tracing only
 * entry and exit at FINER through java.util.logging, so a subclass can override just the callbacks
 * it uses. The bIsLogging flag is set in the constructor and refreshed only in startVirtualPortal;
 * onVirtualPortalMigrated and endVirtualPortal reuse the last value.
 */
package com.ibm.wps.services.vpmapping;

import com.ibm.portal.ObjectID;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Default content provider migration handler class. This class provides 
 * default implementation for all operations, where each method logs a message with level <code>FINER</code>.  
 *
 */
public class AbstractVirtualPortalMigrationHandler implements
		VirtualPortalMigrationHandler {

  // Static Variables
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
    "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users " +
    "Restricted Rights - Use, duplication or disclosure restricted by GSA " +
    "ADP Schedule Contract with IBM Corp.";

  private static final String LOG_CLASS = AbstractVirtualPortalMigrationHandler.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  /**
   * FINER matches the level at which entering and exiting publish, so the cached check predicts
   * whether those calls log.
   */
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  private boolean bIsLogging;

  /**
   * Default constructor.
   */
  public AbstractVirtualPortalMigrationHandler() {
	  // Initial value only; a later level change takes effect at the next startVirtualPortal call.
	  this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.wps.services.vpmapping.VirtualPortalMigrationHandler#endVirtualPortal(java.lang.Object)
   */
  public void endVirtualPortal(Object memento) throws IOException {
    if (this.bIsLogging) {
      LOGGER.entering(LOG_CLASS, "endVirtualPortal(memento)", new Object[] {memento});
    }
    
    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "endVirtualPortal(memento)");
    }
	}

  /*
   * (non-Javadoc)
   * @see com.ibm.wps.services.vpmapping.VirtualPortalMigrationHandler#onVirtualPortalMigrated(com.ibm.portal.ObjectID, java.lang.Object)
   */
  public void onVirtualPortalMigrated(ObjectID vpID, Object memento) throws IOException {
	   if (this.bIsLogging) {
		   // The argument array is built only when tracing is enabled.
		   LOGGER.entering(LOG_CLASS, "onVirtualPortalMigrated(vpID, memento)", new Object[] {vpID, memento});
	   }
    
	   if (this.bIsLogging) {
		   LOGGER.exiting(LOG_CLASS, "onVirtualPortalMigrated(vpID, memento)");
	   }	  
	}
	

  /**
   * @see com.ibm.wps.services.vpmapping.VirtualPortalMigrationHandler#startVirtualPortal()
   */  
  public Object startVirtualPortal() throws IOException {
    
    // Recomputed once per migrated virtual portal, before the calls that share this instance's
    // flag.
    this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (this.bIsLogging) {
      LOGGER.entering(LOG_CLASS, "startVirtualPortal()");
    }
    
    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "startVirtualPortal()");
    }
    
    // A null memento carries no state into onVirtualPortalMigrated or endVirtualPortal; a subclass
    // must override this to pass any.
    return null;
  }

}
