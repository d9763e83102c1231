package com.ibm.wps.datastore.cp.rating;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cp.Constants;
import com.ibm.wps.datastore.cp.CollaborativeResourceHome;
import com.ibm.wps.datastore.cp.resource.CustomResourceInstance;
import com.ibm.wps.datastore.cp.resource.PortalResourceInstance;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * This interface represents the home of a Rating instance.
 * </p>
 */
public interface RatingInstanceHome extends CollaborativeResourceHome<RatingInstance>
{
    /**
     * <p>
     * Creates a new instance of type {@link CustomResourceInstance}.
     * </p>
     * 
     * @param customResourceInstance The custom resource for which the new created rating instance is a child resource. Cannot be null.
     * @param user The ID of the user who can view the rating (that is, who owns the private rating). The id must be the portal specific format and exist in portal. Cannot be null.
     * @param rating The rating of the new create rating instance. The valid rating range is defined by the associated {@link RatingType} of the given customResourceInstance
     * 
     * @return The new instance for the custom resource instance created.
     */
    RatingInstance createForCustomResource(CustomResourceInstance customResourceInstance, ObjectID user, int rating);

    /**
     * <p>
     * Creates a new instance of type {@link PortalResourceInstance} or one if its derivates.
     * </p>
     * 
     * @param resourceID ObjectID of the portal resource that represents the portal resource with which the new created rating instance is associated. Must be of the right portal resource implementation, according to portal. Cannot be null.
     * @param portalResourceTypeFormat The type of the portal resource behind the resourceID in public format. The format must be a valid portal resource type format. Cannot be null.
     * @param user The ID of the user who can view the rating (that is, who owns the private rating). The id must be the portal specific format and exist in portal. Cannot be null.
     * @param rating The rating of the new create rating instance. The valid rating range is defined by the associated {@link RatingType} rating type of the given display resourceID
     * 
     * @return The new instance for the given portal resource created.
     */
    RatingInstance createForPortalResource(ObjectID resourceID, String portalResourceTypeFormat, ObjectID user, int rating);

    /**
     * <p>
     * Finds all rating instances within the rating range.
     * </p>
     * 
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     * 
     * @return List of RatingInstance that belong to the given rating range.
     */
    List<RatingInstance> findByRating(int ratingMinimum, int ratingMaximum) throws DataBackendException;


    /**
     * <p>
     * Finds all Rating instances that belong to the given resource (Instance).
     * </p>
     * 
     * @param resourceID ObjectID of the portal resource that represents the portal resource which the RatingInstance is associated with. Cannot be null.
     * 
     * @return List of RatingInstance that belong to the given resource (Instance).
     */    
    List<RatingInstance> findByResourceID(ObjectID resourceID) throws DataBackendException;


    /**
     * <p>
     * Finds all Rating instances belong to the given rating type format.
     * </p>
     * 
     * @param searchPattern The search pattern for the search criteria. If the search for resource shall prefix matched or exact match is expected. Cannot be null.
     * @param typeFormat This attributes represents the rating type key of a rating type. Cannot be null.
     * 
     * @return List of RatingInstance that belong to the given rating type.
     */
    List<RatingInstance> findByTypeSchema(Constants.SearchPattern searchPattern, String typeFormat) throws DataBackendException;


    /**
     * <p>
     * Finds all Rating instances belong to the given rating type format and published by the given user.
     * </p>
     * 
     * @param searchPattern The search pattern for the search criteria. If the search for resource shall prefix matched or exact match is expected. Cannot be null.
     * @param typeFormat This attributes represents the rating type key of a rating type. Cannot be null.
     * @param user The ID of the user who can view the rating (that is, who owns the private rating). The id must be the portal specific format and exist in portal. Cannot be null.
     * 
     * @return List of RatingInstance that belongs to the given rating type and the given user.
     */
    List<RatingInstance> findByTypeSchemaAndOwner(Constants.SearchPattern searchPattern, String typeFormat, ObjectID user) throws DataBackendException;


