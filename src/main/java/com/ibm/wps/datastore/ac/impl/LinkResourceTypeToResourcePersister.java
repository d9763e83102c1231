package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.Condition;
import com.ibm.wps.datastore.impl.Conditions;
import com.ibm.wps.datastore.impl.DataStoreMapping;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.datastore.impl.ResourcePersister;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Persists ResourceType / protected resource links in table LNK_RES_TYPE_RES, keyed by resource
 * type ID and protected resource ID.
 */
public class LinkResourceTypeToResourcePersister extends ResourcePersister
{
    /** -- singleton -- */
    private static LinkResourceTypeToResourcePersister persister = null;

    /**
     * Create the singleton instance.
     */
    private LinkResourceTypeToResourcePersister()
    {
        super( new Mapping() );
        // The mapping is created inside the super call, before this instance exists, so the back
        // reference is set afterwards.
        theMapping.setPersister( this );
    }
	
	
	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static LinkResourceTypeToResourcePersister getPersister()
	{
	    if ( persister == null )
	        persister = new LinkResourceTypeToResourcePersister();
	    
	    return persister;
	}

    public List findAll() throws DataBackendException
	{
		return findAllInternal();
	}
	
        /**
         * Find a LinkResourceTypeToResource object with specified keys.
         * @param resourceID key of Resource for lookup
         * @param resourceTypeID key of ResourceType for lookup
         * @throws DataBackendException
         */
        public LinkResourceTypeToResourceImpl find( ObjectIDImpl resourceID, ObjectIDImpl resourceTypeID ) throws DataBackendException
        {
        	// Both key columns are bound, so this selects the row for exactly this pair. This
        	// method takes the resource first; delete() takes the resource type first.
        	Condition condition = Conditions.
        	    twoForeignOIDCondition ( "RES_TYPE_OID", //column where the fetched resourceTypeID is bound
        	    resourceTypeID, //oid of the resourceType to be found
        	    "PROT_RES_OID",//column where the fetched resourceID is bound
        	    resourceID );
        
	        return (LinkResourceTypeToResourceImpl) findSingleObject( condition );
        }
	
	
	/**
	 * Find all ResourceType IDs for a Resource.<br>
	 * 
	 * @param resourceID Object ID of Resource for look-up
	 * @return list of LinkResourceTypeToResource for Resource
	 * @throws DataBackendException
	 */
	public List findByResourceID( ObjectIDImpl resourceID) throws DataBackendException
	{
		// PROT_RES_OID holds the resource ID. The result has one link for each resource type
		// attached to the resource.
		return findInternal( Conditions.foreignOIDCondition( "PROT_RES_OID", resourceID ) );
	}
	
	
	/**
	 * Find all Resources  linked to specified ResourceType.<br>
	 * 
	 * @param resourceTypeID Object ID of ResourceType for look-up
	 * @return list of LinkResourceTypeToResource
	 * @throws DataBackendException
	 */
	public List findByResourceTypeID( ObjectIDImpl resourceTypeID ) throws DataBackendException
	{
		return findInternal( Conditions.foreignOIDCondition( "RES_TYPE_OID", resourceTypeID ) );
	}
	
	
	/**
	 * Deletes all entries for specified Resource.
	 * 
	 * @param resourceID ObjectID of Resource
	 * @throws DataBackendException
	 */
	public void deleteByResourceID( ObjectIDImpl resourceID) throws DataBackendException
	{
		deleteInternal( Conditions.foreignOIDCondition( "PROT_RES_OID", resourceID ) );
	}


	/**
	 * Deletes all entries for specified ResourceType.
	 * 
	 * @param resourceTypeID ObjectID of ResourceType
	 * @throws DataBackendException
	 */
	public void deleteByResourceTypeID( ObjectIDImpl resourceTypeID ) throws DataBackendException
	{
		deleteInternal( Conditions.foreignOIDCondition( "RES_TYPE_OID", resourceTypeID ) );
	}


	/**
	 * Delete specified ResourceType / Resource link.
	 * 
	 * @param resourceTypeID ObjectID of ResourceType
	 * @param resourceID ObjectID of Resource
	 * @throws DataBackendException
	 */
	public void delete(ObjectIDImpl resourceTypeID, ObjectIDImpl resourceID ) throws DataBackendException
	{
		// This is the same two-column condition as in find(), with the resource type as the first
		// parameter.
		Condition condition = Conditions.
			twoForeignOIDCondition ( "RES_TYPE_OID", //column where the fetched resourceTypeID is bound
			resourceTypeID, //oid of the resourceType to be deleted
			"PROT_RES_OID",//column where the fetched resourceID is bound
			resourceID );
        
		deleteInternal( condition );
	}	

    
	/**
     * Mapping of {@link LinkResourceTypeToResourceImpl} persistent state to datastore state.
     * */
    private static final class Mapping extends DataStoreMapping
    {
    /** Create mapping for lookup table. */
        Mapping()
        {
            // The column order must match putValues and getValues: RES_TYPE_OID first, then
            // PROT_RES_OID.
            super( 1,
            null,
            "LNK_RES_TYPE_RES",
            new String[] {"RES_TYPE_OID","PROT_RES_OID"},
            null ); 
        }
        
        public ResourceImpl getResourceImpl()
        {
            // Reads the outer static field, so getPersister must have stored the instance before
            // any row is turned into an object.
            return new LinkResourceTypeToResourceImpl( (LinkResourceTypeToResourcePersister) persister );
        }
        
        protected void putValues( ResourceImpl resourceImpl, PreparedStatement stmt, int offset ) throws SQLException
        {
            LinkResourceTypeToResourceImpl linkResourceToResourceTypeImpl = (LinkResourceTypeToResourceImpl) resourceImpl;
            
            // The offset is advanced after each write. The resource type goes to offset and the
            // resource to offset + 1.
            writeObjectID( stmt, offset++, (ObjectIDImpl) linkResourceToResourceTypeImpl.getResourceTypeID());
            writeObjectID( stmt, offset++, (ObjectIDImpl) linkResourceToResourceTypeImpl.getResourceID());
        }

        protected void getValues( ResourceImpl resourceImpl, ResultSet resultSet, int offset ) throws SQLException
        {
            LinkResourceTypeToResourceImpl linkResourceToResourceTypeImpl = (LinkResourceTypeToResourceImpl) resourceImpl;
            linkResourceToResourceTypeImpl. setResourceTypeID( readObjectID( resultSet, offset++, ResourceType.RESOURCE_TYPE));
            // The resource ID is read back tagged as PROTECTED_RESOURCE_INFO, even though
            // setResourceID accepts any ObjectID.
            linkResourceToResourceTypeImpl. setResourceID( readObjectID( resultSet, offset++, ResourceType.PROTECTED_RESOURCE_INFO));
        }

        public com.ibm.portal.ResourceType getResourceType()
        {
            // Link rows report UNSPECIFIED rather than a resource type of their own.
            return ResourceType.UNSPECIFIED;
        }
     }
}
