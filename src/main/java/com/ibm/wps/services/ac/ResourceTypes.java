package com.ibm.wps.services.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.ResourceTypeNotFoundException;

import java.util.Collection;

/**
 * <p>A Resource Type represents a group of resources of the same kind.
 * For this group of resources, Actions are defined and used to compose ActionSets,
 * which define the permissions on the resources of a given resource type.</p>
 * <p>This interface provides access to resource type related metadata and services</p>
 * 
 */
public interface ResourceTypes {

    /**
     * Resolve a Resource Type by its name
     * 
     * @param name
     *            The resource type name
     * 
     * @return The Resource Type
     * 
     * @throws ResourceTypeNotFoundException
     * @throws AuthorizationDataException
     */
    public ResourceType getResourceTypeFromName (String name)
	    throws ResourceTypeNotFoundException,
	    AuthorizationDataException;

    /**
     * Resolve Resource Type by its OID
     * 
     * @param oid
     *            The resource type OID
     * 
     * @return The Resource Type
     * 
     * @throws ResourceTypeNotFoundException
     * @throws AuthorizationDataException
     */
    public ResourceType getResourceTypeFromOID (ObjectID oid)
	    throws ResourceTypeNotFoundException,
	    AuthorizationDataException;

    /**
     * Get Resource Types that have name starting with the given prefix
     * 
     * @param prefix
     * @throws AuthorizationDataException
     */
    public Collection<ObjectType> getResourceTypesFromNamePrefix (String prefix)
	    throws AuthorizationDataException;

    /**
     * Indicates whether the given resource type is nestable.
     * 
     * @param type
     * @throws AuthorizationDataException
     */
    public boolean isNestableResourceType (ObjectType type)
	    throws AuthorizationDataException;

    /**
     * Indicates whether this resource type is a "leaf" resource type.
     * 
     * @param type
     * @throws AuthorizationDataException
     */
    public boolean isLeafResourceType (ObjectType type)
	    throws AuthorizationDataException;

    /**
     * Returns the action sets which are applicable for resources of the
     * given resource type.
     * 
     * @param objType
     *            resource type used to look up the applicable
     *            {@link ActionSet}s.
     * 
     * @return Collection of {@link ActionSet}s
     * 
     * @throws AuthorizationDataException
     */
    public Collection<ActionSet> getApplicableActionSets (ObjectType objType)
	    throws AuthorizationDataException;

    /**
     * Returns a collection of all actively protected resource types.
     * 
     * @return java.util.Collection Collection of ObjectTypes
     * @throws AuthorizationDataException
     */
    public Collection<ObjectType> getAllActiveProtectedResourceTypes ()
	    throws AuthorizationDataException;

}
