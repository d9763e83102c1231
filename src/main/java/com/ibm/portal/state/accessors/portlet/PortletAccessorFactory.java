package com.ibm.portal.state.accessors.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.accessors.exceptions.MissingSharedStateIdException;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

/**
 * Factory for portlet related accessors.
 */
public interface PortletAccessorFactory extends AccessorFactory {

	/**
	 * Creates a PortletListAccessor for the given StateHolder object.
	 * 
	 * @param stateHolder
	 *            the StateHolder object
	 * @return a PortletListAccessor for the given StateHolder object
	 */
	PortletListAccessor getPortletListAccessor(StateHolder stateHolder);

	/**
	 * Creates a PortletListAccessor for the given Node instance.
	 * 
	 * @param node
	 *            an internal Node instance
	 * @param model
	 *            the internal DocumentModel backing the node
	 * @return a PortletListAccessor for the given Node
	 */
	PortletListAccessor getPortletListAccessor(Node node, DocumentModel model);

	/**
	 * Creates a PortletAccessor for the given StateHolder object representing a
	 * Portlet identified by the given ObjectID.
	 * 
	 * @param portletId
	 *            the ObjectID of the Portlet
	 * @param stateHolder
	 *            the StateHolder object
	 * @return a PortletAccessor for the specified Portlet on the given
	 *         StateHolder object
	 */
	PortletAccessor getPortletAccessor(ObjectID portletId, StateHolder stateHolder);

	/**
	 * Creates a PortletAccessor for the given StateHolder object. The uniqueName
	 * specifies the unique name of the Portlet.
	 * 
	 * @param uniqueName
	 *            the uniqueName of the Portlet
	 * @param stateHolder
	 *            the StateHolder object
	 * @return a PortletAccessor for the specified Portlet on the given
	 *         StateHolder object
	 * @throws MissingUniqueNameException
	 *             if the Portlet specifies no uniqueName
	 */
	PortletAccessor getPortletAccessor(String uniqueName, StateHolder stateHolder) throws MissingUniqueNameException, UnknownUniqueNameException;

	/**
	 * Creates a PortletAccessor for the given Node instance.
	 * 
	 * @param node
	 *            an internal Node instance
	 * @param model
	 *            the internal DocumentModel backing the node
	 * @return a PortletAccessor for the given Node
	 */
	PortletAccessor getPortletAccessor(Node node, DocumentModel model);

	/**
	 * Creates a LegacyPortletAccessor for the given StateHolder object representing a
	 * Portlet identified by the given ObjectID.
	 * 
	 * @param portletOid
	 *            the ObjectID of the Portlet
	 * @param stateHolder
	 *            the StateHolder object
	 * @return a LegacyPortletAccessor for the specified Portlet on the given
	 *         StateHolder object
	 */
	LegacyPortletAccessor getLegacyPortletAccessor(ObjectID portletOid, StateHolder stateHolder);

	/**
	 * Creates a LegacyPortletAccessor for the given StateHolder object. The
	 * uniqueName specifies the unique name of the Portlet.
	 * 
	 * @param uniqueName
	 *            the uniqueName of the Portlet
	 * @param stateHolder
	 *            the StateHolder object
	 * @return a LegacyPortletAccessor for the specified Portlet on the given
	 *         StateHolder object
	 * @throws MissingUniqueNameException
	 *             if the Portlet specifies no uniqueName
	 */
	LegacyPortletAccessor getLegacyPortletAccessor(String uniqueName, StateHolder stateHolder) throws MissingUniqueNameException, UnknownUniqueNameException;

	/**
	 * Creates a LegacyPortletAccessor for the given Node instance.
	 * 
	 * @param node
	 *            an internal Node instance
	 * @param model
	 *            the internal DocumentModel backing the node
	 * @return a LegacyPortletAccessor for the given Node
	 */
	LegacyPortletAccessor getLegacyPortletAccessor(Node node, DocumentModel model);

	/**
	 * Creates a PortletAccessorController for the given StateHolderController object and
	 * the given Portlet ObjectID.
	 * 
	 * @param portletOid
	 *            the ObjectID of the Portlet
	 * @param stateHolderController
	 *            the StateHolderController object
	 * @return a PortletAccessorController for the given ObjectID and
	 *         StateHolderController object
	 */
	PortletAccessorController getPortletAccessorController(ObjectID portletOid, StateHolderController stateHolderController);

	/**
	 * Creates a PortletAccessorController for the given StateHolderController
	 * object and the given uniqueName.
	 * 
	 * @param uniqueName
	 *            the uniqueName of the Portlet
	 * @param stateHolderController
	 *            the StateHolderController object
	 * @return a PortletAccessorController for the given uniqueName and
	 *         StateHolderController object
	 * @throws MissingUniqueNameException
	 *             if the Portlet specifies no uniqueName
	 */
	PortletAccessorController getPortletAccessorController(String uniqueName, StateHolderController stateHolderController) throws MissingUniqueNameException, UnknownUniqueNameException;

	/**
	 * Creates a PortletAccessorController for the given Node instance.
	 * 
	 * @param node
	 *            an internal Node instance
	 * @param controller
	 *            the internal DocumentController instance for editing the nodes
	 *            of the backing internal DocumentModel
	 * @return a PortletAccessorController for the given Node
	 */
	PortletAccessorController getPortletAccessorController(Node node, DocumentController controller);

