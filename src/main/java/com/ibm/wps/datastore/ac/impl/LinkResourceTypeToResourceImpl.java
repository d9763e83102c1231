/*
 * Holds one link between a protected resource ID and a resource type ID, kept as a row of
 * LNK_RES_TYPE_RES. The persister's mapping fills both fields through the setters when reading
 * rows and reads them through the getters when writing, while the home's create sets them for new
 * links. Deleting hands the type ID first and the resource ID second to the persister, matching
 * its delete signature.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkResourceTypeToResource;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class LinkResourceTypeToResourceImpl extends ResourceImpl implements LinkResourceTypeToResource
{
    /**
     * Filled from the PROT_RES_OID column when the mapping reads a row.
     */
    private ObjectID protResOID = null;
    private ObjectID resTypeOID = null;
    
    /* package protected object creation */
    LinkResourceTypeToResourceImpl( LinkResourceTypeToResourcePersister persister )
    {
        super( persister );
    }
    
    public ObjectID getResourceID()
    {
    	return protResOID;
    }
    
    /**
     * The name of the linked protected resource, read through its persister.
     */
    public String getResourceName()
    {
        try
        {
            // Looks the resource up on every call, so the name reflects the store at call time and
            // is not cached here.
            ProtectedResourceImpl resource = (ProtectedResourceImpl) ProtectedResourcePersister.getPersister().find((ObjectIDImpl) protResOID);
            return resource == null ? null : resource.getName();
        }
        catch (DataBackendException e)
        {
            // The checked backend failure is rethrown unchecked, with the original as its cause.
            throw new IllegalStateException(e);
        }
    }

    public ObjectID getResourceTypeID()
    {
    	return resTypeOID;
    }
    
    public void setResourceID( ObjectID resourceID )
    {
    	protResOID = resourceID;
    }
    
    public void setResourceTypeID( ObjectID resourceTypeID )
    {
    	resTypeOID = resourceTypeID;
    }
    
    /**
     * Two links are equal if both their resource IDs and their resource type IDs are equal.
     */
    public boolean equals( Object obj )
    {
        if ( !(obj instanceof LinkResourceTypeToResourceImpl) )
           return false;
        
        LinkResourceTypeToResourceImpl other = (LinkResourceTypeToResourceImpl) obj;
        
        // Only the two IDs are compared, so links loaded separately for the same pair count as
        // equal.
        return equal( protResOID, other.protResOID ) && equal( resTypeOID, other.resTypeOID );
    }
    
	/**
	 * Deletes this LinkResourceTypeToResource <br>
	 * 
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	public void delete() throws DataBackendException, ConcurrentModificationException
	{
		((LinkResourceTypeToResourcePersister) persister).delete((ObjectIDImpl)resTypeOID, (ObjectIDImpl)protResOID);
	}   
}
