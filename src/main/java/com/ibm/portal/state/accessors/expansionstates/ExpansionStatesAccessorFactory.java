package com.ibm.portal.state.accessors.expansionstates;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

/**
 * Interface definition that defines factory methods for expansion states accessors
 * and expansion states accessor controller.
 */
public interface ExpansionStatesAccessorFactory
    extends AccessorFactory
{
    /**
     * Returns a ExpansionStatesAccessor for the specified stateHolder.
     *
     * @param state
     *      the stateHolder to get the accessor for
     * @return
     *      the accessor for the specified stateHolder
     */
    public ExpansionStatesAccessor getExpansionStatesAccessor(StateHolder state);

    /**
     * Returns a ExpansionStatesAccessor for the specified model.
     *
     * @param root
     *      the root of the model the accessor should work with
     * @param model
     *      the model the accessor should work with
     * @return
     *      the accessor for the specified model
     * @throws IllegalArgumentException
     *      if supplied node is no ExpansionStatesAccessorNode
     */
    public ExpansionStatesAccessor getExpansionStatesAccessor(Node root, DocumentModel model);

    /**
     * Returns a ExpansionStatesAccessorController for the specified stateHolder.
     *
     * @param state
     *      the stateHolder to get the accessor for
     * @return
     *      the accessor controller for the specified stateHolder
     */
    public ExpansionStatesAccessorController getExpansionStatesAccessorController(StateHolderController state);

    /**
     * Returns a ExpansionStatesAccessorController for the specified model.
     *
     * @param root
     *      the root of the model the accessor controller should work with
     * @param controller
     *      the controller that handles modifications of the model
     * @return
     *      the accessor controller for the specified model
     */
    public ExpansionStatesAccessorController getExpansionStatesAccessorController(Node root, DocumentController controller);

    
    /**
     * Returns a ExpansionStatesAccessor for the specified stateHolder.
     *
     * @param state
     *      the stateHolder to get the accessor for
     * @return
     *      the accessor for the specified stateHolder
     */
    public ExpansionStatesAccessor getExpansionStates(StateHolder state);

    /**
     * Returns a ExpansionStatesAccessor for the specified model.
     *
     * @param root
     *      the root of the model the accessor should work with
     * @param model
     *      the model the accessor should work with
     * @return
     *      the accessor for the specified model
     * @throws IllegalArgumentException
     *      if supplied node is no ExpansionStatesAccessorNode
     */
    public ExpansionStatesAccessor getExpansionStates(Node root, DocumentModel model);

    /**
     * Returns a ExpansionStatesAccessorController for the specified stateHolder.
     *
     * @param state
     *      the stateHolder to get the accessor for
     * @return
     *      the accessor controller for the specified stateHolder
     */
    public ExpansionStatesAccessorController getExpansionStatesController(StateHolderController state);

    /**
     * Returns a ExpansionStatesAccessorController for the specified model.
     *
     * @param root
     *      the root of the model the accessor controller should work with
     * @param controller
     *      the controller that handles modifications of the model
     * @return
     *      the accessor controller for the specified model
     * @throws IllegalArgumentException
     *      if supplied node is no ExpansionStatesAccessorControllerNode
     */
    public ExpansionStatesAccessorController getExpansionStatesController(Node root, DocumentController controller);

}
