/*
 * Supplies an empty body for each VirtualPortalHandler callback that only traces entry and exit
 * through java.util.logging, so a subclass can override just the callbacks it needs. Whether
 * tracing happens depends on the bIsLogging flag. The constructor computes that flag, and
 * startVirtualPortal recomputes it at the start of each operation. The other callbacks read the
 * flag without refreshing it. startVirtualPortal returns null, so this class keeps no state
 * between the calls of one operation.
 */
package com.ibm.wps.services.vpmapping;

import com.ibm.portal.ObjectID;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Default handler class for portal content providers. This class provides default implementation for all operations,
 * where each method logs a message with level <code>FINER</code>.  
 *
 */
public class AbstractVirtualPortalHandler implements VirtualPortalHandler {

  // Static Variables
  protected static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users " +
    "Restricted Rights - Use, duplication or disclosure restricted by GSA " +
    "ADP Schedule Contract with IBM Corp.";

  /**
   * Used both as the logger name and as the source-class argument of entering and exiting, so
   * trace records name this class even when a subclass instance is running.
   */
  private static final String LOG_CLASS = AbstractVirtualPortalHandler.class.getName();
  /**
   * Logger.entering and Logger.exiting publish at FINER, so testing this level tells whether those
   * calls would produce any output.
   */
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * Cached loggability of LOG_LEVEL, kept per instance so each callback can skip the logger calls
   * cheaply.
   */
  private boolean bIsLogging;

  /**
   * Default constructor for the virtual portal handler.
   */
  public AbstractVirtualPortalHandler() {   
    // Initial value only; a level change made after construction is not seen until the next
    // startVirtualPortal call.
    this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
  }
  
  /**
   * @see com.ibm.wps.services.vpmapping.VirtualPortalHandler#endVirtualPortal(Object)
   */  
  public void endVirtualPortal(Object memento) throws IOException {
    
    if (this.bIsLogging) {
      // Building the parameter array only inside the check avoids allocating it when tracing is
      // off.
      LOGGER.entering(LOG_CLASS, "endVirtualPortal(memento)", new Object[] {memento});
    }
    
    // The flag is checked again rather than sharing one block, so code added between entry and
    // exit tracing stays bracketed by both records.
    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "endVirtualPortal(memento)");
    }
    
  }
  
  /**
   * @see com.ibm.wps.services.vpmapping.VirtualPortalHandler#onVirtualPortalCreated(ObjectID, Object)
   */  
  public void onVirtualPortalCreated(ObjectID vpID, Object memento) throws IOException {
    
    if (this.bIsLogging) {
      LOGGER.entering(LOG_CLASS, "onVirtualPortalCreated(vpID, memento)", new Object[] {vpID, memento});
    }
    
    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "onVirtualPortalCreated(vpID, memento)");
    }
    
  }
  
  /**
   * @see com.ibm.wps.services.vpmapping.VirtualPortalHandler#onVirtualPortalCreating(VirtualPortalBean, Object)
   */  
  public void onVirtualPortalCreating(VirtualPortalBean newBean, Object memento) throws IOException {  
    
    if (this.bIsLogging) {
      // Parameters are passed as an Object array so the trace record carries each argument
      // separately.
      LOGGER.entering(LOG_CLASS, "onVirtualPortalCreating(newBean, memento)", new Object[] {newBean, memento});
    }
    
    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "onVirtualPortalCreating(newBean, memento)");
    }
    
  }
  
  /**
   * @see com.ibm.wps.services.vpmapping.VirtualPortalHandler#onVirtualPortalDeleted(ObjectID, Object)
   */  
  public void onVirtualPortalDeleted(ObjectID vpID, Object memento) throws IOException {
    
    if (this.bIsLogging) {
      LOGGER.entering(LOG_CLASS, "onVirtualPortalDeleted(vpID, memento)", new Object[] {vpID, memento});
    }
    
    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "onVirtualPortalDeleted(vpID, memento)");
    }
    
  }
  
  /**
   * @see com.ibm.wps.services.vpmapping.VirtualPortalHandler#onVirtualPortalDeleting(ObjectID, Object)
   */  
  public void onVirtualPortalDeleting(ObjectID vpID, Object memento) throws IOException {
    
    if (this.bIsLogging) {
      // The same entry and exit pattern is used in every callback; a subclass override replaces
      // both trace records unless it calls super.
      LOGGER.entering(LOG_CLASS, "onVirtualPortalDeleting(vpID, memento)", new Object[] {vpID, memento});
    }
    
    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "onVirtualPortalDeleting(vpID, memento)");
    }
    
  }
  
  /**
   * @see com.ibm.wps.services.vpmapping.VirtualPortalHandler#onVirtualPortalUpdated(ObjectID, Object)
   */  
  public void onVirtualPortalUpdated(ObjectID vpID, Object memento) throws IOException {
    
    if (this.bIsLogging) {
      LOGGER.entering(LOG_CLASS, "onVirtualPortalUpdated(vpID, memento)", new Object[] {vpID, memento});
    }
    
    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "onVirtualPortalUpdated(vpID, memento)");
    }
    
  }
  
  /**
   * @see com.ibm.wps.services.vpmapping.VirtualPortalHandler#onVirtualPortalUpdating(ObjectID, VirtualPortalBean, VirtualPortalBean, Object)
   */  
  public void onVirtualPortalUpdating(ObjectID vpID, VirtualPortalBean newBean, VirtualPortalBean oldBean, Object memento) throws IOException {
    
    if (this.bIsLogging) {
      // The trace here records vpID, oldBean and memento.
      LOGGER.entering(LOG_CLASS, "onVirtualPortalUpdating(vpID, oldBean, memento)", new Object[] {vpID, oldBean, memento});
    }
    
    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "onVirtualPortalUpdating(vpID, oldBean, memento)");
    }
    
  }
  
  /**
   * @see com.ibm.wps.services.vpmapping.VirtualPortalHandler#startVirtualPortal(OPERATION)
   */  
  public Object startVirtualPortal(OPERATION operation) throws IOException {
    
    // Refreshing the flag at the start of each operation lets a logging level changed at runtime
    // apply to the callbacks that follow, since those only read this field.
    this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (this.bIsLogging) {
      LOGGER.entering(LOG_CLASS, "startVirtualPortal(operation)", new Object[] {operation});
    }
    
    if (this.bIsLogging) {
      LOGGER.exiting(LOG_CLASS, "startVirtualPortal(operation)");
    }
    
    // No memento is created here; a subclass that needs state across the calls of one operation
    // must override this method and return that state.
    return null;
    
  }

}
