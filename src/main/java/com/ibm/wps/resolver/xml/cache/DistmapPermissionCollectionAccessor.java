package com.ibm.wps.resolver.xml.cache;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessor;
import com.ibm.wps.services.ac.PermissionFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides the permissions needed to execute XML access requests on Distmap
 * caches.
 */
public class DistmapPermissionCollectionAccessor implements PermissionCollectionAccessor
{
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2010 " +
			"- All Rights reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Example Corp.";

  // Log and Trace
  private static final String LOG_CLASS = DistmapPermissionCollectionAccessor.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * Initialization parameters.
   */
  public interface Parameters
  {
  	PermissionFactory getPermissionFactory();
  }

  private final Parameters params;
  /**
   * Set by reset and cleared by dispose. getPermissionCollection is valid only between the two.
   */
  private PermissionCollection pc;

  /**
   * Create an accessor that takes its permissions from the
   * permission factory of the given parameters.
   * @param params
   */
  public DistmapPermissionCollectionAccessor(Parameters params)
  {
    this.params = params;
  }
  
  /**
   * Release the current permission collection.
   */
	public void dispose()
  {
    // dispose expects a preceding reset. The assertion is checked only when assertions are
    // enabled.
    assert(pc != null);

    // This uses the flag computed by the most recent reset.
    if (bIsLogging)
    	LOGGER.entering(LOG_CLASS, "dispose()");

    pc = null;

    if (bIsLogging)
    	LOGGER.exiting(LOG_CLASS, "dispose()");

  }

	public PermissionCollection getPermissionCollection() {
		// Calling this before reset or after dispose returns null when assertions are disabled.
		assert(pc != null);
		return pc;
	}

  // Result of the log level check, refreshed on each reset.
  private boolean bIsLogging = false;
  
  /**
   * Reset the Permission Collection and the logging flag
   * so that the current permission information is used.
   */
	public void reset() {
		// Determine if logging is enabled.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		// The permissions are fetched anew on every reset, so changes made since the last request
		// are seen.
		if ( bIsLogging ) { LOGGER.entering(LOG_CLASS, "reset()"); }
		// Grab the Execute Permission Collections
		pc = params.getPermissionFactory().getPortalSettingsPermissionFactory(  )
			.getExecuteXMLAccessPermissions(  ); 
		// The factory chain must supply a collection; callers use it without a null check.
		assert( pc != null );
		if ( bIsLogging ) { LOGGER.exiting( LOG_CLASS, "reset()" ); }
	}
}
