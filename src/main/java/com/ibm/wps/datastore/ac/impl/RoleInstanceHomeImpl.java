/*
 * Creates and looks up role instances by forwarding each query to the RoleInstancePersister,
 * casting portal object IDs to the datastore ID type that persister takes. Most collection-based
 * finders return EMPTY_LIST without a query when their input is null or empty. Two helpers first
 * turn user-to-role links or protected resource objects into ID lists and then delegate.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.internal.RoleInstanceInternalHome;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class RoleInstanceHomeImpl extends ResourceHomeImpl<RoleInstance>
	implements RoleInstanceInternalHome
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	public RoleInstanceHomeImpl(DomainDataStore dataStore)
	{
	    // The persister comes from RoleInstancePersister.getPersister, and the casts in the
	    // methods below rely on it being that type.
	    this.persister = RoleInstancePersister.getPersister();
	}
	
	public RoleInstance create(ProtectedResource protectedResource, ActionSetDescriptor actionSet)
	{
		// Builds a new role instance for the pair; the resource's object ID must be an
		// ObjectIDImpl for the cast to succeed.
		return new RoleInstanceImpl((RoleInstancePersister)persister,
				((ObjectIDImpl) protectedResource.getObjectID()), actionSet.getObjectID());
	}	
	
	public RoleInstance create(ObjectID resourceOID, ObjectID actionSetOID)
	{
		// Both IDs must be ObjectIDImpl instances, or the casts throw ClassCastException.
		return new RoleInstanceImpl((RoleInstancePersister)persister, 
				((ObjectIDImpl) resourceOID), ((ObjectIDImpl) actionSetOID));
	}
	
	public RoleInstance find(ObjectID protectedResourceOID, ObjectID actionSetOID)
		throws DataBackendException
	{
	    
		return ((RoleInstancePersister)persister).find(
		    (ObjectIDImpl) protectedResourceOID , 
			(ObjectIDImpl) actionSetOID
		);
	}
	
	public RoleInstance findByUniqueName(String name)
		throws DataBackendException
	{
		return ((RoleInstancePersister)persister).findByUniqueName(name); 
	}

	public List findByLinkUserToRole (Collection links)
		throws DataBackendException
	{
		// Every element must be a LinkUserToRoleImpl. The role ID of each link is collected and
		// all roles are loaded in one find, with no shortcut for empty input.
		List oIDs = new ArrayList(links.size());
		Iterator iterator = links.iterator();
		
		for (int i = 0; i < links.size(); i++)
		{
			oIDs.add(((LinkUserToRoleImpl)iterator.next()).getRoleID());
		}
		return persister.find(oIDs);
	}

	public List findByOIDsAndResourceTypes(Collection oIDs, Collection resourceTypes)
		throws DataBackendException
    {
		// If either collection is null or empty, the shared EMPTY_LIST comes back and no query
		// runs.
		if (resourceTypes == null || resourceTypes.isEmpty() || oIDs == null || oIDs.isEmpty())
        {
			return EMPTY_LIST;
        }
		else
		{
			return ((RoleInstancePersister)persister).findByOIDsAndResourceTypes(oIDs, resourceTypes); 
		}
    }


    public List findByPrincipalOIDAndResourceTypes(ObjectID principalOID, Collection resourceTypes)
        throws DataBackendException
    {
        // Passes straight through with no null or empty check on its arguments.
        return ((RoleInstancePersister)persister).findByPrincipalOIDAndResourceTypes(principalOID, resourceTypes);
    }

    public List findByResourceTypes(Collection resourceTypes)
        throws DataBackendException
    {
		if (resourceTypes == null || resourceTypes.isEmpty())
        {
			return EMPTY_LIST;
        }
		else
		{
			return ((RoleInstancePersister)persister).findByResourceTypes(resourceTypes); 
		}
    }

    
    public List findByProtectedResources(Collection protectedResources)
		throws DataBackendException
    {	
        if (protectedResources == null || protectedResources.isEmpty())
        {
			return EMPTY_LIST;	        	
        }
        else
        {
            // Each element must be a ProtectedResourceImpl. Its object ID is collected, and the
            // list goes through findByProtectedResourceOIDs, which repeats the empty check.
            List ids = new ArrayList(protectedResources.size());
            
    		Iterator iterator = protectedResources.iterator();
    		        
    		for (int i = 0; i < protectedResources.size(); i++)
    		{
    			ids.add(((ProtectedResourceImpl)iterator.next()).getObjectID());
    		}

    		return findByProtectedResourceOIDs(ids);
        }	    
    }

    public List findByProtectedResourceOIDs(Collection oids)
        throws DataBackendException
    {
		if (oids == null || oids.isEmpty())
        {
			return EMPTY_LIST;
        }
		else
		{
			return ((RoleInstancePersister)persister).findByProtectedResourceOIDs(oids); 
		}
    }


    public List findByProtectedResourceOIDsPrincipalOID(
        Collection oids,
        ObjectID principalOID)
		throws DataBackendException
    {
		if (oids == null || oids.isEmpty())
        {
			return EMPTY_LIST;
        }
		else
		{
			return ((RoleInstancePersister)persister).findByProtectedResourceOIDsPrincipalOID(oids, principalOID); 
		}
    }

    public int countRoles(Collection resourceTypes, ObjectID principalID)
		throws DataBackendException
    {
		// Only null is rejected; an empty resource type collection is still sent to the
		// persister's count.
		if (resourceTypes == null || principalID == null)
        {
			throw new IllegalArgumentException("resourceTypes and principalID must not be null. "+resourceTypes+", "+principalID);
        }
		else
		{
			return ((RoleInstancePersister)persister).countRoles(resourceTypes, principalID); 
		}
    }

}
