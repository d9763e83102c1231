package com.ibm.wps.state.accessors.redirect;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

/**
 * RedirectAccessorFactory creates RedirectAccessor objects to read and
 * update the current redirect within the state.
 *
 * Invocation of the create method will deliver a RedirectAccessor to operate on a
 * StateHolder. A pool will be used to minimize the rampup costs.
 *
 *
 */
public interface RedirectAccessorFactory extends AccessorFactory {

    /**
     * Create a RedirectAccessor to operate on the given StateHolder.
     *
     * @param state
     *            the StateHolder that contains the Redirect
     *
     * @return a RedirectAccessor on the requested StateHolder
     */
    public RedirectAccessor getRedirectAccessor(final StateHolder state);

    /**
     * Create a RedirectAccessor to operate on the given Node.
     *
     * @param root the root Node of the data
     * @param model the DocumentModel instance
     *
     * @return a RedirectAccessor on the requested data
     */
    public RedirectAccessor getRedirectAccessor(final Node root, final DocumentModel model);

    /**
     * Create a RedirectAccessorController to operate on the given StateHolder.
     *
     * @param state
     *            The state holder with which the redirect state will retrieved.
     *
     * @return a RedirectAccessorController which can be used to modify the user redirect selection.
     */
    public RedirectAccessorController getRedirectController(final StateHolderController state);

    /**
     * Create a RedirectAccessorController to operate on the given data.
     *
     * @param root the root Node of the data
     * @param model the DocumentController instance
     *
     * @return a RedirectController on the requested data
     */
    public RedirectAccessorController getRedirectController(final Node root, final DocumentController model);


}
