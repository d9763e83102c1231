package com.ibm.wps.datastore.cp.tagging;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cp.Constants;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * This interface describes the repository for handling Tag instances with result window support.
 */
public interface TagInstanceLimitHome {
    /**
     * Retrieves a result window of all tag instances defined by the user with
     * the specified owner object identifier.
     */
    public List<TagInstance> findByOwner(ObjectID owner, int start, int size,
            TagInstanceHome.OrderColumn orderColumn, Constants.Order order)
            throws DataBackendException;

    /**
     * Retrieves a result window of all tag instances that are associated with a
     * given string pattern. The <code>searchPattern</code> refines how the
     * pattern is matched.
     */
    public List<TagInstance> findByTagName(Constants.SearchPattern searchPattern,
            String pattern, int start, int size,
            TagInstanceHome.OrderColumn orderColumn, Constants.Order order)
            throws DataBackendException;

    /**
     * Retrieves a result window of all tag instances defined on the resource
     * with the specified identifier.
     */
    public List<TagInstance> findByResourceID(ObjectID resource, int start, int size,
            TagInstanceHome.OrderColumn orderColumn, Constants.Order order) throws DataBackendException;

    /**
     * Retrieves a result window of all tag instances associated with the
     * specified resource type. The resource type is arbitrary.
     */
    public List<TagInstance> findByResourceType(String resourceType, int start, int size,
            TagInstanceHome.OrderColumn orderColumn, Constants.Order order) throws DataBackendException;

    /**
     * Retrieves a result window of all tag instances associated with the
     * specified resource and defined by the identifier of a specific owner
     * object.
     */
    public List<TagInstance> findByResourceIDAndOwner(ObjectID resource, ObjectID owner,
            int start, int size, TagInstanceHome.OrderColumn orderColumn, Constants.Order order)
            throws DataBackendException;

    /**
     * Retrieves a result window of all tag instances associated with the
     * specified resource type and defined by the identifier of a specific owner
     * object.
     */
    public List<TagInstance> findByResourceTypeAndOwner(String resourceType,
            ObjectID owner, int start, int size, TagInstanceHome.OrderColumn orderColumn, Constants.Order order)
            throws DataBackendException;

    /**
     * Returns a result window of all Users that made pattern matching
     * TagInstances. It supports the same SearchPattern types as the ones used
     * by the <code>findByTagName</code> method.
     */
    public List<ObjectID> getUsersByTagName(Constants.SearchPattern searchPattern,
            String tagPattern, int start, int size, TagInstanceHome.OrderColumn orderColumn, Constants.Order order)
            throws DataBackendException;

    /**
     * Returns a result window of all Users that defined matching TagInstances
     * in the specified resource. It supports the same SearchPattern types as the
     * ones used by the <code>findByTagName</code> method.
     */
    public List<ObjectID> getUsersByResourceIDAndTagName(ObjectID resource,
            Constants.SearchPattern searchPattern, String tagPattern, int start, int size,
            TagInstanceHome.OrderColumn orderColumn, Constants.Order order) throws DataBackendException;

    /**
     * Will return a list of User OIDs, given a certain resource type and tag
     * name pattern. This method is just a more generic variant of
     * <code>getUsersByResourceIDAndTagName</code>.
     * 
     * @see #getUsersByResourceIDAndTagName
     */
    public List<ObjectID> getUsersByResourceTypeAndTagName(String resourceType,
            Constants.SearchPattern searchPattern, String tagPattern, int start,
            int size, TagInstanceHome.OrderColumn orderColumn, Constants.Order order) throws DataBackendException;

    /**
     * Returns a result window of Tag Spaces.
     */
    public List<TagSpace> findTagSpaces(int start, int size, TagInstanceHome.OrderColumn orderColumn, Constants.Order order)
            throws DataBackendException;

    /**
     * Returns a result window of Tag Spaces referring to a particular resource
     * type.
     */
    public List<TagSpace> findTagSpacesByResourceType(String resourceType,
            int start, int size, TagInstanceHome.OrderColumn orderColumn, Constants.Order order)
            throws DataBackendException;

    /**
     * Returns a result window with all the tag spaces referring to the
     * specified resource types. The resource types are specified as a
     * collection of <code>String</code>s. Each string corresponds to a
     * specific resource type.
     */
    public List<TagSpace> findTagSpacesByResourceTypes(Collection<String> resourceTypes, int start,
            int size, TagInstanceHome.OrderColumn orderColumn, Constants.Order order) throws DataBackendException;

    /**
     * Retrieves all the tag spaces for the given resources and return them as a
     * mapping from resource OID to a result window of tag spaces that refer to
     * that resource.
     */
    public Map<ObjectID, List<TagSpace>> findDedicatedTagSpacesByResourceIDs(
            Collection<ObjectID> resourceOIDs, int start, int size) throws DataBackendException;
}
