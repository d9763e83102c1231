package com.ibm.portal.state.accessors.portlet;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;

import javax.servlet.http.HttpServletRequest;

/**
 * This factory provides access to portlet targets.
 */
public interface PortletTargetAccessorFactory extends AccessorFactory

{

    /**
	 * Creates a PortletTargetAccessorController for the given StateHolderController object.
     *
     * @param stateHolderController
     *            the StateHolderController object
	 * @return a PortletTargetAccessorController for the given StateHolderController object
     */
	PortletTargetAccessorController getPortletTargetAccessorController(StateHolderController stateHolderController);

    /**
     * Creates a PortletTargetAccessorController for the specified Node.
     *
     * @param node
     *            the node
     * @param controller
     *            the document controller
     *
     * @return the PortletTargetAccessorController for the specified Node
     */
	PortletTargetAccessorController getPortletTargetAccessorController(Node node, DocumentController controller);

	/**
	 * Creates a LegacyPortletTargetAccessorController for the given StateHolderController object.
     *
     * @param stateHolderController
     *            the StateHolderController object
	 * @return a LegacyPortletTargetAccessorController for the given StateHolderController object
     */
	LegacyPortletTargetAccessorController getLegacyPortletTargetAccessorController(StateHolderController stateHolderController);

	/**
	 * Creates a LegacyPortletTargetAccessorController for the specified Node.
     *
     * @param node
     *            the node
     * @param controller
     *            the document controller
     *
     * @return the LegacyPortletTargetAccessorController for the specified Node
     */
	LegacyPortletTargetAccessorController getLegacyPortletTargetAccessorController(Node node, DocumentController controller);

	/**
	 * Creates a PortletTargetAccessorController for the given request.
	 *
	 * @param request
	 *            the current request
	 * @return a PortletTargetAccessorController for the given request
	 */
	PortletTargetAccessorController getPortletTargetAccessorController(HttpServletRequest request)
			throws StateNotWriteableException, StateNotInRequestException;

	/**
	 * Creates a PortletTargetAccessorController for the given request and StateHolderController object.
	 */
	PortletTargetAccessorController getPortletTargetAccessorController(HttpServletRequest request, StateHolderController stateHolderController);

	/**
	 * Creates a PortletTargetAccessorController for the given request and the specified Node.
	 */
	PortletTargetAccessorController getPortletTargetAccessorController(HttpServletRequest request, Node node,
			DocumentController controller);

	/**
	 * Creates a LegacyPortletTargetAccessorController for the given request and StateHolderController object.
	 */
	LegacyPortletTargetAccessorController getLegacyPortletTargetAccessorController(HttpServletRequest request,
			StateHolderController stateHolderController);

	/**
	 * Creates a LegacyPortletTargetAccessorController for the given request.
	 */
	LegacyPortletTargetAccessorController getLegacyPortletTargetAccessorController(HttpServletRequest request)
			throws StateNotWriteableException, StateNotInRequestException;

	/**
	 * Creates a LegacyPortletTargetAccessorController for the given request and the specified Node.
	 */
	LegacyPortletTargetAccessorController getLegacyPortletTargetAccessorController(HttpServletRequest request, Node node,
			DocumentController controller);

	/**
	 * Creates a PortletTargetAccessorController for the given StateHolderController object.
     *
     * @param stateHolderController
     *            the StateHolderController object
	 * @return a PortletTargetAccessorController for the given StateHolderController object
     */
	PortletTargetAccessorController getPortletTargetController(StateHolderController stateHolderController);

    /**
     * Creates a PortletTargetAccessorController for the specified Node.
     *
     * @param node
     *            the node
     * @param controller
     *            the document controller
     *
     * @return the PortletTargetAccessorController for the specified Node
     */
	PortletTargetAccessorController getPortletTargetController(Node node, DocumentController controller);

	/**
	 * Creates a LegacyPortletTargetAccessorController for the given StateHolderController object.
     *
     * @param stateHolderController
     *            the StateHolderController object
	 * @return a LegacyPortletTargetAccessorController for the given StateHolderController object
     */
	LegacyPortletTargetAccessorController getLegacyPortletTargetController(StateHolderController stateHolderController);

	/**
	 * Creates a LegacyPortletTargetAccessorController for the specified Node.
     *
     * @param node
     *            the node
     * @param controller
     *            the document controller
     *
     * @return the LegacyPortletTargetAccessorController for the specified Node
     */
	LegacyPortletTargetAccessorController getLegacyPortletTargetController(Node node, DocumentController controller);

	/**
	 * Creates a PortletTargetAccessorController for the given request.
	 */
	PortletTargetAccessorController getPortletTargetController(HttpServletRequest request) throws StateNotWriteableException,
			StateNotInRequestException;

	/**
	 * Creates a PortletTargetAccessorController for the given request and StateHolderController object.
	 */
	PortletTargetAccessorController getPortletTargetController(HttpServletRequest request, StateHolderController stateHolderController);

	/**
	 * Creates a PortletTargetAccessorController for the given request and the specified Node.
	 */
	PortletTargetAccessorController getPortletTargetController(HttpServletRequest request, Node node, DocumentController controller);

	/**
	 * Creates a LegacyPortletTargetAccessorController for the given request and StateHolderController object.
	 */
	LegacyPortletTargetAccessorController getLegacyPortletTargetController(HttpServletRequest request,
			StateHolderController stateHolderController);

	/**
	 * Creates a LegacyPortletTargetAccessorController for the given request.
	 */
	LegacyPortletTargetAccessorController getLegacyPortletTargetController(HttpServletRequest request)
			throws StateNotWriteableException, StateNotInRequestException;

	/**
	 * Creates a LegacyPortletTargetAccessorController for the given request and the specified Node.
	 */
	LegacyPortletTargetAccessorController getLegacyPortletTargetController(HttpServletRequest request, Node node,
			DocumentController controller);

	/**
	 * Removes the portlet target from the given StateHolderController object.
	 *
	 * @param stateHolderController
	 *            the StateHolderController object
	 */
	boolean removePortletTarget(StateHolderController stateHolderController);

	/**
	 * Removes the portlet target for the given request.
	 *
	 * @param request
	 *            the current request
	 */
	boolean removePortletTarget(HttpServletRequest request) throws StateNotWriteableException, StateNotInRequestException;

}
