package com.ibm.wps.propertybroker.core;

import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.wps.propertybroker.core.store.DataStoreAccessException;
import com.ibm.wps.propertybroker.core.wire.Wire;

import java.util.Map;

/**
 * The implementing class of this interface is responsible for brokering
 * properties, property values and actions between the portlets in a page as
 * well as between the portlets in a page and the container that manages the
 * portlets. Its main responsibility is to support the wiring of properties to
 * event handlers defined by portlets and the wiring of action outputs to
 * properties defined by portlets.
 * 
 * The implementing class is also responsible for distributing change events
 * concerning a property or property value between the portlets, the elements of
 * a page and the containers that manage the portlets.
 * 
 * In a non-clustered environment, an instance of the implementing class will
 * automatically distribute change events to portlets within a given portlet
 * container. If one attaches to the property broker service running in another
 * portlet container, only property changes made using the broker API will be
 * distributed to portlets in the second container. Also, wire implementations
 * must live within the context of the same portlet container as the property
 * broker service.
 * 
 * In a clustered environment, an instance of the implementing class will
 * automatically distribute change events to portlets within a given portlet
 * container and to portlets managed by other portlet containers.
 */
public interface PropertyBroker 
{
	/**
	 * Initialize the property broker.
	 * 
     * @param properties A map of Properties defining the configuration for the property broker.
	 */
	public void init(Map properties);

	/**
	 * Destroy the property broker, releasing all held resources.
	 */
	public void destroy();

	/**
	 * Activates the named action for a target portlet connection. This indicates that the portlet is 
	 * in the correct state to receive incoming messages.
	 * 
     * @param uuid A session-relative unique identifier, owned by the message producer, used to 
     *             correlate a target portlet's response message back to the request activity.
     *             If null, the request activity is global to the source session.
     * @param outwiringId Identifies a specific outwiring of the source portlet.
     * @param targetSubscriberId Identifies a specific subscription of the target portlet.
     * @param name The name of the action.
	 */
	public void activateAction(Object uuid, Object outwiringId, Object targetSubscriberId, String name)
			throws DataStoreAccessException;

	/**
	 * Deactivates the named action for a target portlet connection. A portlet may choose to 
	 * de-activate all actions for a target portlet connection to indicate that it is not in a state 
	 * to receive any incoming messages on that connection.
	 * 
     * @param uuid A session-relative unique identifier, owned by the message producer, used to 
     *             correlate a target portlet's response message back to the request activity.
     * @param outwiringId Identifies a specific outwiring of the source portlet.
     * @param targetSubscriberId Identifies a specific subscription of the target portlet.
     * @param name The name of the action.
	 */
	public void deactivateAction(Object uuid, Object outwiringId, Object targetSubscriberId, String name)
			throws DataStoreAccessException;

	/**
	 * Returns an indicator specifying whether the given action for the specified target portlet 
	 * connection is active.
	 * 
     * @param uuid A session-relative unique identifier, owned by the message producer, used to 
     *             correlate a target portlet's response message back to the request activity.
     * @param outwiringId Identifies a specific outwiring of the source portlet.
     * @param targetSubscriberId Identifies a specific subscription of the target portlet.
     * @param name The name of the action.
	 */
	public boolean isActionActive(Object uuid, Object outwiringId, Object targetSubscriberId, String name)
			throws DataStoreAccessException;

	/**
	 * Indicates a user session closed and cleanup is required.
	 * 
     * @param sessionId The identifier for an interactive user session to be closed.
     */
	public void sessionTerminated(Object sessionId);

	/**
	 * Returns all {@link Action}s associated with the given container id and
	 * entity id. Will always return a non-null array (empty if no actions
	 * exist).
	 * 
     * @param containerId The logical entity to source actions from (i.e. page id).
     * @param entityId The entity id within the source logical container (i.e. portlet id).
	 */
	public Action[] getActions(Object containerId, Object entityId) throws DataStoreAccessException;

	/**
	 * Returns all {@link Action}s associated with the given property and
	 * container id. Will always return a non-null array (empty if no
	 * properties and/or actions exist).
	 * 
     * @param containerId The logical entity to source actions from (i.e. page id).
     * @param property The property that may be wired to action from the same source entity.
	 */
	public Action[] getActionsFromMatchingProperty(Object containerId, Property property)
			throws DataStoreAccessException;

