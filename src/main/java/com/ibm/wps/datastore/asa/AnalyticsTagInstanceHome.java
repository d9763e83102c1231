package com.ibm.wps.datastore.asa;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Data store for tag instance objects
 */
public interface AnalyticsTagInstanceHome extends ResourceHome<AnalyticsTagInstance>
{
    /**
     * Create and return new instance of {@link AnalyticsTagInstance}.
     * @param ownerId {@link ObjectID} of new tag instance owner.
     * @param name {@link String} with name of the new tag.
     * @param value {@link String} value of new tag.
     * @return new instance of {@link AnalyticsTagInstance}.
     */
    AnalyticsTagInstance create (ObjectID ownerId, String name, String value);

    /**
     * Returns all the tag instances (untranslated)
     * @return List of {@link AnalyticsTagInstance}.
     * @throws DataBackendException
     */
    List<AnalyticsTagInstance> findAll() throws DataBackendException;

    /**
     * Returns all the tag names (untranslated)
     * @return List of {@link String}s.
     * @throws DataBackendException
     */
    List<String> findAllNames() throws DataBackendException;

    /**
     * Returns all tags that match the provided tag name
     * @param name the tag to find instances for(untranslated)
     * @return the list of {@link AnalyticsTagInstance}s found
     */
    List<AnalyticsTagInstance> findByName(String name) throws DataBackendException;

    /**
     * Returns all tags that match the provided owner id 
     * @param ownerId the {@link ObjectID} of the owner.
     * @return the list of {@link AnalyticsTagInstance}s found
     */
    List<AnalyticsTagInstance> findByOwner(ObjectID ownerId) throws DataBackendException;

    /**
     * Returns all tags that match the provided owner id and the provided tag name 
     * @param ownerId the {@link ObjectID} of the owner.
     * @param name the tag name (untranslated)
     * @return the list of {@link AnalyticsTagInstance}s found
     */
    List<AnalyticsTagInstance> findByOwnerAndName(ObjectID ownerId, String name) throws DataBackendException;
    
    /**
     * Returns the tag that matches the provided tag name 
     * and tag value (input be untranslated) 
     * @param name the tag name to find
     * @param value the tag value to find
     */
    AnalyticsTagInstance findByNameAndValue(String name, String value) throws DataBackendException;

    /**
     * Returns true <i>only</i> if at least 1 instance matching the provided tag name (untranslated) is found
     * @param name the name to match
     * @return true if at least 1 instance is found matching the name, false otherwise
     * @throws DataBackendException
     */
    boolean existsByName(String name) throws DataBackendException;
    
    /**
     * Returns true <i>only</i> if a tag matching the provided name (untranslated) AND the provided value is found
     * @param name the name to match
     * @param value the value to match
     * @return true if at least 1 instance is found matching the name and the value, false otherwise
     * @throws DataBackendException
     */
    boolean existsByNameAndValue(String name, String value) throws DataBackendException;
}
