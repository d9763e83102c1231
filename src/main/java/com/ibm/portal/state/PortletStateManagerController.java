/*
 * Extends PortletStateManager with getters for controller views of the current request's state.
 * Both declare exceptions for a request with no state and for state that is not writeable. The
 * no-argument getPortletAccessorController overloads the inherited one that takes an explicit
 * state.
 */
package com.ibm.portal.state;

import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;

public interface PortletStateManagerController
    extends PortletStateManager
{
    public StateHolderController getStateHolderController()
        throws StateNotInRequestException, StateNotWriteableException;

    public PortletAccessorController getPortletAccessorController()
        throws StateNotInRequestException, StateNotWriteableException;
}
