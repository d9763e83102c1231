package com.ibm.wps.propertybroker.core.store;

import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.wps.propertybroker.core.event.PropertyEventListener;
import com.ibm.wps.propertybroker.core.wire.Wire;

import java.util.Map;

/**
 * The implementing class of this interface will be responsible for providing
 * access to the data store that will hold properties, property values, wires and
 * actions.
 * 
 */
public interface DataStoreAccess 
{
	/**
	 * Initialize the data store.
	 * 
     * @param properties A map of Properties defining the configuration for the data store.
	 */
	public void init(Map properties);

	/**
	 * Destroy the data store, releasing all held resources.
	 */
	public void destroy();

	/**
	 * Returns all {@link Action}s associated with the given arguments. Will
	 * always return a non-null array (empty if no actions exist).
	 * 
     * @param userId The string representation of the user id
     * @param containerId The logical entity to source actions from (i.e. page id).
	 */
	public Action[] loadActions(Object userId, Object containerId) throws DataStoreAccessException;

	/**
	 * Returns all {@link Property}s associated with the given arguments.
	 * 
     * @param userId The string representation of the user id
     * @param containerId The logical entity to source actions from (i.e. page id).
	 */
	public Property[] loadProperties(Object userId, Object containerId) throws DataStoreAccessException;

	/**
	 * Returns all {@link Wire}s that originate from the given user and source
	 * container id.
	 * 
     * @param userId The string representation of the user id
     * @param sourceContainerId The logical entity to source wires from (i.e. page id).
	 */
	public Wire[] loadWiresForUser(Object userId, Object sourceContainerId) throws DataStoreAccessException;

	/**
	 * Returns all {@link Wire}s that originate from the given user, source
	 * container id and source entity id. The user id and source container must
	 * not be null. The source entity id can be null.
	 * 
     * @param userId The string representation of the user id
     * @param sourceContainerId The logical entity to source wires from (i.e. page id).
     * @param sourceEntityId The entity id within the source logical container (i.e. portlet id).
	 */
	public Wire[] loadWiresForUser(Object userId, Object sourceContainerId, Object sourceEntityId) throws DataStoreAccessException;

	/**
	 * Returns all public and personal {@link Wire}s that originate from the given user id and source
	 * container id. The user id and source container must not be null.
	 * 
	 * @param userId
	 *            The user id
	 * @param sourceContainerId
	 *            The source container
	 * @param sourceEntityId
     *            The entity id within the source logical container (i.e. portlet id).
	 */
	public Wire[] loadPersonalAndGlobalWiresForUser(Object userId, Object sourceContainerId, Object sourceEntityId) throws DataStoreAccessException;

	/**
	 * Returns all wires that are consider global and originate from the given container
	 * irrespective of the source entity.
	 * 
     * @param sourceContainerId The logical entity to source wires from (i.e. page id).
	 */
	public Wire[] loadWiresForAllUsers(Object sourceContainerId) throws DataStoreAccessException;

	/**
	 * Returns all wires that are consider global and originate from the given container
	 * and given source entity id.
	 * 
     * @param sourceContainerId The logical entity to source wires from (i.e. page id).
     * @param sourceEntityId The entity id within the source logical container (i.e. portlet id).
	 */
	public Wire[] loadWiresForAllUsers(Object sourceContainerId, Object sourceEntityId) throws DataStoreAccessException;

	/**
	 * Returns all wires that originate from authenticated users and originates from the given container 
	 * irrespective of the source entity.
	 * 
     * @param sourceContainerId The logical entity to source wires from (i.e. page id).
	 */
	public Wire[] loadWiresForAllAuthUsers(Object sourceContainerId) throws DataStoreAccessException;

	/**
	 * Returns all wires that originate from authenticated users and originates from the given container
	 * and given source entity id.
	 * 
     * @param sourceContainerId The logical entity to source wires from (i.e. page id).
     * @param sourceEntityId The entity id within the source logical container (i.e. portlet id).
	 */
	public Wire[] loadWiresForAllAuthUsers(Object sourceContainerId, Object sourceEntityId) throws DataStoreAccessException;

	/**
	 * Returns true if the actions of the given portlet definition can be loaded for the request.
	 */
	public boolean canLoadActions(Object request, Object definitionId) throws DataStoreAccessException;
	
	/**
	 * Adds the given {@link PropertyEventListener} to the property listener collection.
	 * 
	 * @param listener
	 */
	public void registerPropertyEventListener(PropertyEventListener listener);

	/**
	 * Removes the given {@link PropertyEventListener} from the property listener collection.
	 * 
	 * @param listener
	 */
	public void removePropertyEventListener(PropertyEventListener listener);

}
