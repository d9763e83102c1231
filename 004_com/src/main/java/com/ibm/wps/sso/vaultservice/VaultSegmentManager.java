package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Hashtable;
import java.util.Map;

/**
 * <p>
 * This class will hold the vault segment configurations and make sure to create and update our 
 * vault segments.
 * </p>
 * <p>
 * Vault segment configurations are polled after a default period of 30 seconds.  If a segment can't 
 * be found, it will be retrieved from the persistence store.  If it still can't be found, null 
 * will be returned.  The things we listen for when the segment wasn't found in the store: deleted 
 * and created (in case a new one was created with that same object id). 
 * </p>
 * <p>
 * Vault segment configurations are synchronized when they are being updated from the persistence store.
 * </p>
 */
public final class VaultSegmentManager {
    private static final String COPYRIGHT = 
          "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, "
        + "(C) Copyright Acme Software 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Acme Software.";
    
    private static final Logger logger = 
        LogManager.getLogManager().getLogger( VaultSegmentManager.class );
    private static final String LOGGER = "com.ibm.wps.sso.vaultservice";
    
    /**
     * Keyed by the config's object ID, like segmentConfigs. Every put and remove in this class
     * touches both maps together.
     */
    private Hashtable segments = null;
    private Hashtable segmentConfigs = null;

    private VaultAdapterManager adapterManager = null;
    
    /**
     * Refresh interval in milliseconds, measured against each segment's lastUpdated. With
     * lastUpdated 1000, a call at 31001 refreshes (30001 > 30000), but a call at 31000 does not. A
     * value of zero or less turns the refresh check in getSegment off.
     */
    private static long MAX_AGE = 30000; // 30 seconds

    public VaultSegmentManager() {
        this.segments = new Hashtable();
        this.segmentConfigs = new Hashtable();
    }
    
    /**
     * The adapter manager must be stored before setupSegment runs, because it resolves each
     * config's adapter type. Configs whose type has no adapter are logged and left out of the
     * cache.
     */
    protected void init( VaultAdapterManager adapterManager ) throws DataBackendException {
        final boolean trace = logger.isLogging(111);
        logger.entry( 112, "init", adapterManager );
        this.adapterManager = adapterManager;
        
        VaultSegmentConfig segmentConfigs[] = VaultSegmentConfigImpl.retrieveAll();
        if ( trace )
            logger.text(111, "init", "Retrieved "+segmentConfigs.length+" Segment Configs" );
        
        //Setup the segments. . .
        long now = System.currentTimeMillis();
        // All segments share one timestamp, so after init they all go stale on the same call
        // cycle.
        for ( int i=0; i < segmentConfigs.length; i++ ) {
            setupSegment( segmentConfigs[i], now );            
        }
        logger.exit( 112, "init" );
    }
    
    private VaultSegment addSegment( VaultAdapter va, VaultSegmentConfig config ) {
        return addSegment( va, config, System.currentTimeMillis() );
    }
    

    /**
     * Replaces any cached entry with the same object ID in both maps.
     */
    private VaultSegment addSegment( VaultAdapter va, VaultSegmentConfig config, long now ) { 
        VaultSegment segment = new VaultSegment( va, config, now );
        this.segments.put( config.getObjectID(), segment );
        this.segmentConfigs.put( config.getObjectID(), config );
        return segment;
    }
    
    /**
     * Returns null and caches nothing when the adapter type is unknown. getSegment then goes back
     * to the store on every call for that ID.
     */
    private VaultSegment setupSegment( VaultSegmentConfig config, long now ) {
        final boolean trace = logger.isLogging(111);
        VaultSegment segment = null;
        logger.entry ( 112, "setupSegment", config, new Long(now) );
            
        //Create and add the vault segment object
        VaultAdapter va = adapterManager.getAdapter( config.getVaultAdapterType() );
        if ( null != va ) {
            segment = addSegment( va, config, now );
            if (trace)
                logger.text( 111, "setupSegment", " Added Segment:  "+
                    config );
        } else {
            logger.message( 100, "setupSegment", CredentialVaultMessages.VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2, 
                                new Object[] { config.getName(), config.getVaultAdapterType() } );
            
            if (trace)
                logger.text( 111, "setupSegment", "Segment "+
                    config.getName() +" could not be loaded, the adapter type "+
                    config.getVaultAdapterType() +" does not exist");
        }
        logger.exit( 112, "setupSegment", new Object[] { segment } );
        return segment;
    }
    
    //creates a new segment object and stores it in the persistence store (and our hash table)
    public VaultSegmentConfig createSegment( String name, String desc, VaultAdapter va, boolean userMapped, ObjectID owner ) throws DataBackendException, ConcurrentModificationException {
        logger.entry( 112, "createSegment", new Object[] { name, desc, va, new Boolean(userMapped) } );
        // The config is persisted first. If createNew throws, nothing is cached.
        VaultSegmentConfig config = VaultSegmentConfigImpl.createNew(name, desc, va, userMapped, owner);
        // Uses the adapter passed in rather than looking one up by type.
        addSegment( va, config );
        logger.exit( 112, "createSegment", new Object[] { config } );
        return config;
    }
    