    /**<p>
     * Finds all rating instances for several rating type format.
     * </p>
     * 
     * @param typeFormats List of rating type format. This attributes represents the rating type key of a rating type. Cannot be null. Use {@link RatingType#getTypeSchemaFormat()} as format pattern of the given type format.
     * 
     * @return List of RatingInstance that belong to the given rating type format.
     */
    List<RatingInstance> findByTypeSchemas(Collection<String> typeFormats) throws DataBackendException;
    
    /**<p>
     * Finds all rating instances for several rating type format.
     * </p>
     * 
     * @param typeFormats List of rating type format. This attributes represents the rating type key of a rating type. Cannot be null. Use {@link RatingType#getTypeSchemaFormat()} as format pattern of the given type format.
     * @param user The ID of the user who published the rating instances. The id must be the portal specific format and exist in portal. Cannot be null.
     * @param onlyPublic True if only public rating instances be searched. Otherwise include all rating instances (public and private) of the user.
     * 
     * @return List of RatingInstance that belong to the given rating type format and belong to the the given user.
     */
    List<RatingInstance> findByTypeSchemasAndOwner(Collection<String> typeFormats, ObjectID user, boolean onlyPublic) throws DataBackendException;    
    

    /**
     * <p>
     * Finds all rating instances of a given resource and a given user.
     * </p>
     * 
     * @param resourceID ObjectID of the portal resource that represents the portal resource which the RatingInstance is associated with. Cannot be null.
     * @param owner The ID of the user who can view the rating (that is, who owns the private rating). The id must be the portal specific format and exist in portal. Cannot be null.
     * 
     * @return List of RatingInstance that belongs to the given resource and user.
     */    
    List<RatingInstance> findByResourceIDAndOwner(ObjectID resourceID, ObjectID owner) throws DataBackendException;
    
    
    /**
     * <p>
     * Finds all Rating instances that belong to the given resource (Instance).
     * </p>
     * 
     * @param resourceIDs List of ObjectIDs pointing to the portal resources which the RatingInstance is associated with. Cannot be null. The list must contain at least one entry.
     * 
     * @return List of RatingInstance that belong to the given resources (Instances).
     */    
    List<RatingInstance> findByResourceIDs(Collection<ObjectID> resourceIDs) throws DataBackendException;
    
    
    /**<p>
     * Finds all rating instances for several resources
     * and published by the given user.
     * </p>
     * 
     * @param resourceIDs List of ObjectIDs pointing to the portal resources which the RatingInstance is associated with. Cannot be null. The list must contain at least one entry.
     * @param owner The ID of the user who can view the rating (that is, who owns the private rating). The id must be the portal specific format and exist in portal. Cannot be null.
     * @param onlyPublic True if only public rating instance be searched. Otherwise include all private rating instances of the given user.
     * 
     * @return List of RatingInstance that belong to the given resources and the given user.
     */
    List<RatingInstance> findByResourceIDsAndOwner(Collection<ObjectID> resourceIDs, ObjectID owner, boolean onlyPublic) throws DataBackendException;    
    
    
    /**
     * <p>
     * Finds all rating instances belong to the given rating type format and within the rating range.
     * </p>
     * 
     * @param searchPattern The search pattern for the search criteria. If the search for resource shall prefix matched or exact match is expected. Cannot be null.
     * @param typeFormat This attributes represents the rating type key of a rating type. Cannot be null.
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     * 
     * @return List of RatingInstance that belongs to the given rating type and rating range.
     */
    List<RatingInstance> findByTypeSchemaAndRating(Constants.SearchPattern searchPattern, String typeFormat, int ratingMinimum, int ratingMaximum) throws DataBackendException;
    
    
    /**
     * <p>
     * Lists all rating spaces that exist in portal. The list is sorted in ascending order by its schemes.
     * </p>
     * @return A list of all rating spaces.
     * 
     * @see RatingSpace
     */
    List<RatingSpace> findRatingSpaces() throws DataBackendException;


    /**
     * <p>
     * Lists all rating spaces that are related to a given user. The list is sorted in ascending order by its schemes.
     * </p>
     * 
     * @param user The ID of the user who can view the rating (that is, who owns the private rating). The id must be the portal specific format and exist in portal. Cannot be null.
     * @param onlyPublic If true only public spaces are listed. Otherwise also private spaces are included in the list.
     * 
     * @return A list of all rating spaces that related to a given user
     * 
     * @see RatingSpace
     */
    List<RatingSpace> findRatingSpacesByOwner(ObjectID user, boolean onlyPublic) throws DataBackendException;


