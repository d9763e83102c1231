package com.ibm.wps.pe.ext.ppr.pipes;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;

import java.io.IOException;

/**
 * Pool instantiator to get fresh pipes.
 */
public class DisposablePipeInstantiator implements Instantiator
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected final int nQueueSize;
	protected final boolean bIsResizable;
	/**
	 * Not final because the pool calls setPool after construction. Each new pipe copies the
	 * reference that is current when it is created.
	 */
	protected ObjectPool pool;
	
	/**
	 * @param bIsResizable	if you want to create a resizable pipe
	 * @param nQueueSize	number of characters in the pipe
	 */
	public DisposablePipeInstantiator (boolean bIsResizable, int nQueueSize)
	{
		this.bIsResizable = bIsResizable;
		this.nQueueSize = nQueueSize;
	}
	
	/**
	 * @see com.ibm.portal.pool.Instantiator
	 */
	public Object newObject()
		throws IllegalAccessException,
			   InstantiationException,
			   ExceptionInInitializerError,
			   SecurityException
	{
		try {
			Object result;
			// Both kinds get the same nQueueSize. Only the flag decides whether the buffer can
			// grow.
			if (bIsResizable)		
				result = new ResizablePipeImpl (nQueueSize);
			else
				result = new PipeImpl (nQueueSize);

			// Return the disposable pipe with a reference to the pool
			return new DisposablePipeImpl((Pipe) result, pool);
		} catch (IOException e) {
			// Wrapped as unchecked because IOException is not in the throws clause of newObject.
			throw new RuntimeException (e);
		}
	}

	/**
	 * Nothing is released when the pool discards a pipe.
	 */
	public void disposeObject(Object obj) {}
	
	/**
	 * @see com.ibm.portal.pool.Instantiator
	 */
	public void setPool(ObjectPool pool) {
		this.pool = pool;
	}

}
