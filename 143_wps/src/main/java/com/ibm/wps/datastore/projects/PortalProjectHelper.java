package com.ibm.wps.datastore.projects;

import com.ibm.portal.Identifiable;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This class will provide convenience methods for publishing, saving or destroying project snapshots.
 * 
 */
public interface PortalProjectHelper
    {
    /**
     * Publishes the drafts of the project.
     * 
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void publishProjectDrafts() throws DataBackendException, ConcurrentModificationException;
    
    /**
     * Destroys the drafts of the project.
     * 
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void destroyProjectDrafts() throws DataBackendException, ConcurrentModificationException;


    /**
     * Copies a published version of a resource to draft tier if it doesn't exist in draft. 
     * 
     * @param resource
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void ensureDraftedVersionsExist(Identifiable resource)throws DataBackendException, ConcurrentModificationException;

    
    
    /**
     * Checks whether a resource is a Draft resource or not
     * @param resource
     * @throws DataBackendException
     */
    public boolean isDraft(Identifiable resource) throws DataBackendException;
    
    
    /**
     * Destroys the drafted version of a resource.
     * 
     * @param resource
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void destroyDraftedVersion(Identifiable resource) throws DataBackendException, ConcurrentModificationException;

    
    /**
     * Makes sure a deletion mark is registered for the resource's draft and counted among the
     * project drafts.
     */
    public void ensureDraftDeletionMarker(Identifiable resource) throws DataBackendException, ConcurrentModificationException;
    
    
    /**
     * Publishes a single page rather than all project drafts.
     */
    public void publishPage(Identifiable page) throws DataBackendException, ConcurrentModificationException;
    
    /**
     * Removes the page from the published state.
     */
    public void deletePublishedPage(Identifiable page) throws DataBackendException, ConcurrentModificationException;

    
    /**
     * Unlike the publish and delete calls, this and modifiedAccessControlForPage declare no
     * ConcurrentModificationException.
     */
    public void modifiedPage(Identifiable page) throws DataBackendException;


    /**
     * Informs the Home about the fact that access control entries for this resource have been modified. 
     * 
     * @param resource The identifiable which had its' access control entries modifies
     * @throws DataBackendException There was an error communicating with the data store
     */
    public void modifiedAccessControlForPage(Identifiable resource) throws DataBackendException;

    }