    /**
     * <p>
     * Lists all rating spaces which match a given type schema.
     * The list is sorted in ascending order by its schemes.
     * </p>
     * 
     * @param searchPattern The search pattern for the search criteria. If the search for resource shall prefix matched or exact match is expected. Cannot be null.
     * @param typeFormat This attributes represents the rating type key of a rating type. Cannot be null.
     * 
     * @return A list of all rating spaces that match the given type schema.
     * 
     * @see RatingSpace
     */
    List<RatingSpace> findRatingSpacesByTypeSchema(Constants.SearchPattern searchPattern, String typeFormat) throws DataBackendException;
 
    
    /**
     * <p>
     * Lists all rating spaces which match a given type schema and are related to a given user.
     * The list is sorted in ascending order by its schemes.
     * </p>
     * 
     * @param searchPattern The search pattern for the search criteria. If the search for resource shall prefix matched or exact match is expected. Cannot be null.
     * @param typeFormat This attributes represents the rating type key of a rating type. Cannot be null.
     * @param user The ID of the user who can view the rating (that is, who owns the private rating). The id must be the portal specific format and exist in portal. Cannot be null.
     * @param onlyPublic If true only public spaces are listed. Otherwise also private spaces are included in the list.
     * 
     * @return A list of all rating spaces that match the given type schema and that are related to a given user.
     * 
     * @see RatingSpace
     */
    List<RatingSpace> findRatingSpacesByTypeSchemaAndOwner(Constants.SearchPattern searchPattern, String typeFormat, ObjectID user, boolean onlyPublic) throws DataBackendException;
    
    
    /**
     * <p>
     * Lists all rating spaces which match a given a list of type schemas.
     * The list is sorted in ascending order by its schemes.
     * </p>
     * 
     * @param typeFormats List of rating type format. This attributes represents the rating type key of a rating type. Cannot be null. Use {@link RatingType#getTypeSchemaFormat()} as format pattern of the given type format.
     * 
     * @return A list of all rating spaces that match the given list of type schemas.
     * 
     * @see RatingSpace
     */
    List<RatingSpace> findRatingSpacesByTypeSchemas(Collection<String> typeFormats) throws DataBackendException;
    
    
    /**
     * <p>
     * Lists all rating spaces which match a given a list of type schemas and are related to a given user.
     * The list is sorted in ascending order by its schemes.
     * </p>
     * 
     * @param typeFormats List of rating type format. This attributes represents the rating type key of a rating type. Cannot be null. Use {@link RatingType#getTypeSchemaFormat()} as format pattern of the given type format.
     * @param user The ID of the user who can view the rating (that is, who owns the private rating). The id must be the portal specific format and exist in portal. Cannot be null.
     * @param onlyPublic If true only public spaces are listed. Otherwise also private spaces are included in the list.
     * 
     * @return A list of all rating spaces that match the given list of type schemas and related to the to a given user
     * 
     * @see RatingSpace
     */
    List<RatingSpace> findRatingSpacesByTypeSchemasAndOwner(Collection<String> typeFormats, ObjectID user, boolean onlyPublic) throws DataBackendException;   


    /**
     * <p>
     * Lists all rating spaces which match a given resource.
     * The list is sorted in ascending order by its schemes.
     * </p>
     * 
     * @param resourceID ObjectID of the portal resource that represents the portal resource which the RatingInstance is associated with. This resource with it's scheme is used to identify valid rating space. Cannot be null.
     * 
     * @return A list of all rating spaces that match the given portal resource.
     * 
     * @see RatingSpace
     */
    List<RatingSpace> findRatingSpacesByResourceID(ObjectID resourceID) throws DataBackendException;    


