package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.util.GeneralMessages;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.pluto.om.Model;

/**
 * Keeps a cache of object models created from the resources of a registry
 * bucket and updates it when the bucket notifies changes
 * 
 * 
 */
public abstract class RegistryHandler <E extends Resource, M extends Model> implements Observer{
	
	private static final String   COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final Logger log = LogManager.getLogManager().getLogger( RegistryHandler.class );	
	
	private final String name;
	protected final Bucket iResourceBucket;
	/**
	 * The update methods replace this map with a new one rather than changing the published
	 * instance. This is why getModel reads it once without a lock before falling back to the
	 * locked path.
	 */
	private volatile Map<ObjectID, M> iObjectModelCache;	

	
	/**
	 * @param iResourceBucket
	 *            bucket that contains the resource definitions from which the
	 *            object models are created
	 * @param registryName
	 *            name of the registry for display purposes
	 */
	RegistryHandler( Bucket iResourceBucket, String registryName ) {
		if( log.isLogging( 110 ) )
			log.text( 110, "<init>", "Creating OM registry handler for " + registryName );
		name = "[Registry for " + registryName + "]";
		if (iResourceBucket == null) {
			String errMesg = "Configuration problem: compatibility portlet registry in use, but no registry bucket defined for "
					+ registryName;
			throw new IllegalStateException(errMesg);
		}
		this.iResourceBucket = iResourceBucket;
	}
	
	/**
	 * Must run before any lookup, because the cache is null until then. The models are built
	 * before the observer is added, so notifications only arrive once a cache exists.
	 */
	void init() {
		if( log.isLogging( 112 ) )
			log.stackTrace( 112, "init", "Tnitialization of " + name + " triggered" );
		iObjectModelCache = new HashMap<ObjectID, M>();
		// Create the object models from the current resources
		updateModelCache();
		// Regsiter callback for future resource changes
		iResourceBucket.addObserver(this);		
	}
	
	/**
	 * Creates the object model for a given resource.
	 * 
	 * @param resource resource which provides the values for the object model 
	 * @param modelArguments optional arguments for extended the model instantiation
	 * @return the created object model
	 * 
	 * @throws ResourceDeletedException if the resouce is about to be deleted 
	 */
	protected abstract M createModel( E resource, Object ...modelArguments ) throws ResourceDeletedException;
	
	/**
	 * Run helper for the internal create Model
	 * 
	 * @param resource
	 * @param modelArguments
	 * @return internal created model; <code>null</code> if the resource was deleted
	 */
	private M createModelInternal( E resource, Object ...modelArguments ) {
		M object = null;
		try {
			object = createModel( resource );
		} catch( ResourceDeletedException rde ) {
			if( log.isLogging( 110 ) )
			    log.text( 110, "createModelInternal", "Could not create model for " + resource, rde );
		}
		return object;
	}	
	
	/**
	 * Called upon a model changed
	 * 
	 * @param oldModel the old model
	 * @param newModel the new model
	 */
	protected void modelChanged( M oldModel, M newModel ) {
	}	
	
	/**
	 * Return a model based on the given object ID. First checks the models,
	 * then if not found in cache does an on demand creation
	 * 
	 * @param objectID resource identifier
	 * @return model
	 */
	M getModel( ObjectID objectID ){
		final boolean debug = log.isLogging( 112 );
		final boolean trace = log.isLogging( 111 );
		M model = null;


												// === Search the cache ===
		model=iObjectModelCache.get(objectID);
		if( model != null ) {
			if( debug )
				log.text( 112, "getModel", this + ": resource found in cache for " + objectID );	
			return model;	
		}
												// === No in cache ===
		synchronized (this) {
			// Checked again under the lock, because another thread may have loaded the model since
			// the unlocked read.
			model=iObjectModelCache.get(objectID);
			if( model != null ) {
				if( debug )
					log.text( 112, "getModel", this + ": resource found in cache for " + objectID );							
				return model;
			}
			
			// Load resource
			if( trace )
				log.text( 111, "getModel", this + ": Cache missed, checking DB for " + objectID );
			E resource = getResource(objectID);
												// === No resource found ===
			if (resource == null) {
				if( trace )
					log.text( 111, "getModel", this + ": No resource found in DB. returning null" );
				// A missing resource is not cached, so every later lookup for this ID queries the
				// bucket again.
				return null;
			}
			
			model = createModelInternal(resource);
			
			if( model != null ){
				if( trace )
			    	log.text( 111, "getModel", this + ": new resource found in DB. Updating cache" );
				// The cache is copied, extended and swapped so the unlocked read above never sees
				// a map that is being changed.
				final Map map = new HashMap(iObjectModelCache);
				map.put(resource.getObjectID(), model);			
				iObjectModelCache = map;
			}
		}

		return model;
	}	
	
	/**
	 * Reload all resources
	 */
	void refreshAll() {
		iResourceBucket.reload();	
	}	
	
