/*
 * A list model that fills its elements map lazily from the descriptor adapter whenever the base
 * class calls makeValid, as iterator and findByID do. makeValid reads the shared state:
 * ALL_INVALID rebuilds the whole map with initializeAll. PARTIALLY_INVALID reloads one by one each
 * ID that invalidate(id, type) recorded, then clears that set. ALL_VALID touches nothing. A
 * DataBackendException from the adapter propagates to the base class, which converts or logs it.
 */
package com.ibm.wps.model.listmodel;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableListModel;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ModelNodeBuilder;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.StringUtils;

import java.util.Collection;
import java.util.Set;

/**
 * This class implements a generic list model which loads its values
 * from the datastore whenever they have been invalidated.
 *
 */
public class DatastoreBasedListModel<E extends Identifiable, R extends Resource> extends AbstractListModel<E, R> implements
        SearchableListModel<E>, Locator<E>, InvalidatableListModel<E> {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	static final Logger cLogger = LogManager.getLogManager().getLogger(DatastoreBasedListModel.class);
    
    /**
     * Creates a cached list model.
     * 
     * @param descriptorAdapter See {@link DescriptorLocator}
     * @param nodeBuilder {@link ModelNodeBuilder} which creates elements of this list.
     * @param identification   {@link Identification} Service which is used to translate unique names into object ids.
     */
    public DatastoreBasedListModel(Identification identification, DescriptorLocator<R> descriptorAdapter,
            ModelNodeBuilder<E,R> nodeBuilder) {
        // The arguments are passed to the base constructor in a different order from this
        // constructor's parameters.
        super(descriptorAdapter, nodeBuilder, identification);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.wps.model.listmodel.AbstractListModel#makeValid()
     */
	void makeValid() throws DataBackendException {
        boolean isTracing = cLogger.isLogging(112);

        if (isTracing)
            cLogger.entry(112, "makeValid");
        
        // The state is read through getValidState, so a subclass override of that method decides
        // the branch.
        final Marker validState = getValidState();
        // ALL_VALID has no case, so a valid model makes no backend call.
        switch (validState) {
        case ALL_INVALID:
        	initializeAll();
        	break;
        case PARTIALLY_INVALID:
            // invalidate(id, type) adds to the same set under this lock, so holding it stops the
            // set from changing while the loop iterates.
            synchronized(getInvalidResources()) {
                Set<ObjectID> invalidResources = getInvalidResources();
                for(ObjectID objectID : invalidResources) {
                	// If initializeSingle throws, the loop stops and the set is not cleared, so
                	// the remaining IDs stay recorded for a later call.
                	initializeSingle(objectID);
                }
            }
            clearInvalidResources();
        	break;
        }
        
        if (isTracing)
            cLogger.exit(112, "makeValid");        
	}

    /*
     * (non-Javadoc)
     * @see com.ibm.wps.model.listmodel.AbstractListModel#initializeAll()
     */
    @Override
	protected void initializeAll() throws DataBackendException {
        
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing)
            cLogger.entry(112, "initializeAll");
        
        // The adapter is queried before the map is cleared, so if findAll throws, the previously
        // loaded elements stay in place.
        final Collection<R> list = descriptorAdapter.findAll(); 
        // Clearing first drops elements whose resources the backend no longer returns.
        elements.clear();
        for(R resource : list) {
        	E elem = nodeBuilder. makeModelElement(resource);
        	// The key is the built element's own ID, whereas initializeSingle keys by the
        	// resource's ID.
        	elements.put(elem.getObjectID(),elem);
        }
        
        if (isTracing) {
            // Printing every element is costly, so it happens only when tracing is on.
            cLogger.text(112, "initializeAll", "Elements are {0}", new Object[] { StringUtils.printCollection(elements.values()) });
            cLogger.exit(112, "initializeAll");
        }
        
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.wps.model.listmodel.AbstractListModel#initializeSingle(com.ibm.portal.ObjectID)
     */
    @Override
    protected void initializeSingle(ObjectID objectID) throws DataBackendException {
        boolean isTracing = cLogger.isLogging(112);
        if (isTracing)
            cLogger.entry(112, "initializeSingle", objectID);

        
        // A null result means the resource has been deleted, and its cached element is then
        // removed instead of rebuilt.
        R desc = descriptorAdapter.find(objectID); 
        if(desc == null) {
        	// resource has been deleted.
        	elements.remove(objectID);
        } else { 
        	E elem = nodeBuilder.makeModelElement(desc);
        	// Replaces any element already stored under that ID, so an ID is never cached twice.
        	elements.put(desc.getObjectID(), elem);
        }

        
        if (isTracing) {
            cLogger.text(112, "initializeSingle", "Elements are {0}", new Object[] { StringUtils.printCollection(elements.values()) });
            cLogger.exit(112, "initializeSingle");
        }
    }
}