    /**
     * <p>
     * Lists all rating spaces which match a list of portal resources.
     * The list is sorted in ascending order by its schemes.
     * </p>
     * 
     * @param resourceIDs List of ObjectIDs pointing to the portal resources which the RatingInstances are associated with. These resources with its schemes are used to identify valid rating spaces. Cannot be null. The list must contain at least one entry.
     * 
     * @return A list of all rating spaces which match the given portal resources
     * 
     * @see RatingSpace
     */
    List<RatingSpace> findRatingSpacesByResourceIDs(Collection<ObjectID> resourceIDs) throws DataBackendException;
    
    
    /**
     * <p>
     * Lists all rating spaces which match a list of portal resources, and are related to a given user.
     * The list is sorted in ascending order by its schemes.
     * </p>
     * 
     * @param resourceIDs List of ObjectIDs pointing to the portal resources which the RatingInstances are associated with. These resources with its schemes are used to identify valid rating spaces. Cannot be null. The list must contain at least one entry.
     * @param user The ID of the user who can view the rating (that is, who owns the private rating). The id must be the portal specific format and exist in portal. Cannot be null.
     * @param onlyPublic If true only public spaces are listed. Otherwise also private spaces are included in the list.
     * 
     * @return A list of all rating spaces which match the given portal resources and the given user
     * 
     * @see RatingSpace
     */ 
    List<RatingSpace> findRatingSpacesByResourceIDsAndOwner(Collection<ObjectID> resourceIDs, ObjectID user, boolean onlyPublic) throws DataBackendException;
    
    
    /**
     * <p>
     * Lists all exclusive rating spaces which match a list of portal resources.
     * Only rating spaces that match an non-empty explicitly set supportedTypes property are have an exclusive tie with the given resource.
     * The list is sorted in ascending order by its schemes.
     * </p>
     * 
     * @param resourceIDs List of ObjectIDs pointing to the portal resources which the RatingInstances are associated with. These resources with its schemes are used to identify valid rating spaces. Cannot be null. The list must contain at least one entry.
     * 
     * @return A list of all exclusive rating spaces which match a list of portal resources.
     * 
     * @see RatingSpace
     */
    Map<ObjectID, List<RatingSpace>> findDedicatedRatingSpacesByResourceIDs(Collection<ObjectID> resourceIDs) throws DataBackendException;
    
    
    /**
     * <p>
     * Find the unique list of owners of RatingInstances for given resourceID.
     * </p>
     * 
     * @param resourceID ObjectID of the portal resource that represents the portal resource which the RatingInstance is associated with. Cannot be null.
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     * 
     * @return A list of users owning RatingInstances for given resource.
     */
    List<ObjectID> getUsersByResourceIdAndRating(ObjectID resourceID, int ratingMinimum, int ratingMaximum) throws DataBackendException;
    
    
    /**
     * <p>
     * Find the unique list of owners of RatingInstances with given typeformat.
     * </p>
     * 
     * @param patternType The search pattern for the search criteria. If the search for resource shall prefix matched or exact match is expected. Cannot be null.
     * @param typeFormat This attributes represents the rating type key of a rating type. Cannot be null.
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     * 
     * @return A list of users owning RatingInstances with given typeformat.
     */
    List<ObjectID> getUsersByTypeSchemaAndRating(Constants.SearchPattern patternType, String typeFormat, int ratingMinimum, int ratingMaximum) throws DataBackendException;


    /**
     * <p>
     * Find the unique list of owners of RatingInstances within the given rating range.
     * </p>
     * 
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     * 
     * @return A list of users owning RatingInstances within the given rating range.
     */
    List<ObjectID> getUsersByRating(int ratingMinimum, int ratingMaximum) throws DataBackendException;
    
    
    /**
     * <p>
     * Find the unique list of custom resources having RatingInstances within the given rating range.
     * </p>
     * 
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     * 
     * @return A list of object IDs of custom resources with RatingInstances within the given rating range.
     */    
    List<ObjectID> getCustomResourceIDsByRating(int ratingMinimum, int ratingMaximum) throws DataBackendException;

    
    /**
     * <p>
     * Find the unique list of custom resources having RatingInstances of the given owner within the given rating range.
     * </p>
     * 
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     * @param owner The ID of the user who can view the rating (that is, who owns the private rating). The id must be the portal specific format and exist in portal.
     * @param onlyPublic If true only public rating instances are considered.
     * 
     * @return A list of object IDs of custom resources with RatingInstances of the given owner within the given rating range.
     */
    List<ObjectID> getCustomResourceIDsByRatingAndOwner(int ratingMinimum, int ratingMaximum, ObjectID owner, boolean onlyPublic) throws DataBackendException;

