package com.ibm.portal.state.accessors.locale;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

/**
 * Interface definition for the LocaleAccessorFactory that defines
 * factory methods for LocaleAccessors and LocaleAccessorControllers.
 */
public interface LocaleAccessorFactory
    extends AccessorFactory
{
    /**
     * Returns a LocaleAccessor for the specified stateHolder.
     *
     * @param state
     *      the stateHolder to get the accessor for
     * @return
     *      the accessor for the specified stateHolder
     */
    public LocaleAccessor getLocaleAccessor(StateHolder state);

    /**
     * Returns a LocaleAccessor for the specified document.
     *
     * @param root
     *      the root of the model the accessor should work with
     * @param model
     *      the model the accessor should work with
     * @return
     *      the accessor for the specified model
     * @throws IllegalArgumentException
     *      if supplied node is no LocaleAccessorNode
     */
    public LocaleAccessor getLocaleAccessor(Node root, DocumentModel model);

    /**
     * Returns a LocaleAccessorController for the specified stateHolder.
     *
     * @param state
     *      the stateHolder to get the accessor for
     * @return
     *      the accessor controller for the specified stateHolder
     */
    public LocaleAccessorController getLocaleAccessorController(StateHolderController state);

    /**
     * Returns a LocaleAccessorController for the specified model.
     *
     * @param root
     *      the root of the model the accessor controller should work with
     * @param controller
     *      the controller that handles modifications of the model
     * @return
     *      the accessor controller for the specified model
     */
    public LocaleAccessorController getLocaleAccessorController(Node root, DocumentController controller);

}
