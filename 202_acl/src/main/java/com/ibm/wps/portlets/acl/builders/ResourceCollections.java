package com.ibm.wps.portlets.acl.builders;

import com.ibm.wps.datastore.pco.PCOResourceCollection;
import com.ibm.wps.portlets.acl.AclHelper;
import com.ibm.wps.portlets.acl.AclPortletException;
import com.ibm.wps.portlets.acl.AclResourceImpl;
import com.ibm.wps.portlets.acl.ResourceList;
import com.ibm.wps.portlets.acl.ResourceListBuilder;
import com.ibm.wps.services.authorization.ObjectType;
import com.ibm.wps.services.authorization.Permission;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Builds a ResourceList of all the ResourceCollections.
 * ResourceCollections that the user does not have authority to delegate are filtered out.
 */
public  class ResourceCollections
    extends ResourceListBuilder
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., " +
        "(C) Copyright Example Corp. - All Rights reserved.";

	/**
	 * Test to see if the given PCOResourceCollection should be included in
	 * the collection.
	 */
	private boolean	include( PCOResourceCollection resourceCollection )
	{
    	// With no filter, every collection is included.
    	if ( filter == null )
      		return true;
      			
		// 1 = name filter, 2 = modification date filter
		if( filter.getType() == 1 )
        {
            // Case-insensitive substring match on the collection name.
            return resourceCollection.getName().toLowerCase().indexOf( ((String)filter.getData()).toLowerCase() ) >= 0;
        }
        else if( filter.getType() == 2 )
        {
            // Keeps collections modified at or after the filter date.
            return resourceCollection.getLastModified().compareTo( (Date)filter.getData() ) >= 0;
        }

        // Any other filter type excludes every collection. Pages and Portlets instead leave the
        // list unfiltered in that case.
        return false;
	}

    /**
     * Builds a collection of AclResources for all resource collections.
     * User filtering applied if necessary
     *
     * @exception    AclPortletException    Thrown on errors accessing deployed instances
     */
    public ResourceList  buildResourceList()
        throws AclPortletException
    {
        PCOResourceCollection[] resourceCollections;
        
        try
        {
            resourceCollections = PCOResourceCollection.findAll();
        }
        catch( DataBackendException e )
        {
            // Unlike the other builders, the backend message is passed along with the key.
            throw new AclPortletException( "ErrorAccessInstance", e.getMessage() );
        }
            
        HashMap     rcMap   = new HashMap();

        for( int i = 0; i < resourceCollections.length; i++ )
        {
        	if ( include( resourceCollections[ i ] ) )
        	{
	            rcMap.put( resourceCollections[ i ].getObjectID(), resourceCollections[ i ] );
    	    }
        }
        
        // Removing keys from the key set view also drops the collections from rcMap.values().
        AclHelper.filterCollection( rcMap.keySet(), user, Permission.DELEGATE, ObjectType.RESOURCE_COLLECTION );

        Iterator    iterator;
        ResourceList    resources = new ResourceList();
        
        for( iterator = rcMap.values().iterator(); iterator.hasNext(); )
        {
            PCOResourceCollection   coll = (PCOResourceCollection)iterator.next();
            
            resources.add( AclResourceImpl.createUsing( coll, request, context ) );
        }

        resources.sort();
        return resources;
    }
}