    /**
     * <p>
     * Finds all CustomResourceInstance object IDs that match the search
     * criteria.
     * </p>
     * 
     * @param patternType The search pattern for the search criteria. If the
     *                    search for resource shall prefix matched or exact match
     *                    is expected. Cannot be null.
     * @param typeFormat This attributes represents the rating type key of a rating type. Cannot be null. Use {@link RatingType#getTypeSchemaFormat()}
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     *                    
     * @return A list of all CustomResourceInstances with the given type format
     *         and rating range.
     */    
    List<ObjectID> getCustomResourceIDsByTypeSchemaAndRating(Constants.SearchPattern patternType, String typeFormat, int ratingMinimum, int ratingMaximum) throws DataBackendException;

    
    /**
     * <p>
     * Finds all CustomResourceInstance object IDs across type formats that match the search criteria.
     * </p>
     * 
     * @param typeFormats   The type formats to search for. Cannot be null or empty. 
     *                      The list must contain at least one entry.
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     * 
     * @return A list of all CustomResourceInstances object IDs across type formats that match the search criteria.
     *
     * @throws DataBackendException Thrown if backend operations fail in the implementation.
     */
    List<ObjectID> getCustomResourceIDsByTypeSchemasAndRating( 
      Collection<String> typeFormats, int ratingMinimum, int ratingMaximum) throws DataBackendException;

    
    /**
     * <p>
     * Finds all CustomResourceInstance object IDs that match the search
     * criteria.
     * </p>
     * 
     * @param patternType The search pattern for the search criteria. If the
     *                    search for resource shall prefix matched or exact match
     *                    is expected. Cannot be null.
     * @param typeFormat The type format of the CustomResourceInstance
     *                   instances to search for. Cannot be null.
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     * @param owner The ID of the user who can view the rating (that is, who owns the private rating). The id must be the portal specific format and exist in portal.
     * @param onlyPublic If true only public rating instances are considered.
     *                    
     * @return A list of all CustomResourceInstances with the given type format
     *         and rating range.
     */    
    List<ObjectID> getCustomResourceIDsByTypeSchemaAndRatingAndOwner(Constants.SearchPattern patternType, String typeFormat, int ratingMinimum, int ratingMaximum, ObjectID owner, boolean onlyPublic) throws DataBackendException;

    
    /**
     * <p>
     * Finds all CustomResourceInstance object IDs across type formats that match the search criteria.
     * </p>
     * 
     * @param typeFormats   The type formats to search for. Cannot be null or empty. 
     *                      The list must contain at least one entry.
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     * @param owner The ID of the user who can view the rating (that is, who owns the private rating). The id must be the portal specific format and exist in portal.
     * @param onlyPublic If true only public rating instances are considered.
     * 
     * @return A list of all CustomResourceInstances object IDs across type formats that match the search criteria.
     *
     * @throws DataBackendException Thrown if backend operations fail in the implementation.
     */
    List<ObjectID> getCustomResourceIDsByTypeSchemasAndRatingAndOwner( 
      Collection<String> typeFormats, int ratingMinimum, int ratingMaximum, ObjectID owner, boolean onlyPublic) throws DataBackendException;

    
    /**
     * <p>
     * Checks whether one or more given resources have a rating instance. The return value is a list of identifiers with which the list of ObjectIDs could be recreated. The return list contains one entry for every resource that has a corresponding rating instance. 
     * </p>
     * 
     * @param resourceIDs The identifiable resources which the RatingInstance is associated with. Cannot be null. The collection must contain at least one entry.
     * 
     * @return A list that contains one entry for every resource ID for which a rating instance exists
     */
    List<ObjectID> getCustomResourceIDsForExistingRatings(Collection<? extends Identifiable> resourceIDs) throws DataBackendException;
    
    
    /**
     * <p>
     * Find the unique list of portal resources having RatingInstances within a given rating space.
     * </p>
     * 
     * @param typeFormats List of rating type format. This attributes represents the rating type key of a rating type. Cannot be null. Use {@link RatingType#getTypeSchemaFormat()}
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     * 
     * @return A list of portal resources with RatingInstances attached the given rating space.
     */    
    List<PortalResourceInstance> getPortalResourcesByTypeSchemasAndRating( 
      Collection<String> typeFormats, int ratingMinimum, int ratingMaximum) throws DataBackendException;
    
    
    /**
     * <p>
     * Find the unique list of portal resources having RatingInstances within a given rating space.
     * </p>
     * 
     * @param patternType The search pattern for the search criteria. If the search for resource shall prefix matched or exact match is expected. Cannot be null.
     * @param typeFormat This attributes represents the rating type key of a rating type. Cannot be null. Use {@link RatingType#getTypeSchemaFormat()}
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     * 
     * @return A list of portal resources with RatingInstances attached the given rating space.
     */    
    List<PortalResourceInstance> getPortalResourcesByTypeSchemaAndRating(
      Constants.SearchPattern patternType, String typeFormat, int ratingMinimum, int ratingMaximum) throws DataBackendException;
    
    
    /**
     * <p>
     * Find the unique list of portal resources having RatingInstances within a given rating space.
     * </p>
     * 
     * @param patternType The search pattern for the search criteria. If the search for resource shall prefix matched or exact match is expected. Cannot be null.
     * @param typeFormat This attributes represents the rating type key of a rating type. Cannot be null. Use {@link RatingType#getTypeSchemaFormat()}
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     * @param owner The ID of the user who can view the rating (that is, who owns the private rating). The id must be the portal specific format and exist in portal.
     * @param onlyPublic If true only public rating instances are considered.
     * 
     * @return A list of portal resources with RatingInstances attached owner and within the given rating space.
     */
    List<PortalResourceInstance> getPortalResourcesByTypeSchemaAndRatingAndOwner(
      Constants.SearchPattern patternType, String typeFormat, int ratingMinimum, int ratingMaximum, ObjectID owner, boolean onlyPublic) throws DataBackendException;

    
    /**
     * <p>
     * Find the unique list of portal resources having RatingInstances within a given rating space.
     * </p>
     * 
     * @param typeFormats   The type formats to search for. Cannot be null or empty. 
     *                      The list must contain at least one entry.
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     * @param owner The ID of the user who can view the rating (that is, who owns the private rating). The id must be the portal specific format and exist in portal.
     * @param onlyPublic If true only public rating instances are considered.
     * 
     * @return A list of all PortalResourceInstances across type formats that match the search criteria.
     *
     * @throws DataBackendException Thrown if backend operations fail in the implementation.
     */
    List<PortalResourceInstance> getPortalResourcesByTypeSchemasAndRatingAndOwner( 
      Collection<String> typeFormats, int ratingMinimum, int ratingMaximum, ObjectID owner, boolean onlyPublic) throws DataBackendException;


