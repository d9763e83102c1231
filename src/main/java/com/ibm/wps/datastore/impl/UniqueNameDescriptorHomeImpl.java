/*
 * Creates, finds and deletes unique name descriptors, which bind a unique name to the ObjectID of
 * a resource. Lookups and deletes are delegated to the shared UniqueNameDescriptorPersister
 * singleton after the arguments are checked. Descriptors built by create are unsaved
 * UniqueNameDescriptorImpl objects, which take the current Virtual Portal ID in their constructor.
 * Deleting by Virtual Portal is refused for the initial portal, whose LPID is 0.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.UniqueNameDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p>The <code>UniqueNameDescriptorHome</code> implementation.
 */
public class UniqueNameDescriptorHomeImpl extends ResourceHomeImpl<UniqueNameDescriptor> implements UniqueNameDescriptorInternalHome {

    private final static String COPYRIGHT =
    "Licensed Materials - Property of Acme Software, " +
    "5724-E76, 5724-E77, " +
    "and " +
    "5655-M44, " +
    "(C) Copyright Acme Software 2001, 2005" +
    " - All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Software.";
    
    
	/**
	 * Creates an <code>UniqueNameDescriptorHome</code> object.
	 */
	public UniqueNameDescriptorHomeImpl(DomainDataStore dataStore) {
		persister = UniqueNameDescriptorPersister.getPersister();
	}

	/*
	 * @see com.ibm.wps.datastore.UniqueNameDescriptorHome#findByUniqueName(java.lang.String)
	 */
	public UniqueNameDescriptor findByUniqueName(String uniqueName) throws DataBackendException {
		if (uniqueName == null || uniqueName.length() == 0)
			throw new IllegalArgumentException("UniqueName must not be null or emtpy String!");
        
        VirtualPortalIdentification.getVirtualPortalID(null);
        
        UniqueNameDescriptorImpl result = null;
        result = ((UniqueNameDescriptorPersister) persister).findByUniqueName(uniqueName);
        return result;
	}

	/**
	 * Finds the <code>UniqueNameDescriptor</code> object that is identified by the specified
	 * <code>ObjectID</code> in the actual Virtual Portal context.
	 * 
	 *@param oid ObjectID
	 *
	 *@return the <code>UniqueNameDescriptor</code> object or null
	 */
	public UniqueNameDescriptor findByObjectID(ObjectID oid) throws DataBackendException {
		if (oid == null)
			throw new IllegalArgumentException("ObjectID must not be null!");

        VirtualPortalIdentification.getVirtualPortalID(null);

        UniqueNameDescriptorImpl result = null;
        // The cast requires an ObjectIDImpl; any other ObjectID implementation throws
        // ClassCastException.
        result = ((UniqueNameDescriptorPersister) persister).findByObjectID((ObjectIDImpl) oid);
        return result;
	}

	public List findByPattern(String pattern) throws DataBackendException {
		// The pattern is passed on unchecked, so its syntax and null handling are up to the
		// persister.
		return ((UniqueNameDescriptorPersister) persister).findByPattern(pattern);
	}

	public List findByObjectTypeAndPattern(ObjectType resType, String pattern)
		throws DataBackendException {
		// The ObjectType must be a ResourceType, or the cast throws ClassCastException.
		return ((UniqueNameDescriptorPersister) persister).findByResourceTypeAndPattern((ResourceType) resType, pattern);
	}

	public Collection findByUniqueNameInAllVPs(String uniqueName) throws DataBackendException {
		// Unlike findByUniqueName, the name is not checked for null or empty here.
		return ((UniqueNameDescriptorPersister) persister).findByUniqueNameInAllVPs(uniqueName);
	}

	/*
	 * Creates an <code>UniqueNameDescriptor</code> object.
	 */	
	public UniqueNameDescriptor create(String aUniqueName, ObjectID aOID) {
		// The descriptor is built before the checks; its constructor already fills the VP OID from
		// the current Virtual Portal, or from the default one when no identification service is
		// registered.
		UniqueNameDescriptorImpl uniqueNameDescriptorImpl = new UniqueNameDescriptorImpl(
			(UniqueNameDescriptorPersister) persister);
		
		if (aUniqueName == null || aUniqueName.length() == 0)
			throw new IllegalArgumentException("UniqueName must not be null or emtpy String!");

		if (aOID == null)
			throw new IllegalArgumentException("ObjectID must not be null!");
		
		// getResourceType is called on aOID, so this check has to come after the null check.
		if (aOID.getResourceType().equals(ResourceType.UNSPECIFIED)  )
			throw new IllegalArgumentException("ObjectID must not be of resource type 'VIRTUAL' or 'UNSPECIFIED'!");
		
		uniqueNameDescriptorImpl.setUniqueName(aUniqueName);
		// The descriptor is returned unsaved; store or storeUniqueName must be called to persist
		// it, and a duplicate name then surfaces as DataBackendException or
		// DuplicateNameException.
		uniqueNameDescriptorImpl.setOID(aOID);
		
		return uniqueNameDescriptorImpl;
	} 

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.internal.UniqueNameDescriptorInternalHome#delete(com.ibm.portal.ObjectID)
     */
    public void delete(ObjectID oid) throws DataBackendException {
        if (oid == null)
            throw new IllegalArgumentException("ObjectID must not be null!");

        VirtualPortalIdentification.getVirtualPortalID(null);

        ((UniqueNameDescriptorPersister) persister).delete((ObjectIDImpl) oid);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.internal.UniqueNameDescriptorInternalHome#delete(java.util.Collection)
     */
    public void delete(Collection aObjectIDCol) throws DataBackendException {
        if (aObjectIDCol == null)
            throw new IllegalArgumentException("ObjectID collection must not be null!");

        // An empty collection returns at once without reaching the persister.
        if (aObjectIDCol.isEmpty())
            return;
        
        // The IDs are copied into a List, in the collection's iteration order, before being handed
        // to the persister.
        List oIDs = new ArrayList(aObjectIDCol);

        VirtualPortalIdentification.getVirtualPortalID(null);
        
        ((UniqueNameDescriptorPersister) persister).delete(oIDs);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.internal.UniqueNameDescriptorInternalHome#deleteByVP(com.ibm.portal.ObjectID)
     */
    public void deleteByVP(ObjectID vpOID) throws DataBackendException {
        if (vpOID == null)
            throw new IllegalArgumentException("Virtual Portal object ID must not be null!");
        
        // The unique names of the initial Virtual Portal (LPID 0) must not be deleted.
        try {
            // getLPIDForVirtualPortalID maps the portal ID to its LPID; for example, an ID that
            // maps to 0 throws here, while one that maps to 3 goes on to the persister.
            if ( VirtualPortalMapping.getLPIDForVirtualPortalID ( vpOID ) == 0 ) {
                throw new IllegalArgumentException ( "Initial Virtual Portal (LPID: 0) must not be deleted." );
            }    
        } catch ( VirtualPortalMappingException vpmx ) {
            // A mapping failure becomes an IllegalArgumentException carrying the ID and the
            // cause's message; the IllegalArgumentException thrown above is not caught here,
            // because it is not a VirtualPortalMappingException.
            throw new IllegalArgumentException( "An Exception occured when LPID for Virtual Portal object ID '" + vpOID + "' was looked up: " + vpmx.getMessage() );
        }
            
    
        // The Virtual Portal ID must be an ObjectIDImpl for this cast to succeed.
        persister.deleteByVP((ObjectIDImpl) vpOID);
    }
}
