package com.ibm.wps.model.listmodel;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableListModel;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ModelNodeBuilder;
import com.ibm.wps.services.identification.Identification;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class implements a cluster aware generic list model.<br>
 * It stores its valid state in the cache and thus makes it available cluster-wide.
 */
public class ClusterAwareAbstractListModel<E extends Identifiable, R extends Resource> 
	extends AbstractListModel<E, R> 
	implements SearchableListModel<E>, Locator<E>, InvalidatableListModel<E> {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	private static final Logger cLogger = LogManager.getLogManager().getLogger(ClusterAwareAbstractListModel.class);
	
	private final String iClassName; // identity hashcode of this instance 
	private boolean isReloadRunning = false;
	/**
	 * This field shadows the inherited descriptorAdapter; both hold the adapter passed to the
	 * constructor.
	 */
	private final DescriptorLocator<R> descriptorAdapter;
	/**
	 * Because the field is static, one cache object is shared by every instance of this class,
	 * each instance using its own key.
	 */
	private static Cache<String, Marker> cache;
	
	/**
	 * Creates a new list model instance
	 */
	public ClusterAwareAbstractListModel (CacheFactory cacheFactory, 
			String name, 
			Identification identification,
			DescriptorLocator<R> descriptorAdapter,
			ModelNodeBuilder<E,R> nodeBuilder)
	{
		super(descriptorAdapter, nodeBuilder, identification);
		// The identity hash code becomes this instance's key in the cache, which takes the place
		// of the inherited volatile validState field.
		iClassName = Integer.toString(System.identityHashCode(this));
		this.descriptorAdapter = descriptorAdapter;

		if (cache == null) {
			cache = cacheFactory.getCache(iClassName);
		}
		
		// Each new instance starts ALL_INVALID, so the first access triggers a full load.
		cache.put(iClassName, Marker.ALL_INVALID);
	}

    /**
     *  Returns validity
     */
    @Override
	protected Marker getValidState() {
        // The state is read from the cache, never from the inherited validState field.
        return cache.get(iClassName);
    }
    
    /**
     *  Sets the model state.
     */
    @Override
	protected synchronized void setValidState(Marker marker) {
        // Writes go to the cache so that, per the class contract, the state is visible
        // cluster-wide.
        cache.put(iClassName, marker);
    }

	/**
	 * Makes this model entry valid.
	 * Ensures that the caches value is valid.
	 */
    @Override
    protected void makeValid() {
        final boolean isTracing = cLogger.isLogging(112);
        if (isTracing) {
        	cLogger.entry(112, "makeValid");
        }
        
        final Marker validState = getValidState();
        // Both invalid states lead to a full reload; this class never reloads single entries from
        // makeValid.
        switch (validState) {
        
        case ALL_VALID:
        	if(isTracing) {
        		cLogger.text(112, "makeValid", "Model is valid.");
        	}
        	break;
        
        case ALL_INVALID:
        case PARTIALLY_INVALID:
        	if(isTracing) {
        		cLogger.text(112, "makeValid", "Model is invalid, reloading the entries");
        	}
        	initializeAll();
        	break;
        }
        
        if (isTracing) {
        	cLogger.exit(112, "makeValid");
        }
    }
    
	/**
	 * Reloads all entries.
	 * 
	 * This method will make all entries available at once.
	 */
	@Override
	protected void initializeAll() {
		boolean isTracing = cLogger.isLogging(112);
		boolean passThrough = false;
		
		if (isTracing) {
			cLogger.entry(112,"initializeAll()");
			cLogger.text(112,"initializeAll()","starting reloadInternal for class " + iClassName);
		}
		
		// This function may be called from every thread.
		// So it is synchronized; but it should run only in one thread.
		// If a second thread makes its way in here, we can safely return
		synchronized (this) {
			// Only the first thread to arrive performs the reload.
			if (isReloadRunning) {
				passThrough = true;
			} else {
				isReloadRunning = true;
			}
		}
		// A thread that returns here does not wait for the running reload to finish.
		if (passThrough) {
			if(cLogger.isLogging(112)) {
		        cLogger.entry(112, "initializeAll()");//$NON-NLS-1$
				cLogger.text(112,"initializeAll()","reload already in progress");
			}	
			return;
        }
        
        // Reload the entries
        try {
            final Collection<R> data = descriptorAdapter.findAll();

			// Create a new map, in case an exception occur we do not modify the existing map.
            final Map<ObjectID, E> map = new HashMap<ObjectID, E>(data.size());
            
            // Entries are keyed by the resource's object ID, not by the ID of the built element.
            for(R resource : data) {
            	E elem = nodeBuilder.makeModelElement(resource);
            	map.put(resource.getObjectID(), elem);
            }
            
            synchronized(this) {
            	// Clear the element list
            	elements.clear();
            	elements.putAll(map);
            }
            // ALL_VALID is set only after the elements are in place; on any exception the state
            // stays invalid and the next access retries.
            setValidState(Marker.ALL_VALID);
            
        } catch (Throwable t) {
            // Because Throwable is caught, no backend error reaches the caller; it is only logged.
            cLogger.message(100, "initializeAll()", 
            		EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t);
        } finally {
        	// Resetting the flag in finally means a failed reload never blocks later reloads.
        	isReloadRunning = false;
        }

		if (isTracing)
		    cLogger.exit(112,"initializeAll()");
    }

	@Override
    protected void initializeSingle(ObjectID objectID) {
        final boolean isTracing = cLogger.isLogging(112);
        if (isTracing)
        	cLogger.entry(112, "initializeSingle");

		// This function may be called from every thread.
		// So it is synchronized; but it should run only in one thread.
		// If a second thread makes its way in here, we can safely return
		synchronized (this) {
			// This shares the reload flag with initializeAll, so a single-entry reload and a full
			// reload never run at the same time.
			if (isReloadRunning) {
				if(cLogger.isLogging(112)) {
			        cLogger.entry(112, "initializeAll()");//$NON-NLS-1$
					cLogger.text(112,"initializeAll()","reload already in progress");
				}	
				return;
			}
			isReloadRunning = true;
		}
        
		try {
			// Find the resource
            final R desc = descriptorAdapter.find(objectID);
            
            // If find returns null, the resource no longer exists and its entry is removed.
            if (desc == null) {
            	synchronized(this) {
            		elements.remove(objectID);
            	}
            	cache.put(iClassName, Marker.ALL_VALID);
            	return;
            }
            final ObjectID objID = desc.getObjectID();
            
            final E elem = nodeBuilder.makeModelElement(desc); 
            
            	// Add to the Map
            	synchronized(this) {
            		elements.put(objID, elem);
            	}
            	cache.put(iClassName, Marker.ALL_VALID);
            	
        } catch (Throwable t) {
            cLogger.message(100, "initializeAll()", 
            		EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t);
        } finally {
			isReloadRunning = false;
        }
        
        if (isTracing)
        	cLogger.exit(112, "initializeSingle");
	}

}