    /**
     * <p>
     * Find the unique list of portal resources having RatingInstances given rating range.
     * </p>
     * 
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     * 
     * @return A list of portal resources attached to RatingInstances for given rating range.
     */    
    List<PortalResourceInstance> getPortalResourcesByRating(int ratingMinimum, int ratingMaximum) throws DataBackendException;
    
    
    /**
     * <p>
     * Find the unique list of portal resources having RatingInstances given rating range.
     * </p>
     * 
     * @param ratingMinimum The lowest bound value of the numeric rating range.
     * @param ratingMaximum The highest bound value of the numeric rating range.
     * @param owner The ID of the user who can view the rating (that is, who owns the private rating). The id must be the portal specific format and exist in portal.
     * @param onlyPublic If true only public rating instances are considered.
     * 
     * @return A list of portal resources by owner attached to RatingInstances for given rating range.
     */    
    List<PortalResourceInstance> getPortalResourcesByRatingAndOwner(int ratingMinimum, int ratingMaximum, ObjectID owner, boolean onlyPublic) throws DataBackendException;
    
    
    /**
     * <p>
     * Deletes all rating instances that are associated with the given resources.
     * </p>
     * 
     * @param resourceIDs List of ObjectIDs pointing to the portal resources which the RatingInstance is associated with. Cannot be null. The list must contain at least one entry.
     */    
    void deleteByResourceIDs(Collection<ObjectID> resourceIDs) throws DataBackendException;
}
