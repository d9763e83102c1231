/*
 * Declares factory methods for boolean accessors. Read-only accessors come from a StateHolder or
 * from a node together with a DocumentModel. Writable controllers come from the matching writable
 * sources: a StateHolderController, or a node together with a DocumentController.
 */
package com.ibm.portal.state.accessors.generic;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.AccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;

public interface BooleanAccessorFactory extends AccessorFactory {

    public BooleanAccessor getBooleanAccessor(StateHolder state);

    public BooleanAccessor getBooleanAccessor(Node node,
            DocumentModel docState);

    public BooleanAccessorController getBooleanAccessorController(
            StateHolderController state);

    public BooleanAccessorController getBooleanAccessorController(Node node,
            DocumentController docState);
}
