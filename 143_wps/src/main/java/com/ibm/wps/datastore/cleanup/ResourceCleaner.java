/*
 * Contract for removing datastore resources: page trees given by ObjectID, unregistered resources,
 * component trees and portlet instances given as Identifiable collections, and data tied to a
 * portlet or transformation descriptor. Every cleanup method can throw DataBackendException.
 * Listeners are added and removed per ObjectType, so one listener can be registered for several
 * resource types separately.
 */
package com.ibm.wps.datastore.cleanup;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface ResourceCleaner {
    
    	public void deleteUnregisteredPageTree(Collection<ObjectID> oidToCleanupList) throws DataBackendException;
    
	public void deleteUnregisteredResources() throws DataBackendException;
    	
    	/**
    	 * Unlike the other cleanup methods, this one returns a collection of ObjectIDs.
    	 */
    	public Collection<ObjectID> cleanupComponentTree(Collection<? extends Identifiable> resourceToCleanup) throws DataBackendException;
    
    	public void cleanupPortletInstances(Collection<? extends Identifiable> resourceToCleanup) throws DataBackendException;
        
        public void cleanupByPortletDescriptor(PortletDescriptor descriptor) throws DataBackendException;

        public void cleanupByTransformationDescriptor(TransformationDescriptor descriptor) throws DataBackendException;
        
        public void addListener(DeleteResourceListener listener,ObjectType resourceType);
        
        public void removeListener(DeleteResourceListener listener,ObjectType resourceType);

}
