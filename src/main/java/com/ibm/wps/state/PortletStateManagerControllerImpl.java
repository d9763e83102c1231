/*
 * Extends the portlet state manager with write access, handing out portlet accessor controllers
 * built on a state holder controller for the inherited request. That holder comes from a state
 * accessor controller which is created lazily from the inherited factory and cached in a field.
 * dispose() releases the cached controller but leaves the field set, while reset() clears the
 * field so that the next call creates a new controller.
 */
package com.ibm.wps.state;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.state.PortletStateManagerController;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

/**
 * Provides services to access portlet accessors
 */
public class PortletStateManagerControllerImpl
	extends PortletStateManagerImpl implements PortletStateManagerController
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletStateManagerControllerImpl.class);

	/**
	 * Null until first requested. After that, every getter call on this instance shares it until
	 * reset() sets it back to null.
	 */
	protected StateAccessorController stateAccessorController;
	

	public PortletStateManagerControllerImpl(
		ObjectPool pool,
		Collection allowedAccessorFactories,
		ObjectPoolFactory objectPoolFactory)
	{
		// All three arguments are passed unchanged to the parent.
		super(pool, allowedAccessorFactories, objectPoolFactory);
	}
	

	/**
	 * @see PortletStateManagerController#getPortletAccessorController()
	 */
	public PortletAccessorController getPortletAccessorController()
		throws StateNotWriteableException, StateNotInRequestException
	{
		// Resolves the state holder controller first, so a StateNotWriteableException or
		// StateNotInRequestException from that step propagates before the parent's overload runs.
		return getPortletAccessorController(getStateHolderController());
	}



	/**
	 * Returns the stateAccessorController. If none, a new one will be created
	 * @return StateAccessorController
	 */
	protected StateAccessorController getStateAccessorController()
	{
		// Lazy creation from the inherited factory; later calls return the same instance without
		// asking the factory again.
		if (stateAccessorController == null)
		{
			stateAccessorController =
				stateAccessorFactory.getStateAccessorController();
		}
		return stateAccessorController;
	}


	/**
	 * @see PortletStateManagerController#getStateHolderController()
	 */
	@Override
	public StateHolderController getStateHolderController()
		throws StateNotWriteableException, StateNotInRequestException
	{
		// the StateAccessorController is cached until dispose()
		return getStateAccessorController().getStateHolderController(request);
	}

	/**
	 * @see com.ibm.portal.state.PortletStateManager#dispose()
	 */
	@Override
	public void dispose()
	{
		if (stateAccessorController != null)
		{
			// Only disposed if it was ever created, and the field still holds the reference
			// afterwards.
			stateAccessorController.dispose();
		}
		super.dispose();
	}

	/**
	 * Reset this object (in order to recycle it if in a pool)
	 */
	@Override
	protected void reset()
	{
		// Cleared so that a recycled instance asks the factory for a new controller instead of
		// reusing the disposed one.
		stateAccessorController = null;
		super.reset();
	}


}
