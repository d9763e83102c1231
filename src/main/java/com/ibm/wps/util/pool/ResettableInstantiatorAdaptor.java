package com.ibm.wps.util.pool;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ResettableInstantiator;

/**
 * Adaptor implementing the <code>ResettableInstantiator</code> interface.
 *
 */
public class ResettableInstantiatorAdaptor extends InstantiatorAdapter implements ResettableInstantiator
{
	protected ObjectPool	pool;
	
	
	/**
	 * Stores the given pool.
	 * 
	 * @see com.ibm.portal.pool.ResettableInstantiator#reset(com.ibm.portal.pool.ObjectPool)
	 */
	public void reset( final ObjectPool aPool ) {
		
		pool = aPool;
	}
}