	/**
	 * Creates a LegacyPortletAccessorController for the given StateHolderController
	 * object and the given Portlet ObjectID.
	 * 
	 * @param portletOid
	 *            the ObjectID of the Portlet
	 * @param stateHolderController
	 *            the StateHolderController object
	 * @return a LegacyPortletAccessorController for the given ObjectID and
	 *         StateHolderController object
	 */
	LegacyPortletAccessorController getLegacyPortletAccessorController(ObjectID portletOid, StateHolderController stateHolderController);

	/**
	 * Creates a LegacyPortletAccessorController for the given
	 * StateHolderController object and the given uniqueName.
	 * 
	 * @param uniqueName
	 *            the uniqueName of the Portlet
	 * @param stateHolderController
	 *            the StateHolderController object
	 * @return a LegacyPortletAccessorController for the given uniqueName and
	 *         StateHolderController object
	 * @throws MissingUniqueNameException
	 *             if the Portlet specifies no uniqueName
	 */
	LegacyPortletAccessorController getLegacyPortletAccessorController(String uniqueName, StateHolderController stateHolderController) throws MissingUniqueNameException, UnknownUniqueNameException;

	/**
	 * Creates a LegacyPortletAccessorController for the given Node instance.
	 * 
	 * @param node
	 *            an internal Node instance
	 * @param controller
	 *            the internal DocumentController instance for editing the nodes
	 *            of the backing internal DocumentModel
	 * @return a LegacyPortletAccessorController for the given Node
	 */
	LegacyPortletAccessorController getLegacyPortletAccessorController(Node node, DocumentController controller);

	/**
	 * Prefer getPortletListAccessor(StateHolder stateHolder).
	 */
	PortletListAccessor getPortlets(StateHolder stateHolder);

	/**
	 * Prefer getPortletListAccessor(Node node, DocumentModel model).
	 */
	PortletListAccessor getPortlets(Node node, DocumentModel model);

	/**
	 * Prefer getPortletAccessor(ObjectID portletOid, StateHolder stateHolder).
	 */
	PortletAccessor getPortlet(ObjectID portletOid, StateHolder stateHolder);

	/**
	 * Prefer getPortletAccessor(String uniqueName, StateHolder stateHolder).
	 */
	PortletAccessor getPortlet(String uniqueName, StateHolder stateHolder) throws MissingUniqueNameException, UnknownUniqueNameException;

	/**
	 * Prefer getPortletAccessor(Node node, DocumentModel model).
	 */
	PortletAccessor getPortlet(Node node, DocumentModel model);

	/**
	 * Prefer getPortletAccessorController(ObjectID portletOid,
	 * StateHolderController stateHolderController).
	 */
	PortletAccessorController getPortletController(ObjectID portletOid, StateHolderController stateHolderController);

	/**
	 * Prefer getPortletAccessorController(String uniqueName,
	 * StateHolderController stateHolderController).
	 */
	PortletAccessorController getPortletController(String uniqueName, StateHolderController stateHolderController) throws MissingUniqueNameException, UnknownUniqueNameException;

	/**
	 * Prefer getPortletAccessorController(Node node,
	 * DocumentController controller).
	 */
	PortletAccessorController getPortletController(Node node, DocumentController controller);

	/**
	 * Returns a SharedStateAccessor for shared state associated with the given
	 * shared state ID.
	 * 
	 * @param sharedStateId
	 *            the shared state ID
	 * @param stateHolder
	 *            the state holder
	 * @return The SharedStateAccessor for the shared state
	 * @throws MissingSharedStateIdException
	 *             when no valid shared state ID was supplied.
	 */
	SharedStateAccessor getSharedStateAccessor(String sharedStateId, StateHolder stateHolder) throws MissingSharedStateIdException;

	/**
	 * Returns a SharedStateAccessorController for shared state associated with the
	 * given shared state ID.
	 * 
	 * @param sharedStateId
	 *            the shared state ID
	 * @param stateHolderCtlr
	 *            the state holder controller
	 * @return The SharedStateAccessorController for the shared state
	 * @throws MissingSharedStateIdException
	 *             when no valid shared state ID was supplied.
	 */
	SharedStateAccessorController getSharedStateAccessorController(String sharedStateId, StateHolderController stateHolderCtlr) throws MissingSharedStateIdException;

	/**
	 * Creates a SharedStateAccessor for the given Node instance.
	 * 
	 * @param node
	 *            the node to access its shared state
	 * @param model
	 *            the node's belonging document model
	 * 
	 * @return a SharedStateAccessor for the given Node
	 */
	SharedStateAccessor getSharedStateAccessor(Node node, DocumentModel model);

	/**
	 * Creates a SharedStateAccessorController for the given Node instance.
	 * 
	 * @param node
	 *            the node to access its shared state
	 * @param controller
	 *            the document controller
	 * 
	 * @return a SharedStateAccessorController for the given Node
	 */
	SharedStateAccessorController getSharedStateAccessorController(Node node, DocumentController controller);

	/**
	 * Returns a SharedStateListAccessor for all shared state associated with the
	 * given StateHolder.
	 * 
	 * @param stateHolder
	 *            the StateHolder
	 * @return a SharedStateListAccessor for shared state
	 */
	SharedStateListAccessor getSharedStateListAccessor(StateHolder stateHolder);

	/**
	 * Creates a SharedStateListAccessor for the given Node instance.
	 * 
	 * @param intNode
	 *            the node to access its shared state
	 * @param model
	 *            the node's belonging document model
	 * 
	 * @return a SharedStateListAccessor for the given Node
	 */
	SharedStateListAccessor getSharedStateListAccessor(Node intNode, DocumentModel model);
}
