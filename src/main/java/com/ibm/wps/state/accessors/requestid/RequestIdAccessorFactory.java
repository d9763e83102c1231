package com.ibm.wps.state.accessors.requestid;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

/**
 * Interface of the Factory which creates RequestIdAccessors and RequestIdAccessorControllers.
 * @see RequestIdAccessor
 * @see RequestIdAccessorController
 * @see AccessorFactory
 */
public interface RequestIdAccessorFactory extends AccessorFactory
{
    /**
     * Returns the RequestIdAccessor for the state held by the given State Holder.
     *
     * @param aHolder The State Holder whose request id is of interest.
     * @return A RequestIdAccessor for the specified <b>aHolder</b>.
    */
    public RequestIdAccessor getRequestIdAccessor(StateHolder aHolder);

    /**
     * Work done (or triggered by) this operation:
     * <ul>
     * <li>Returns an RequestIdAccessor built of the specified <b>aNode</b>.
     * The specified <b>aModel</b> is required for any operations necessary to obtain the correct RequestIdAccessor.</li>
     * </ul>
     *
     * @param aNode The Node defining the DOM the returned RequestIdAccessor anchors to.
     * @param aModel The DocumentModel managing the specified <b>aNode</b>.
     * @return A RequestIdAccessor referring to the Node <b>aNode</b> belonging to the DocumentModel <b>aModel</b>.
     */
    public RequestIdAccessor getRequestIdAccessor(Node aNode, DocumentModel aModel);

    /**
     * Work done (or triggered by) this operation:
     * <ul>
     * <li>Returns an RequestIdAccessorController for the request id in the {@link
     * DocumentController} found through {@link StateHolderController#getModelController}
     * of the specified <b>aController</b>.</li>
     * </ul>
     *
     * @param aController The StateController which state is of interest.
     * @return A RequestIdAccessorController referring to the state represented by <b>aController</b>.
     */
    public RequestIdAccessorController getRequestIdController(StateHolderController aController);

    /**
     * Work done (or triggered by) this operation:
     * <ul>
     * <li>Returns an RequestIdAccessorController for the {@link Node} <b>aNode</b>
     * in the {@link DocumentModel} of the {@link DocumentController}
     * specified by <b>aModel</b>.</li>
     * </ul>
     * @param aNode The DOM defining the root Node for this RequestIdAccessorController.
     * @param aModel The DocumentController managing the specified <b>aNode</b>.
     * @return A RequestIdAccessorController anchoring the Node <b>aNode</b>
     *         situated in the DOM belonging to <b>aModel</b>.
     */
    public RequestIdAccessorController getRequestIdController(Node aNode, DocumentController aModel);
}