	/**
	 * Reload the given resource identified by object id
	 * 
	 * @param objectID resource identifier of the resource to be loaded
	 */
	void refresh( ObjectID objectID ) {
		iResourceBucket.reload( objectID );
	}
	
	/**
	 * Get all object models in the cache.
	 * 
	 * @return Collection that contains all object model instances in no particular order.
	 */
	Collection<M> getAllModels() {
		final boolean tracing = log.isLogging( 112 );
		
		if( tracing )
			log.entry( 112, "getAllModels" );
		
		Collection allPm = null;
		// The returned values view belongs to the map current at this moment. A later swap by an
		// update is not reflected in it.
		synchronized (iObjectModelCache) {
			allPm = iObjectModelCache.values();
		}

		if( tracing )
			log.exit( 112, "getAllModels", allPm );
		
		return allPm;
	}	
	
	/**
	 * Retrieve a specific resource
	 * 
	 * @param objectID persistent id for the resource
	 * @return resource found; might be <code>null</code>
	 */
	E getResource( ObjectID objectID ) {
		return (E) iResourceBucket.getEntry(objectID);
	}	

	/**
	 * Returns an iterator over all resources of this registry.
	 * 
	 * @return iterator of the resources
	 */
	Iterator<E> getResources() {
		return iResourceBucket.getEntries();
	}		
	
	// ===================== Object Model Cache Update / Callback =======================================================
	
	/*
	 * Rebuilds the whole model cache from the entries of the bucket
	 */
	public void updateModelCache() {
		if( log.isLogging( 112 ))
			log.entry( 112, "updateModelCache", iResourceBucket );

												// === Get current modelsets ===
		final Map modelCache = new HashMap();
		// The lock order is this handler, then the bucket.
		synchronized (this) {
			synchronized(iResourceBucket) {
			
				for( final Iterator it = iResourceBucket.getEntries(); it.hasNext();) { 
												
					try{
						final Resource resource = (Resource)it.next();
						
						// modelChanged fires only when both an old and a new model exist. A
						// resource that yields no model is left out of the rebuilt cache, and a
						// failure on one entry is logged without stopping the rest.
						final Model oldModel = iObjectModelCache.get(resource.getObjectID());					
						final Model newModel = createModelInternal( (E)resource );
						
						if( newModel != null ) {
							// Call modelChanged notification event if old Model exists!
							// If model is NULL or not found we have added a new model
							if( oldModel != null )
								modelChanged( (M)oldModel, (M)newModel );

							// Add entry to new Map regardless if it was old or new
							modelCache.put(resource.getObjectID(), newModel);
						}							
							
					} catch( Throwable e ) {
						log.message( 100, "updateModelCache", GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, e );
					}
				}
			}
			// Store the new/default/changed state
			iObjectModelCache = modelCache;
		}
		if( log.isLogging( 112 ))
			log.exit( 112, "updateModelCache" );
	}
	
	private void updateModelCache(ObjectID objectID) {
		if( log.isLogging( 112 ))
			log.entry( 112, "updateModelCache", objectID );
												// Load resource from registry (can be null)
		E res = getResource( objectID );
		
		synchronized (this) {

			// Start with a new Map to add or delete the new value			
			final Map newMap = new HashMap(iObjectModelCache);

			final M newModel;
			final M oldModel = iObjectModelCache.get(objectID);
												// === Create new Model for changed resource
			if( res != null )
				newModel = createModelInternal(res);
			else										
				newModel = null;

			// New Model is null
			if( newModel == null ) {		
				// Remove from cache
				Object removedModel = newMap.remove( objectID );
				if( log.isLogging( 112 ) )
					log.text( 111, "updateModelCache", this + ": Deleting model for " + objectID + ": " + removedModel );
			}
			else {								// === We have then a valid new model ===
				if( log.isLogging( 112 ) )
					log.text( 111, "getModel", this + ": Updating model for " + objectID + ": " + newModel );

				if( oldModel != null )
					modelChanged( oldModel, newModel );

				newMap.put(objectID, newModel );
			}
														// now replace the map
			iObjectModelCache = newMap;
		}
		if( log.isLogging( 112 ) )
			log.exit( 112, "updateModelCache" );
	}

	/**
	 * Handles notifications for the owned bucket
	 * 
	 * @param bucket	bucket that needs updating
	 * @param objectID object id of the object; might be <code>null</code>, if the
	 * 				whole bucket needs to be reloaded
	 */
	public void getNotify( Bucket bucket, ObjectID objectID ){
		// Notifications from other buckets are ignored. A null ID triggers a full rebuild, and any
		// other ID triggers an update of that single entry.
		if (bucket==iResourceBucket){
			if (objectID==null)
				updateModelCache();
			else
				updateModelCache(objectID);
		}
	}		

	public String toString() {
		return name;
	} 	
}