    //deletes a segment object from the persistence store and our hash table, and removes the adapter resources of its slots
    public boolean deleteSegment( ObjectID id ) throws DataBackendException, ConcurrentModificationException {
        final boolean trace = logger.isLogging(111);
        logger.entry( 112, "deleteSegment", id );
        // A cached segment supplies its own adapter. An uncached one is looked up in the store and
        // its adapter resolved by type. Returns false only when the ID is in neither place.
        boolean ret = this.segments.containsKey( id );
        if ( ret ) {
            // we have the segment in our cache, so lets do the necessary resource cleanup
            if ( trace )
                logger.text( 111, "deleteSegment", "We have it in our cache, telling the Segment to delete the resources." );
            VaultSegment segment = (VaultSegment)this.segments.get( id );
            VaultAdapter adapter = segment.getVaultAdapter();
            if ( null != adapter && adapter.isManagingResources() ) {
                // Adapter resources are removed before the config is deleted. If a resource delete
                // throws, the config and cache entries remain.
                CredentialSlot[] slots = CredentialSlot.listForSegment( id );
                for ( int i=0; i < slots.length; i++ ) {
                    String resourceName = slots[i].getResourceName();
                    // Only resources the adapter reports as present are deleted. Absent ones are
                    // skipped.
                    if ( adapter.containsResource( resourceName )) {
                        if ( trace )
                            logger.text( 111, "deleteSegment", " Removing resource "+
                                resourceName );
                        adapter.deleteResource( resourceName );
                    } else {
                        if ( trace )
                            logger.text( 111, "deleteSegment", " Adapter does not contain resource "+
                                resourceName+". No action performed" );
                    }
                }
            }
            
            //delete it from the persistent store
            segment.getConfig().delete();

            // Cache entries are dropped only after the persistent delete returned without
            // throwing.
            this.segments.remove( id );
            this.segmentConfigs.remove( id );

        } else {
            VaultSegmentConfig config = VaultSegmentConfigImpl.retrieve( id );
            if ( null != config ) {
                // we have the segment in the persistence store, so lets do the necessary resource cleanup
                if ( trace )
                    logger.text( 111, "deleteSegment", "We don't have it in our cache, but it is in the DB.  Telling the adapter to delete the resources" );
                VaultAdapter adapter = adapterManager.getAdapter( config.getVaultAdapterType() );
                if ( null != adapter && adapter.isManagingResources() ) {
                    CredentialSlot[] slots = CredentialSlot.listForSegment( id );
                    for ( int i=0; i < slots.length; i++ ) {
                        String resourceName = slots[i].getResourceName();
                        if ( adapter.containsResource( resourceName ) ) {
                            if ( trace )
                                logger.text( 111, "deleteSegment", " Removing resource "+
                                    resourceName );
                            adapter.deleteResource( resourceName );
                        } else {
                            if ( trace )
                                logger.text( 111, "deleteSegment", " Adapter does not contain resource "+
                                    resourceName+". No action performed" );
                        }
                    }
                }
                //delete it from the persistent store
                config.delete();
                ret = true;
            }
        }
        logger.exit( 112, "deleteSegment", ret );
        return ret;
    }
    
    /**
     * Returns a map: VaultSegmentConfig objects keyed by their Object ID
     */
    public Map listSegmentConfigs(){
        // Returns the live cache map itself, so it reflects later adds and removals. It holds only
        // segments whose adapter was found.
        return this.segmentConfigs;
    }
    
    //retrieves the stored segment or creates a new one based on non-null VaultAdapter
    public VaultSegment getSegment( ObjectID id ) throws DataBackendException {
        final boolean trace = logger.isLogging(111);
        logger.entry( 112, "getSegment", id );
        long now = System.currentTimeMillis();
        // On a cache miss the segment is loaded from the store. Null comes back when it is absent
        // there or its adapter type is unknown.
        VaultSegment segment = (VaultSegment)this.segments.get( id );
        if ( null == segment ) {
            if ( trace )
                logger.text( 111, "getSegment", "Segment "+
                    id +" not found in the cache, gonna retrieve it from persistence. . ." );
            VaultSegmentConfig config = VaultSegmentConfigImpl.retrieve( id );
            if ( null != config ) { //found it, setup the segment!
                segment = setupSegment( config, now ); //Create and add the vault segment object
            }
        } else if ( ! segment.isUpdating && 0 < MAX_AGE && (now - segment.lastUpdated) > MAX_AGE ) {
            //Synchronize around the segment so that only one thread can check to see if it's deleted
            synchronized ( segment ) {
                // Set before the reload so other threads see the flag and take the cached segment
                // instead of refreshing too.
                segment.isUpdating = true;
                if ( trace )
                    logger.text( 111, "getSegment", "Segment "+
                        id +" is stale, gonna refresh. . ." );
                VaultSegmentConfig config;
                try {
                    config = VaultSegmentConfigImpl.retrieve( id );
                } catch ( DataBackendException e ) {
                    segment.isUpdating = false;
                    throw e;
                }
                // Deleted in the store: dropped from both maps and null returned. A later call
                // loads from the store again and picks up a config recreated under the same ID.
                if ( null == config ) { //segment has been deleted, clean up the references for it!
                    if ( trace )
                        logger.text( 111, "getSegment", "Segment "+
                            id +" has been deleted, removing it from the cache" );
                    this.segments.remove( id );
                    this.segmentConfigs.remove( id );
                    segment = null;
                } else { //update the segment object
                    // Only the timestamp and flag change. The segment keeps the config object it
                    // already held.
                    segment.lastUpdated = now;
                    segment.isUpdating = false;
                    if ( trace )
                        logger.text( 111, "getSegment", "Cache hit with segment "+
                            id );
                }
            }
        }
        logger.exit( 112, "getSegment", segment );
        return segment;
    }
    
    /**
     * Goes through getSegment, so the same load and refresh rules apply. Null when no segment is
     * returned.
     */
    public VaultSegmentConfig getSegmentConfig( ObjectID id ) throws DataBackendException {
        VaultSegmentConfig config = null;
        VaultSegment segment = getSegment( id );
        if ( null != segment)
            config = segment.getConfig();
        return config;
    }
}
