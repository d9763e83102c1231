package com.ibm.wps.state.accessors.state;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.nls.accessors.exceptions.NlsStateAttributeNotInRequestException;

import javax.servlet.http.HttpServletRequest;

/**
 * Obtains the state holder stored within a request, preferring the
 * state holder controller if one is present.
 */
public class StateAccessorImpl extends AccessorBase implements StateAccessor, Constants
{

	/**
	 * constructor
	 * @param pool
	 */
	public StateAccessorImpl(ObjectPool pool)
	{
		super(pool);
	}

	/**
	 * Nothing is held between uses, so rebinding a pooled instance has nothing to clear.
	 */
	public void reset(Node node, DocumentModel model)
	{
	}

	/**
	 * This method obtains an instance of a state holder from the request.
	 * 
	 * @param request
	 * @return the state holder for the request
	 * @throws StateNotInRequestException
	 *             exception thrown when the http servlet request does not
	 *             contain a state holder
	 */
	public StateHolder getStateHolder(HttpServletRequest request) throws StateNotInRequestException
	{
		// Try to obtain the state controller,
		StateHolderController stateController = (StateHolderController) request
			.getAttribute(STATE_CONTROLLER_ATTRIBUTE);

		// A controller is itself a state holder, so when present it is returned in place of the
		// plain holder and callers may see the writable view.
		if (stateController != null)
		{
			return stateController;
		}
		else
		{
			// Unable to obtain a controller. If we are able to find the corresponding
            // state holder, then we can return it as is.
			StateHolder stateHolder = (StateHolder) request.getAttribute(STATE_ATTRIBUTE);
			// Falls back to the read-only holder. The exception names STATE_ATTRIBUTE, the
			// attribute looked up last.
			if(stateHolder != null){
				return stateHolder;
			}else{
				throw new NlsStateAttributeNotInRequestException(STATE_ATTRIBUTE, request);
			}
		}
	}
	
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	private static final Logger LOGGER = LogManager.getLogManager().getLogger(StateAccessorImpl.class);
}
