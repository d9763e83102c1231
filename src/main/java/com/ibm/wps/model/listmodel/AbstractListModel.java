package com.ibm.wps.model.listmodel;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableListModel;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.impl.ModelNodeBuilder;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class implements a generic list model.
 * It provides support for caching and only for loading list member on demand.
 * 
 * Implement this class to define cached list models.
 * (e.g. {@link ClusterAwareAbstractListModel} is derived from this class to provide cluster aware caching.)
 *
 */
public abstract class AbstractListModel<E extends Identifiable, R extends Resource> implements SearchableListModel<E>, Locator<E>, InvalidatableListModel<E> {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	/** Class logger */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(AbstractListModel.class);
    
	/** Identification service */
	protected final Identification identification;

	/** Map which holds the data */
	protected final Map<ObjectID, E> elements = new HashMap<ObjectID, E>(10);

	/** Adapter which retrieves data from the backend */
	protected final DescriptorLocator<R> descriptorAdapter;

	/** Builder responsible for the modelNodes */
	protected final ModelNodeBuilder<E, R> nodeBuilder;

    /**
     * Contains Object IDs of resources which need to be reloaded from the database,
     * used to reload portions of the data.
     */
    private Set<ObjectID> invalidResources = Collections.synchronizedSet(new HashSet<ObjectID>(3));
    
	/**
	 * Stores the internal valid state.
	 * We handle the following valid states
	 *   - A: All ModelNodes are invalid and need to be loaded.
	 *   - B: All ModelNodes are valid and can be used.
	 *   - C: Some ModelNodes are valid and can be used. (or invalid)
	 *         If a resource must be access and it is not available, the node can be loaded.
	 */
	protected volatile Marker validState = Marker.ALL_INVALID;
    
    /** Possible states of this model */
    protected enum Marker{
    	/**
    	 * In both shown subclasses only ALL_VALID lets makeValid skip the backend; the other
    	 * states trigger a reload.
    	 */
    	ALL_INVALID /* = 0 */,        // Asks DB on all accesses
    	ALL_VALID /* = 1*/,           // Asks DB only on accesses. All entries in cache
    	PARTIALLY_INVALID /* = 2*/    // Asks only for some of them.
    }
    
	/**
	 * The collaborators are stored unchecked, so a null adapter or builder fails only at the first
	 * reload.
	 */
	public AbstractListModel(DescriptorLocator<R> descriptorAdapter, ModelNodeBuilder<E,R> nodeBuilder, Identification identification) {
		this.descriptorAdapter = descriptorAdapter;
		this.nodeBuilder = nodeBuilder;
		this.identification = identification;
	}

	/**
	 * Reloads a single node from the database
	 */
    protected abstract void initializeSingle(ObjectID objectID) throws DataBackendException;
	
	/**
	 * Reloads all nodes from the database.
	 * This method is called when the cache is invalidated.
	 * 
	 * @throws DataBackendException 
	 */
	protected abstract void initializeAll() throws DataBackendException;

    /**
     *  Returns validity
     */
    protected Marker getValidState() {
        return validState;
    }
    
    /**
     *  Returns the collection of object IDs which need to be reloaded.
     */
    protected Set<ObjectID> getInvalidResources() {
        // This is the live synchronized set, not a copy; per Collections.synchronizedSet,
        // iterating it requires holding a lock on the set itself.
        return invalidResources;
    }

    /**
     *  Removes an object id from the set of invalid resources.
     */
    protected void removeInvalidResource(ObjectID objectID) {
        // Locking the set keeps this removal from running while another thread iterates it under
        // the same lock.
        synchronized (invalidResources) {
            invalidResources.remove(objectID);
        }
    }
    
    /**
     *  Clears the set of invalid resources.
     */
    protected void clearInvalidResources() {
        synchronized (invalidResources) {
            invalidResources.clear();
        }
    }
    
