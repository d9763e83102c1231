package com.ibm.portal.state;

import com.ibm.portal.state.exceptions.InputMediatorException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * The inputMediator processes the input of the current HTTP Request into
 * Model operations. Those operations have to be executed by the StateHolderController.<br>
 * Any operation that affects the model has to be delivered back to the controller
 * for refreshing the state of the model.
 */
public interface InputMediator
    extends ProcessingPhase
{
    /**
     * Reads the contents of this request and updates the model
     * to reflect the input parameters and system information.
     *
     * @param request current HTTP Request to be read
     * @param state current state to be updated
     *
     * @exception InputMediatorException if an input error occurs or
     *      is not allowed
     * @exception IOException in case of I/O problems
     */
    void read(HttpServletRequest request, StateHolderController state)
        throws InputMediatorException, IOException;
}
