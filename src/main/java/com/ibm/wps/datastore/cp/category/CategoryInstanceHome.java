package com.ibm.wps.datastore.cp.category;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * <p>
 * This interface represents the home of a Category instance.
 * </p>
 */
public interface CategoryInstanceHome extends ResourceHome<CategoryInstance>
{
    /**
     * <p>
     * Creates a new instance.
     * </p>
     * 
     * @param categoryName The name of the category. Cannot be null.
     * @param resourceID The ObjectID of the portal resource that should be
     *                   associated with this instance. Must be of the right portal resource implementation
     *                   according to Portal. Cannot be null.
     * 
     * @return The new created instance.
     */
    CategoryInstance create(String categoryName, ObjectID resourceID);

    
    /**
     * <p>
     * Finds all instances with the same category name.
     * </p>
     * 
     * @param categoryName The name of the category. Cannot be null.
     * 
     * @return List of {@link CategoryInstance}s with the given category name.
     * 
     * @throws DataBackendException Thrown in case query fails.
     */
    List<CategoryInstance> findByCategoryName(String categoryName) throws DataBackendException;


    /**
     * <p>
     * Finds all ObjectIDs of resources that have the same category name. This
     * returns a list of ObjectIDs instead all categories.
     * </p>
     * 
     * @param categoryName The name of the category. Cannot be null.
     * 
     * @return List of ObjectIDs of the resources with the given category name.
     * 
     * @throws DataBackendException Thrown in case query fails.
     */
    List<ObjectID> findResourceIDsByCategoryName(String categoryName) throws DataBackendException;


    /**
     * <p>
     * Finds all CategoryInstances that belong to the given resource (Instance).
     * </p>
     * 
     * @param resourceID ObjectID of the portal resource that represents the
     *                   resource which the category instance is associated with. Cannot be null.
     * 
     * @return List of CategoryInstances that belong to the given resource
     *         (Instance).
     * 
     * @throws DataBackendException Thrown in case query fails.
     */
    List<CategoryInstance> findByResourceID(ObjectID resourceID) throws DataBackendException;


    /**
     * <p>
     * Finds the CategoryInstance that matches the given resource (instance) and
     * categoryName.
     * </p>
     * 
     * @param resourceID ObjectID of the portal resource that represents the
     *                   resource which the category instance is associated with. Cannot be null.
     * @param categoryName The name of the category. Cannot be null.
     * 
     * @return The instance that matches the given resource (instance) and
     *         categoryName. Null is returned if the search yields no result.
     * 
     * @throws DataBackendException Thrown in case query fails.
     */
    CategoryInstance findByResourceIDAndCategoryName(ObjectID resourceID, String categoryName) throws DataBackendException;


    /**
     * <p>
     * Finds all distinct category names that belongs to a resource (Instance).
     * </p>
     * 
     * @param resourceID ObjectID of the portal resource that represents the
     *                   resource which the category instance is associated with. Cannot be null.
     * 
     * @return List if distinct category Names that belongs to a resource
     *         (Instance).
     * 
     * @throws DataBackendException Thrown in case query fails.
     */
    List<String> findDistinctCategoryNamesByResourceID(ObjectID resourceID) throws DataBackendException;


    /**
     * <p>
     * Finds all CategoryInstances that has one of the given category names.
     * </p>
     * 
     * @param categoryNames List of category names for which the instances
     *                      should be found. Cannot be null. The list must contain at least one entry.
     * 
     * @return List of CategoryInstances that has one of the given category
     *         names
     * 
     * @throws DataBackendException Thrown in case query fails.
     */
    List<CategoryInstance> findByCategoryNames(Collection<String> categoryNames) throws DataBackendException;


    /**
     * <p>
     * Finds all ObjectIDs of resource from CategoryInstances that has one of the given category names. This is the
     * equivalent of the OR search.
     * </p>
     * 
     * @param categoryNames List of category names for resource find by. Cannot
     *                      be null. The list must contain at least one entry.
     * 
     * @return List of ObjectIDs of the resources that have one of the given category
     *         names
     * 
     * @throws DataBackendException Thrown in case query fails.
     */
    List<ObjectID> findResourceIDsByCategoryNamesOR(Collection<String> categoryNames) throws DataBackendException;
 
    
    /**
     * <p>
     * Finds all ObjectIDs of resource that has all of the given category names. This is the
     * equivalent of the AND search.
     * </p>
     * 
     * @param categoryNames List of category names for resource find by. Cannot
     *                      be null. The list must contain at least one entry.
     * 
     * @return List of ObjectIDs of the resources that have all of the given category
     *         names
     * 
     * @throws DataBackendException Thrown in case query fails.
     */
    List<ObjectID> findResourceIDsByCategoryNamesAND(Collection<String> categoryNames) throws DataBackendException;
    
    
    /**
     * <p>
     * Finds all CategoryInstances that belong to any of the given resources
     * (Instances).
     * </p>
     * 
     * @param resourceIDs List of ObjectIDs pointing to the portal resources that
     *                    represents the resource which the category instances are associated
     *                    with. Cannot be null. The list
     *                    must contain at least one entry.
     * 
     * @return List of CategoryInstances that belong to any of the given
     *         resources (Instances).
     * 
     * @throws DataBackendException Thrown in case query fails.
     */
    List<CategoryInstance> findByResourceIDs(Collection<ObjectID> resourceIDs) throws DataBackendException;


    /**
     * <p>
     * Finds distinct category names that belong to any of the given resource (Instances).
     * </p>
     * 
     * @param resourceIDs List of ObjectIDs pointing to the portal resources that
     *                  represents the resource which the category instances are associated
     *                  with. Cannot be null. The list
     *                  must contain at least one entry.
     * 
     * @return List if distinct category Names that belongs to any of the given resources
     *         (Instances).
     * 
     * @throws DataBackendException Thrown in case query fails.
     */
    List<String> findDistinctCategoryNamesByResourceIDs(Collection<ObjectID> resourceIDs) throws DataBackendException;
    
    
    /**
     * <p>
     * Finds all ObjectIDs of resources that have not the same category name. This returns a list of
     * ObjectIDs instead all categories.
     * </p>
     * 
     * @param categoryName The name of the category. Cannot be null.
     * 
     * @return List of ObjectIDs of the resources without the given category name.
     * 
     * @throws DataBackendException Thrown in case query fails.
     */
    List<ObjectID> findResourceIDsNotInCategoryName(String categoryName) throws DataBackendException;


    /**
     * <p>
     * Finds all ObjectIDs of resources that have not the same category names. That is the
     * equivalent of the OR search.
     * </p>
     * 
     * @param categoryName The names of the categories. Cannot be null.
     * 
     * @return List of ObjectIDs of the resources not matching the given category names.
     * 
     * @throws DataBackendException Thrown in case query fails.
     */
    List<ObjectID> findResourceIDsNotInCategoryNamesOR(Collection<String> categoryName) throws DataBackendException;


    /**
     * <p>
     * Finds all ObjectIDs of resources that have not each of the given category names. That is the
     * equivalent of the AND search.
     * </p>
     * 
     * @param categoryName The names of the categories. Cannot be null.
     * 
     * @return List of ObjectIDs of the resources not matching the given category names.
     * 
     * @throws DataBackendException Thrown in case query fails.
     */
    List<ObjectID> findResourceIDsNotInCategoryNamesAND(Collection<String> categoryName) throws DataBackendException;  
}
