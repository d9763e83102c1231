package com.ibm.wps.datastore.cp.tagging;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cp.Constants;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This interface describes the repository for handling Tag instances.
 */

public interface TagInstanceHome extends ResourceHome<TagInstance>{
    /**
     * Sort keys accepted by every finder in this interface, including the tag space finders, and
     * paired with a Constants.Order that sets the direction. TagInstanceLimitHome refers to this
     * type as TagInstanceHome.OrderColumn for its result-window variants, so moving, renaming or
     * removing a constant changes the contract of both homes at once.
     */
    enum OrderColumn {
		/**
		 * RESOURCE_OID, OWNER_ID and TAG_NAME match the values returned by getResourceID(),
		 * getOwnerID() and getName() on TagInstance, and OID is the identifier of the tag instance
		 * itself. A constant added here becomes a legal argument to every finder in both homes, so
		 * each implementation must then support sorting on it.
		 */
		OID, RESOURCE_OID, CREATED, MODIFIED, OWNER_ID, TAG_NAME;
    }

    /**
     * Returns a tag instance for the specified owner, resource and name.
     */
    public TagInstance create(ObjectID owner, ObjectID resource, String name);

    /**
     * Returns a tag instance for the specified owner, resource, name and locale.
     */
    public TagInstance create(ObjectID owner, ObjectID resource, String name,
            Locale locale);

    /**
     * Retrieves all tag instances defined by the user with the specified owner
     * object identifier.
     */
    public List<TagInstance> findByOwner(ObjectID owner,
            OrderColumn orderColumn, Constants.Order order) throws DataBackendException;

    /**
     * Retrieves all tag instances that are associated with a given string
     * pattern. The <code>searchPattern</code> refines how the pattern is
     * matched.
     */
    public List<TagInstance> findByTagName(Constants.SearchPattern searchPattern,
            String pattern, OrderColumn orderColumn, Constants.Order order)
            throws DataBackendException;

    /**
     * Retrieves all tag instances defined on the resource with the specified
     * identifier.
     */
    public List<TagInstance> findByResourceID(ObjectID resource,
            OrderColumn orderColumn, Constants.Order order) throws DataBackendException;

    /**
     * Retrieves all tag instances associated with the specified resource type.
     * The resource type is arbitrary.
     */
    public List<TagInstance> findByResourceType(String resourceType,
            OrderColumn orderColumn, Constants.Order order) throws DataBackendException;

    /**
     * Retrieves all tag instances associated with the specified identifier of
     * the resource and defined by the identifier of a specific owner object.
     */
    public List<TagInstance> findByResourceIDAndOwner(ObjectID resource,
            ObjectID owner, OrderColumn orderColumn, Constants.Order order)
            throws DataBackendException;

    /**
     * Retrieves all tag instances associated with the specified resource type
     * and defined by the identifier of a specific owner object. The resource
     * type is arbitrary.
     */
    public List<TagInstance> findByResourceTypeAndOwner(String resourceType,
            ObjectID owner, OrderColumn orderColumn, Constants.Order order)
            throws DataBackendException;

    /**
     * Retrieves all TagInstances of given type logically belonging to the
     * Shared Service Provider whose identifier is specified.
     */
    public List<TagInstance> findByTypeAndSSP(String resourceType, String sspID)
            throws DataBackendException;

    /**
     * Retrieves all TagInstances of a given ResourceType + PortalResource
     */
    public List<TagInstance> findByTypeAndPortalResourceOID(String resourceType,
            ObjectID portalResourceOID) throws DataBackendException;

    /**
     * Returns all Users that made pattern matching TagInstances. It supports
     * the same SearchPattern types as the ones used by the
     * <code>findByTagName</code> method.
     */
    public List<ObjectID> getUsersByTagName(Constants.SearchPattern searchPattern,
            String tagPattern, OrderColumn orderColumn, Constants.Order order)
            throws DataBackendException;

    /**
     * Returns all Users that defined matching TagInstances in the specified
     * resource. It supports the same SearchPattern types as the ones used by the
     * <code>findByTagName</code> method.
     */
    public List<ObjectID> getUsersByResourceIDAndTagName(ObjectID resource,
            Constants.SearchPattern searchPattern, String tagPattern,
            OrderColumn orderColumn, Constants.Order order) throws DataBackendException;

    /**
     * Returns all Users that defined matching TagInstances in resources whose
     * type is the specified one. It supports the same SearchPattern types as the
     * ones used by the <code>findByTagName</code> method.
     */
    public List<ObjectID> getUsersByResourceTypeAndTagName(String resourceType,
            Constants.SearchPattern searchPattern, String tagPattern,
            OrderColumn orderColumn, Constants.Order order) throws DataBackendException;

    /**
     * Retrieves a collection of Tag Spaces.
     */
    public List<TagSpace> findTagSpaces(OrderColumn orderColumn, Constants.Order order)
            throws DataBackendException;

    /**
     * Retrieves a collection of Tag Spaces referring to a particular resource
     * type.
     */
    public List<TagSpace> findTagSpacesByResourceType(String resourceType,
            OrderColumn orderColumn, Constants.Order order) throws DataBackendException;

    /**
     * Retrieves all the tag spaces referring to the specified resource types.
     * 
     * @param resourceTypes
     *            Collection<String>
     * @param orderColumn
     *            OrderColumn
     * @param order
     *            Constants.Order
     * @return List < TagSpace >
     * @throws DataBackendException
     */
    public List<TagSpace> findTagSpacesByResourceTypes(
            Collection<String> resourceTypes, OrderColumn orderColumn,
            Constants.Order order) throws DataBackendException;

    /**
     * Retrieves all the tag spaces for the given resources. Results are
     * returned in a mapping from resource OID to a list of tag spaces that
     * refer to that resource.
     * 
     * @param resourceOIDs
     *            Collection<ObjectID>
     * @return Map<ObjectID, List<TagSpace>>
     * @throws DataBackendException
     */
    public Map<ObjectID, List<TagSpace>> findDedicatedTagSpacesByResourceIDs(
            Collection<ObjectID> resourceOIDs) throws DataBackendException;
}
