package com.ibm.wps.datastore.projects;

import com.ibm.portal.Identifiable;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This API helped synchronize the meta data of altered portal resources with projects. The
 * PortalProjectHelper is usually used when a resource was modifed and will synchronize the last
 * modification with all affected projects.
 * <br><br>
 * <i>Note:</i> This interface works on the current Project Context in current Thread.
 *
 */
public interface PortalProjectHelper
{
    /**
     * Add the drafted versions of any objects modified within this project to their equivalent
     * active project and commit the resulting changes.
     * @throws DataBackendException if any of the operations fails
     * @throws ConcurrentModificationException in case of project conflict
     */
    void publishProjectDrafts() throws DataBackendException, ConcurrentModificationException;

    /**
     * Remove the drafted versions of any objects within this project and commit the resulting changes.
     * @throws DataBackendException if any of the operations fails
     * @throws ConcurrentModificationException in case of project conflict
     */
    void destroyProjectDrafts() throws DataBackendException, ConcurrentModificationException;

    /**
     * Make sure this object has a drafted version within the drafted context of this project.
     *
     * @param resource the resource which needs to be drafted
     * @throws DataBackendException if any of the operations fails
     * @throws ConcurrentModificationException in case of project conflict
     */
    void ensureDraftedVersionsExist(Identifiable resource) throws DataBackendException, ConcurrentModificationException;

    /**
     * Remove the drafted version of this object.
     * @param resource the resource whose drafted version should be deleted
     * @throws DataBackendException if any of the operations fails
     * @throws ConcurrentModificationException in case of project conflict
     */
    void destroyDraftedVersion(Identifiable resource) throws DataBackendException, ConcurrentModificationException;

    /**
     * Make sure a deletion marker for this object exists within the drafted context of this project.
     *
     * @param resource the resource which needs to be marked as deleted
     * @throws DataBackendException if any of the operations fails
     * @throws ConcurrentModificationException in case of project conflict
     */
    void ensureDraftDeletionMarker(Identifiable resource) throws DataBackendException, ConcurrentModificationException;

    /**
     * Publishes the given page object.
     * @param page Identifiable page object
     * @throws DataBackendException if any of the operations fails
     * @throws ConcurrentModificationException in case of project conflict
     */
    void publishPage(Identifiable page) throws DataBackendException, ConcurrentModificationException;

    /**
     * Deletes the published version of the given page object.
     * @param page Identifiable page object
     * @throws DataBackendException if any of the operations fails
     * @throws ConcurrentModificationException in case of project conflict
     */
    void deletePublishedPage(Identifiable page) throws DataBackendException, ConcurrentModificationException;

    /**
     * Notifies that the given page has been modified.
     * @param page Identifiable page object
     * @throws DataBackendException if any of the operations fails
     */
    void modifiedPage(Identifiable page) throws DataBackendException;

    /**
     * Notifies that the access control information of the given page has been modified.
     * @param page Identifiable page object
     * @throws DataBackendException if any of the operations fails
     */
    void modifiedAccessControlForPage(Identifiable page) throws DataBackendException;
}
