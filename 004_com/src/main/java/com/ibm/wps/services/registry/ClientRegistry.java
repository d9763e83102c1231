package com.ibm.wps.services.registry;

import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;

/**
 * 
 * This class stores ClientDescriptor objects in
 * a local memory store with a O(n) search algorithm.
 * <p>
 *
 */
public class ClientRegistry {

private static final String COPYRIGHT =
   "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private static final Logger logger = LogManager.getLogManager().getLogger( ClientRegistry.class );

   /**
    * Resolved once when the class is loaded, so the RegistryService must already be available
    * through ServiceManager at first use.
    */
   private static Bucket cBucket = ((RegistryService) ServiceManager.getService( RegistryService.class )).getBucket( ClientDescriptor.class );


  /**
   * Returns the Descriptor if the pattern argument regex matches any of the
   * defined USERAGENT patterns.
   *
   * @param aPattern 
   *            the patternstring as taken from a http header
   * @return com.ibm.wps.datastore.ClientDescriptor 
   *            responding Descriptor
   */
  public static ClientDescriptor getEntry( String aPattern ) {

    // Checked once, so the message text on the following lines is only built when level 110 is
    // enabled.
    boolean tracing = logger.isLogging( 110 );
    if ( tracing ) logger.entry( 110, "getEntry", aPattern );
    if ( tracing ) logger.text( 110, "getEntry", "ClientRegistry.getEntry(pattern) was called with pattern '" + aPattern + "'" );

    // check args
    if ( aPattern == null ) {
      // A null pattern returns null without scanning the bucket.
      if ( tracing ) logger.exit( 110, "getEntry" );
      return null;
    }

    // returning the ClientDescriptor whose RegEx matches the passed pattern
    ClientDescriptor descriptor;
    // Linear scan; the first descriptor in bucket order whose pattern matches wins, and no match
    // returns null.
    for ( Iterator it = cBucket.getEntries(); it.hasNext(); ) {
      descriptor = ( ( ClientDescriptor ) it.next() );

      if ( descriptor.matchUserAgentPattern( aPattern ) ) {
        if ( tracing ) logger.exit( 110, "getEntry", descriptor );
        return descriptor;
      }
    }

    if ( tracing ) logger.exit( 110, "getEntry" );
    return null;
  }


  /**
   * Returns all entries of this registry.
   *
   * @return all descriptor objects
   */
  public static Iterator getEntries() {
    return cBucket.getEntries();
  }

  /**
   * reloads the clientregistry.
   */
  public static void reload() {
    cBucket.reload();
  }


  /**
   *  reload the clientdescriptor with the given id in the client registry
   *
   * @param aObjectID 
   *            the id of the registry entry to be reloaded
   */
  public static void reload( ObjectID aObjectID ) {
    // A null id is ignored rather than passed to the bucket.
    if ( aObjectID != null ) {
      cBucket.reload( aObjectID );
    }
  }


/**
 * Adds an observer to the registry
 * @param aObserver 
 *            The observer to add
 *
 */
public static void addObserver( Observer aObserver ) {
  // With no bucket the observer is dropped without notice.
  if ( cBucket != null ) {
    cBucket.addObserver( aObserver );
  } 
}


}
