/*
 * Hands out state accessors and state accessor controllers from two object pools instead of
 * creating them on each call. The constructor builds both pools from the context's pool factory,
 * each backed by an inner instantiator that creates a new instance and passes it the pool it
 * belongs to. Failures from a pool are rethrown as the unchecked NlsObjectInstantiationException,
 * compact asks both pools to release their held instances, and getState and getStateController are
 * plain aliases for the two getters.
 */
package com.ibm.wps.state.accessors.state;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

/**
 * @see com.ibm.portal.state.accessors.StateAccessorFactory
 */
public class StateAccessorFactoryImpl implements StateAccessorFactory
{

	/**
	 * The instantiator reads the enclosing factory's statePool field when newObject runs, not when
	 * the instantiator is built, so each accessor is bound to the pool that created it.
	 */
	protected class StateAccessorInstantiator extends InstantiatorAdapter
	{

		public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
		{

			return new StateAccessorImpl(statePool);
		}

	}

	/**
	 * Same pattern as the plain accessor instantiator, but each new StateAccessorControllerImpl is
	 * bound to stateControllerPool.
	 */
	protected class StateAccessorControllerInstantiator extends InstantiatorAdapter
	{

		public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
		{

			return new StateAccessorControllerImpl(stateControllerPool);
		}

	}

	/**
	 * The context must supply a pool factory; one newPool call per pool, each with its own
	 * instantiator.
	 */
	public StateAccessorFactoryImpl(Context context)
	{

		this.statePool = context.getPoolFactory().newPool(
			new StateAccessorInstantiator());
		this.stateControllerPool = context.getPoolFactory().newPool(
			new StateAccessorControllerInstantiator());

	}

	/**
	 * @see com.ibm.portal.state.accessors.StateAccessorFactory#getStateAccessor()
	 */
	public StateAccessor getStateAccessor()
	{

		try
		{
			// The cast holds because this pool's instantiator only ever produces StateAccessorImpl
			// instances; the checked pool exception is wrapped so this method needs no throws
			// clause.
			return (StateAccessor) this.statePool.get();
		} catch (ObjectInstantiationException e)
		{
			throw new NlsObjectInstantiationException(e);
		}

	}

	/**
	 * @see com.ibm.portal.state.accessors.StateAccessorFactory#getStateAccessorController()
	 */
	public StateAccessorController getStateAccessorController()
	{

		try
		{
			// The cast holds because the controller pool's instantiator only creates
			// StateAccessorControllerImpl, which implements StateAccessorController.
			return (StateAccessorController) this.stateControllerPool.get();
		} catch (ObjectInstantiationException e)
		{
			throw new NlsObjectInstantiationException(e);
		}

	}

	protected final ObjectPool statePool;

	protected final ObjectPool stateControllerPool;

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
		StateAccessorFactoryImpl.class);
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Delegates to both pools so idle instances of either kind can be dropped.
     */
    public void compact()
    {
        // Free memory occupied by pooled instances.
        this.statePool.compact();
        this.stateControllerPool.compact();
    }
    
	public interface Context
	{

		public ObjectPoolFactory getPoolFactory();

	}

    /**
     * Same as {@link #getStateAccessor()}.
     */
    public StateAccessor getState()
    {
        return getStateAccessor();
    }
    
    /**
     * Same as {@link #getStateAccessorController()}.
     */
    public StateAccessorController getStateController()
    {
        return getStateAccessorController();
    }
}
