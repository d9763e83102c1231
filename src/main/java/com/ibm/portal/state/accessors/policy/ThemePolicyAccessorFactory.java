package com.ibm.portal.state.accessors.policy;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

/**
 * Factory for theme policy accessors. Read-only accessors are built from a StateHolder, or from a
 * Node with its DocumentModel. Controllers that can set the policy name need a
 * StateHolderController, or a Node with the DocumentController that edits its model.
 */
public interface ThemePolicyAccessorFactory extends AccessorFactory
{
	/**
	 * Creates a ThemePolicyAccessor for the given StateHolder object.
	 * 
	 * @param stateHolder
	 *            the StateHolder object
	 * @return a ThemePolicyAccessor for the given StateHolder object
	 */
	ThemePolicyAccessor getThemePolicyAccessor(StateHolder stateHolder);

	/**
	 * Creates a ThemePolicyAccessor for the given Node instance.
	 * 
	 * @param node
	 *            an internal Node instance
	 * @param model
	 *            the internal DocumentModel backing the node
	 * @return a ThemePolicyAccessor for the given Node
	 */
	ThemePolicyAccessor getThemePolicyAccessor(Node node, DocumentModel model);

	/**
	 * Creates a ThemePolicyAccessorController for the given StateHolderController object.
	 * 
	 * @param stateHolder
	 *            the StateHolderController object
	 * @return a ThemePolicyAccessorController for the given StateHolderController object
	 */
	ThemePolicyAccessorController getThemePolicyAccessorController(StateHolderController stateHolder);

	/**
	 * Creates a ThemePolicyAccessorController for the given Node instance.
	 * 
	 * @param node
	 *            an internal Node instance
	 * @param controller
	 *            the internal DocumentController instance for editing the nodes of the backing internal DocumentModel
	 * @return a ThemePolicyAccessorController for the given Node
	 */
	ThemePolicyAccessorController getThemePolicyAccessorController(Node node, DocumentController controller);
}
