package com.ibm.wps.datastore.cp.resource;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cp.Constants;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.net.URI;
import java.util.Collection;
import java.util.List;

/**
 * <p>
 * This interface represents the home for a CustomResourceInstance. 
 * </p>
 * <p>
 * This is the home for custom resource instances of member applications and all other resources that is not a portal resource.
 * </p>
 */
public interface CustomResourceInstanceHome extends ResourceHome<CustomResourceInstance>
{
    /**
     * Creates an instance of {@link CustomResourceInstance}.
     * 
     * @param typeSchema The type schema of the custom resource instance. Must be valid.
     * @param schemeSpecificPart The scheme specific part of the custom resource instance.
     * 
     * @return CustomResourceInstance instance which is created.
     */
    CustomResourceInstance create(final String typeSchema, final String schemeSpecificPart);
        
    /**
     * Finds all elements of CustomResourceInstance with the given type format.
     * 
     * @param searchPattern The search pattern for the search criteria. If the search for resource shall prefix matched or exact match is expected. Cannot be null.
     * @param typeSchema This attributes represents the schema type key of a schema type. Cannot be null.
     * 
     * @return List of all CustomResourceInstances with the given type format
     */
    List<CustomResourceInstance> findByTypeSchema(Constants.SearchPattern searchPattern, String typeSchema) throws DataBackendException;

    /**
     * Finds all elements of CustomResourceInstance belongs to any of the given type formats.
     * 
     * @param typeFormat The type formats of the CustomResourceInstance
     *                   instances to search for. Cannot be null. 
     *                   The list must contain at least one entry.
     * 
     * @return List of CustomResourceInstance instances.
     */
    List<CustomResourceInstance> findByTypeSchemas(Collection<String> typeFormat) throws DataBackendException;

    /**
     * Finds resource with the given URI.
     * 
     * @param uri The URI of the resource to find. Cannot be null.
     * 
     * @return The resource with the given URI.
     */
    CustomResourceInstance findByURI(URI uri) throws DataBackendException;

    /**
     * Finds resource with the given URIs.
     * 
     * @param uris The URIs of the resources to find. Cannot be null.
     * 
     * @return The resource with the given URIs.
     */
    List<CustomResourceInstance> findByURIs(Collection<URI> uris) throws DataBackendException;
    
    /**
     * Deletes collection of CustomResourceInstance entries.
     * 
     * @param customResourcesIDs List of CustomResourceInstance ID's to be deleted.
     */
    void delete(Collection<ObjectID> customResourcesIDs) throws DataBackendException, ConcurrentModificationException;
}
