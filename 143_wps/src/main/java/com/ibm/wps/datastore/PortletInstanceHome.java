package com.ibm.wps.datastore;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.projects.ProjectAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Portlet Instance Home interface. Portlet instances are not specific to pages.
 * They are owned by Component Instances.
 */
public interface PortletInstanceHome extends ResourceHome<PortletInstance>, ProjectAwareHome {

	/**
	 * This returns one instance for one component instance; use findByComponentInstances for a
	 * batch.
	 */
	public PortletInstance findByComponentInstance(ComponentInstance componentInstance) throws DataBackendException;

	/**
	 * The parameter type is exactly Collection<ComponentInstance>. Unlike the Identifiable-based
	 * finders below, a collection of a subtype does not compile here because there is no wildcard.
	 */
	public List<PortletInstance> findByComponentInstances(Collection<ComponentInstance> componentInstances)
			throws DataBackendException;

	/**
	 * This returns a list for a single component instance, unlike findByComponentInstance.
	 */
	public List<PortletInstance> findWithDescendsByComponentInstance(ComponentInstance componentInstance)
			throws DataBackendException;

	/**
	 * Load all portlets related to the given portlet descriptor.
	 */
	public List<PortletInstance> findByPortletDescriptor(PortletDescriptor portletDescriptor) throws DataBackendException;

	/**
	 * This is the id-only variant of findByPortletDescriptor. For several descriptors use
	 * getOIDsByPortletDescriptors, or countOIDsByPortletDescriptors when only the number is
	 * needed.
	 */
	public List<ObjectID> getOIDsByPortletDescriptor(PortletDescriptor portletDescriptor) throws DataBackendException;

    /**
     * Get OIDs of all portlets related to one of the given portlet descriptors.
     * 
     * @param portletDescriptors The portlet descriptors for which portlets are to be found
     * @return The list of object ids of portlets that reference one of the portlet descriptors
     * @throws DataBackendException
     */
    public List<ObjectID> getOIDsByPortletDescriptors(Collection<? extends Identifiable> portletDescriptors)
            throws DataBackendException;

    /**
    * Get count of all portlets related to one of the given portlet descriptors.
    * 
    * @param portletDescriptors The portlet descriptors for which portlets are to be found
    * @return The number of portlets that reference one of the portlet descriptors
    * @throws DataBackendException
    */
	public int countOIDsByPortletDescriptors(Collection<? extends Identifiable> portletDescriptors)
		throws DataBackendException;

	/**
	 * Load a portlet instance using its parent and preferences scope OIDs.
	 */
	public PortletInstance findByParentAndPreferencesScope(
			PortletInstance parentPortletInstance,
			ObjectID preferencesScopeID)
				throws DataBackendException;

	/**
	 * Count how many portlet instances have parents with this object id.
	 */
	public int countByParentID(ObjectID parentID) throws DataBackendException;

	/**
	 * Finds the set of portlet instance objects that depend on the given collection of page instances.
	 */
	public List<PortletInstance> findByPageInstances(Collection<PageInstance> pis) throws DataBackendException;

	/**
	 * Find all portlet instances for the given ancestor components.
	 */
	public List<PortletInstance> findByAncestorComponents(Collection<? extends Identifiable> componentInstances)
			throws DataBackendException;

	/**
	 * Gets all portlet instances that have the same preferences scopeID.
	 */
	public List<PortletInstance> findByPreferencesScope(ObjectID rootPortletInstanceOid) throws DataBackendException;

	/**
	 * Find all portlet instances that have been offered by the producer.
	 */
	public List<PortletInstance> findProducerOffered() throws DataBackendException;

	/**
	 * Find all portlet instances that have been provided by the producer.
	 */
	public List<PortletInstance> findProvided() throws DataBackendException;

	/**
	 * Get Portlet Instances based on Portlet Instances being PIPool instances.
	 */
	public List<PortletInstance> findPoolInstances(boolean poolInstances) throws DataBackendException;

        /**
         * Get OIDs for portlet instances based on Portlet Instances being PIPool instances.
         */
        public List<ObjectID> getOIDsOfPoolInstances(boolean poolInstances) throws DataBackendException;

        /**
	 * Creates a new Portlet Instance.
	 *
	 * @return the portlet instance
	 */
	public PortletInstance create(PortletDescriptor descriptor);

	/**
	 * Create a new instance specifying the parent object ID.
	 *
	 * @param parentID
	 */
	public PortletInstance create(ObjectID parentID);

	/**
	 * Create a new entry specifying the parent and the portlet
	 */
	public PortletInstance create(PortletDescriptor descriptor, PortletInstance parent);

	/**
	 * Create an entry with a specified parent id and linked portlet descriptor.
	 */
	public PortletInstance create(PortletDescriptor descriptor, ObjectID parentID);

	/**
	 * Duplicates the portlet instance.
	 */
	public PortletInstance duplicate(PortletInstance existingPortletInstance) throws DataBackendException;

	/**
	 * Duplicate the portlet instance under another portlet instance.
	 */
	public PortletInstance duplicate(PortletInstance existingPortletInstance, PortletInstance newParent)
			throws DataBackendException;

	/**
	 * Duplicate the portlet instance but as another mapping with the portlet descriptor.
	 */
	public PortletInstance duplicate(PortletInstance existingPortletInstance, PortletDescriptor newPortletDescriptor)
			throws DataBackendException;
}
