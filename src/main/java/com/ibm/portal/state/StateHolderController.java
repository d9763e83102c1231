/*
 * A StateHolder that also hands out a DocumentController for its model.
 */
package com.ibm.portal.state;

import com.ibm.portal.state.dom.DocumentController;

public interface StateHolderController
    extends StateHolder
{

    public DocumentController getModelController();

}
