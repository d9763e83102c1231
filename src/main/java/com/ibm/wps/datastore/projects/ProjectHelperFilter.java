package com.ibm.wps.datastore.projects;

import com.ibm.portal.Identifiable;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.Properties;

/**
 * Basic interface definition for the {@link ProjectHelperFilterChainImpl} chain elements. 
 * 
 */
public interface ProjectHelperFilter {
    
    /**
     * Initializes the filter.
     * @param setup
     */
    public void init( Properties setup );

    /**
     * Method to destroy the drafts of a specified context page
     * @param chain
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void destroyProjectDrafts(Iterator<ProjectHelperFilter> chain) throws DataBackendException, ConcurrentModificationException;

    /**
     * Method to publish the drafts of a specified context page
     * @param chain
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void publishProjectDrafts(Iterator<ProjectHelperFilter> chain) throws DataBackendException, ConcurrentModificationException;

    /**
     * Delete a specified page from publish state
     * @param resource
     * @param chain
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void deletePublishedPage(Identifiable resource, Iterator<ProjectHelperFilter> chain) throws DataBackendException, ConcurrentModificationException;

    /**
     * Destroy resource draft(s)
     * @param resource
     * @param chain
     */
    public void destroyDrafts(Identifiable resource, Iterator<ProjectHelperFilter> chain) throws DataBackendException, ConcurrentModificationException;

    /**
     * Copy the draft
     * @param resource
     * @param chain
     * @throws DataBackendException
     * @throws ConcurrentModificationException 
     */
    public void ensureDraftedVersionsExist(Identifiable resource, Iterator<ProjectHelperFilter> chain) throws DataBackendException, ConcurrentModificationException;

    /**
     * Make sure that a deletion mark is registered for the draft and is included in project drafts
     * @param resource
     * @param chain
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void ensureDraftDeletionMarker(Identifiable resource, Iterator<ProjectHelperFilter> chain) throws DataBackendException, ConcurrentModificationException;

    /**
     * This method is called when a named resource has been modified
     * @see ProjectHelperFilterChainImpl#modifiedPage(Identifiable)
     * 
     * @param resource
     * @param chain
     * @throws DataBackendException
     */
    public void modifiedPage(Identifiable resource, Iterator<ProjectHelperFilter> chain) throws DataBackendException;

    /**
     * Informs the filter chain elemements of the fact that Access Control entries have 
     * been modified for this resource
     * @see ProjectHelperFilterChainImpl#modifiedAccessControlForPage(Identifiable)
     * 
     * @param resource
     * @param chain
     * @throws DataBackendException
     */
    public void modifiedAccessControlForPage(Identifiable resource, Iterator<ProjectHelperFilter> chain) throws DataBackendException;

    /**
     * Method to publish a page
     * @param page
     * @param chain
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void publishPage(Identifiable page, Iterator<ProjectHelperFilter> chain) throws DataBackendException,
            ConcurrentModificationException;
}
