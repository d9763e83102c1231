package com.ibm.wps.datastore.cleanup;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * The <code>ResourceCleaner</code> shall be used for all deletes
 * which could result in orphan resources.
 *
 * A list of <code>DeleteResourceListeners</code> can be registered
 * to handle the delete etc.
 * 
 * @see DeleteResourceListener */

public interface ResourceCleaner {

    /**
     * This deletes the page tree represented by the <code>pageOIDs</code> parameter
     * (a <code>Collection</code> of <code>ObjectIDs</code>).
     * 
     * @param pageOIDs the collection of page object IDs.
     * @throws DataBackendException on errors
     */
    public void deleteUnregisteredPageTree(Collection pageOIDs) throws DataBackendException;

    /**
     * Delete resources which are no longer registered.
     * 
     * @throws DataBackendException on errors.
     */
    public void deleteUnregisteredResources() throws DataBackendException;

    /**
     * This cleans up an orphaned tree of component instances represented by their <code>
     * ConfiguredComponents</code> objects (root node and all the children).
     * 
     * @param componentInstances the collection of <code>PortalCollections</code> of
     * <code>ConfiguredComponents</code> describing component trees to be cleaned.
     * @throws DataBackendException on error.
     */
    public void cleanupComponentTree(Collection componentInstances) throws DataBackendException;

    /**
     * This method deletes all preferences and resources that are used by the respective
     * <code>DelegatingPortletInstance</code> in order to cleanup un-used resources.
     * 
     * @param portletInstances the collection of <code>ObjectIDs</code> of <code>
     * DelegatingPortletInstance</code>.
     * @throws DataBackendException on errors.
     */
    public void cleanupPortletInstances(Collection portletInstances) throws DataBackendException;

    /**
     * This method deletes the user component instances that belong to the
     * given portlet descriptor.
     *
     * @param portletDescriptor      Provides access to all the
     *                               <code>PortletInstances</code> referenced by the component parent table.
     * @exception DataBackendException Thrown if there is a problem removing the user component instances.
     */
    public void cleanupByPortletDescriptor(PortletDescriptor portletDescriptor) throws DataBackendException;

    /**
     * Adds a listener which wishes to receive deleteResource requests.
     *
     * @param listener       the listener to be registered
     * @param type           the resource type that the listener should listen for,
     *                       or null.
     * @see ResourceType
     */
    public void addListener(DeleteResourceListener listener, ResourceType type);

    /**
     * Removes a DeleteResourceListener.
     *
     * @param listener       the DeleteResourceListener to be removed
     * @param type           the resource type that the listener
     *                       should stop listening for, or null.
     * @see ResourceType
     */
    public void removeListener(DeleteResourceListener listener, ResourceType type);
}