	/**
	 * Returns all {@link Action}s associated with the given property and
	 * container id and entity id. The property must be from the set for the
	 * given logical container id and entity id combination. Will always return
	 * an non-null array (empty if no properties and/or actions exist).
	 * 
     * @param containerId The logical entity to source actions from (i.e. page id).
     * @param property The property that may be wired to action from the source entity.
     * @param entityId The entity id within the source logical container (i.e. portlet id).
	 */
	public Action[] getActionsFromMatchingProperty(Object containerId, Property property, Object entityId)
			throws DataStoreAccessException;

	/**
	 * Returns an {@link Action} for the given container id, entity id and action name.
	 * 
     * @param containerId The logical entity to source actions from (i.e. page id).
     * @param entityId The entity id within the source logical container (i.e. portlet id).
     * @param actionName The name of the action to be retrieved.
	 */
	public Action getAction(Object containerId, Object entityId, String actionName) throws DataStoreAccessException;

	/**
	 * Returns all {@link Action}s associated with all the given entity ids
	 * within the source logical container id. The properties must be from the
	 * set for the given logical container id and entity id combinations. Will
	 * always return a non-null array (empty if no action exist).
	 * 
     * @param containerId The logical entity to source actions from (i.e. page id).
     * @param property The property that may be wired to actions from all of the source entities.
     * @param entityId The entity ids within the source logical container (i.e. portlet ids).
     *             The array may be null or empty to indicate all entities.
	 */
	public Action[] getActionsFromSetMatchingProperty(Object containerId, Property property, Object[] entityId)
			throws DataStoreAccessException;

	/**
	 * Returns all action names associated with the given container id and
	 * entity id. Will always return a non-null array (empty if no action exist).
	 * 
     * @param containerId The logical entity to source actions from (i.e. page id).
     * @param entityId The entity id within the source logical container (i.e. portlet id).
	 */
	public String[] getActionNameParameters(Object containerId, Object entityId) throws DataStoreAccessException;

	/**
	 * Returns all {@link Property}s associated with the given container id and
	 * entity id. Will always return a non-null array (empty if no properties
	 * exist).
	 * 
     * @param containerId The logical entity to source properties from (i.e. page id).
     * @param entityId The entity id within the source logical container (i.e. portlet id).
	 */
	public Property[] getProperties(Object containerId, Object entityId) throws DataStoreAccessException;

	/**
	 * Returns a {@link Property} for the given container id, entity id and
	 * property name.
	 * 
     * @param containerId The logical entity to source properties from (i.e. page id).
     * @param entityId The entity id within the source logical container (i.e. portlet id).
     * @param propertyName The name of the property to be retrieved.
	 */
	public Property getProperty(Object containerId, Object entityId, String propertyName) throws DataStoreAccessException;

	/**
	 * Returns all {@link Wire}s that originate from the given
	 * source container and entity id irrespective of the user for which this wire
	 * is configured. The containerId must not be null. The entity id can
	 * be null.
	 * 
     * @param sourceContainerId The logical entity to source wires from (i.e. page id).
     * @param sourceEntityId The entity id within the source logical container (i.e. portlet id).
	 */
	public Wire[] getWiresForAllUsers(Object sourceContainerId, Object sourceEntityId)
			throws DataStoreAccessException;

	/**
	 * Returns all {@link Wire}s that matches the given source container and source
	 * entity id and target container and target entity id combination
	 * irrespective of the user for which this wire is configured.
	 * 
     * @param sourceContainerId The logical entity to source wires from (i.e. page id).
     * @param sourceEntityId The entity id within the source logical container (i.e. portlet id).
	 * 
     * @param targetContainerId The logical entity to target wires to (i.e. page id).
     * @param targetEntityId The entity id within the target logical container (i.e. portlet id).
	 */
	public Wire[] getWires(Object sourceContainerId, Object sourceEntityId, Object targetContainerId,
			Object targetEntityId) throws DataStoreAccessException;
	
}
