package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkResourceTypeToResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * One inheritance link, from a resource type to a resource type it also inherits from. Both fields
 * stay null until set.
 */
public class LinkResourceTypeToResourceTypeImpl extends ResourceImpl implements LinkResourceTypeToResourceType
{
    private ObjectID inheritsFromOid = null;
    private ObjectID resTypeOID = null;
    
    /* package protected object creation */
    LinkResourceTypeToResourceTypeImpl( LinkResourceTypeToResourceTypePersister persister )
    {
        super( persister );
    }
    
    /** @return ObjectID of ResourceType to be included in list of
     * internally referenced ResourceTypes
     */
    public ObjectID getInheritsFromResourceTypeID()
    {
    	return inheritsFromOid;
    }
    
    /** @return ObjectID of ResourceType
     */
    public ObjectID getResourceTypeID()
    {
    	return resTypeOID;
    }
    
    /**
     * Accepts any ObjectID, but delete() casts both stored IDs to ObjectIDImpl, so any other
     * implementation fails there.
     */
    public void setInheritsFromResourceTypeID( ObjectID inheritsFromOid )
    {
    	this.inheritsFromOid = inheritsFromOid;
    }
    
    public void setResourceTypeID( ObjectID resTypeOID )
    {
    	this.resTypeOID = resTypeOID;
    }
    
	/**
	 * Deletes this LinkResourceTypeToResourceType <br>
	 * 
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	public void delete() throws DataBackendException, ConcurrentModificationException
	{
		((LinkResourceTypeToResourceTypePersister) persister).delete((ObjectIDImpl)resTypeOID, (ObjectIDImpl)inheritsFromOid);
	}    
	
    /**
     * Two links are equal if both their inherits-from resource type IDs and their resource type IDs are equal.
     */
    public boolean equals( Object obj )
    {
        // Only instances of this class can be equal. A null argument also returns false here.
        if ( !(obj instanceof LinkResourceTypeToResourceTypeImpl) )
           return false;
        
        LinkResourceTypeToResourceTypeImpl other = (LinkResourceTypeToResourceTypeImpl) obj;
        
        // The fields are compared separately, so direction matters. A inheriting from B is not
        // equal to B inheriting from A.
        return equal( inheritsFromOid, other.inheritsFromOid) && 
               equal( resTypeOID, other.resTypeOID );
    }       
}