    /**
     *  Sets the model state.
     */
    protected synchronized void setValidState(Marker state) {
        
        // validState is volatile, so readers see the new state without taking this lock.
        validState = state;
    }

    /**
     * Makes this model valid, such that all children can be traversed.
     * 
     * @throws DataBackendException
     */
    abstract void makeValid() throws DataBackendException;
    
	/**
	 * Returns an iterator over all elements in this list model
	 * First the valid state is checked to ensure that the model is valid and than
	 * the underlying map is returned is iterator.
	 * 
	 * @return an iterator over all elements
	 */
    public Iterator<E> iterator() throws ModelException {
    	
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing) {
        	cLogger.entry(112, "iterator");
    		Object returnValue = elements; 
        	cLogger.exit(112, "iterator", returnValue);
        }

        // Make the model valid, if it is invalid.
        try {
			// Stale entries are reloaded first, so the iterator walks current data.
			makeValid();
		} catch (DataBackendException e) {
			// A backend failure is rethrown here, whereas findByID only logs it.
			throw new NlsModelException(ModelMessages.ASK_DB_FIRST_0, e);
		}

        // The iterator runs over the live map values, not a snapshot.
        return elements.values().iterator();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.ListModel#getLocator()
	 */
	public Locator<E> getLocator() {

		// The model is its own locator, so lookups go through findByID below.
		return this;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Locator#findByID(com.ibm.portal.ObjectID)
	 */
	public E findByID(ObjectID objectID) {
		boolean isTracing = cLogger.isLogging(112);
        
        if (isTracing) {
            cLogger.entry(112, "findByID", objectID);
        }
        
        // Make the model valid, if it is invalid.
        try {
			makeValid();
		} catch (DataBackendException e) {
			// The failure is only logged; the lookup then answers from whatever the map already
			// holds.
			cLogger.message(100, "findByID()", ModelMessages.LOGEXCP_0, e);
		}
        
        E elem = elements.get(objectID);
        
        if (isTracing) {
            cLogger.exit(112, "findByID", elem);
        }
        // Null when no element has this ID.
        return elem;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.SearchableListModel#findByUniqueName(java.lang.String)
	 */
	public E findByUniqueName(String uniqueName) {
		// This check runs only with assertions enabled; otherwise a null name goes straight to the
		// identification service.
		assert uniqueName != null;
		
		ObjectID id = identification.resolveUniqueName(uniqueName);
		// An unresolvable name yields null without making the model valid or touching the backend.
		return id != null ? findByID(id) : null;
	}

	/**
	 * When asked to invalidate all entries, we mark the entire cache as invalid ALL_INVALID 
	 */
	public void invalidate() {
		
	    boolean isTracing = cLogger.isLogging(112);
        if (isTracing)
            cLogger.entry(112, "invalidate");
        
        // Only the state changes here; cached elements stay in the map until the next makeValid
        // replaces them.
        setValidState(Marker.ALL_INVALID);
        
        if (isTracing) 
            cLogger.exit(112, "invalidate");
	}

	/**
	 * Mark a single entry of the cache invalid.
	 */
	public void invalidate(ObjectID id, InvalidationType type) {
		
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing)
            cLogger.entry(112, "invalidate");
        
        setValidState(Marker.PARTIALLY_INVALID);
        
        // The ID is recorded so that makeValid can reload this entry alone instead of the whole
        // list.
        synchronized (invalidResources) {
            invalidResources.add(id);
        }

        if (isTracing)
            cLogger.exit(112, "invalidate");
	}
	
	/**
	 * Retrieves the resources backing the list model from the backend.
	 * Objects implementing this interface can be passed to the constructor of 
	 * the model implementation. 
	 */
	public interface DescriptorLocator<R extends Resource> {
		/**
		 * findAll feeds a full reload and find feeds a single-entry reload;
		 * DatastoreBasedListModel treats a null result from find as a deleted resource.
		 */
		Collection<R> findAll() throws DataBackendException;
		R find(ObjectID objectID) throws DataBackendException;
	}
}
