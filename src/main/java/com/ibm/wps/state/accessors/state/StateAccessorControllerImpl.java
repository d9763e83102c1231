package com.ibm.wps.state.accessors.state;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.accessors.exceptions.NlsStateAttributeNotInRequestException;
import com.ibm.wps.state.nls.accessors.exceptions.NlsStateNotWriteableException;

import javax.servlet.http.HttpServletRequest;

/**
 * Writable variant of the state accessor. It only hands out a controller that is already stored in
 * the request and never builds one.
 */
public class StateAccessorControllerImpl extends StateAccessorImpl implements StateAccessorController
{
	/**
	 * constructor
	 * @param pool
	 */
	public StateAccessorControllerImpl(ObjectPool pool)
	{
		// The pool is passed up so the base class can return this instance to the pool it was
		// drawn from.
		super(pool);
	}

	/**
	 * This method obtains an instance of a controller for the state holder
	 * stored within the request. The document that supports the state
	 * holder can then be altered by invoking methods on this model controller.
	 * 
	 * @param request
	 * @return the state holder controller for the request
	 * @throws StateNotWriteableException
	 *             exception thrown when the request contains a state holder,
	 *             but no controller
	 */
	public StateHolderController getStateHolderController(HttpServletRequest request)
		throws StateNotWriteableException, StateNotInRequestException
	{
		// Only the controller attribute counts here. A read-only state holder alone is not enough.
		StateHolderController controller = (StateHolderController) request.getAttribute(STATE_CONTROLLER_ATTRIBUTE);
		if (controller == null)
		{
			StateHolder state = (StateHolder) request.getAttribute(STATE_ATTRIBUTE);
			
			// Two failures are kept apart: with no state at all the request lacks the attribute,
			// while with state but no controller the state is read-only.
			if(state == null){
				throw new NlsStateAttributeNotInRequestException(STATE_CONTROLLER_ATTRIBUTE, request);
			}else{
				throw new NlsStateNotWriteableException(state, request);
			}
		}
		return controller;
	}
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
        StateAccessorControllerImpl.class);
}
