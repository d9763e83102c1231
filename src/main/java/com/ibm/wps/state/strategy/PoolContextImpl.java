/*
 * Keeps four object pools of URL encoding contexts per instance: one for HTTP contexts, one for
 * HTTPS contexts, one for absolute URL contexts and one for static encoding contexts. All four are
 * built in the constructor from the pool factory supplied by the Context, and the getters then
 * return the same pool objects every time. The three URL context pools are created through
 * newPool, which hands each new pool back to its instantiator. compact() passes compaction on to
 * all four pools.
 */
package com.ibm.wps.state.strategy;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.ResettableInstantiator;
import com.ibm.wps.state.accessors.url.EngineURLOnRequest;
import com.ibm.wps.util.pool.InstantiatorAdapter;

public class PoolContextImpl
	implements 	EngineURLOnRequest.PoolContext{

	/**
	 * Supplies the pool factory that the constructor uses to create every pool.
	 */
	public static interface Context {
		ObjectPoolFactory getPoolFactory();
	}

	protected class StaticEncodingInstantiator 
		extends InstantiatorAdapter {
		/**
		 * Reads the enclosing instance's staticPool field each time an object is created, not when
		 * this instantiator is constructed.
		 */
		public Object newObject()
			throws IllegalAccessException,
				InstantiationException,
				ExceptionInInitializerError,
				SecurityException {
			return new StaticUrlEncodingContext(staticPool);
		}
	}
	
	protected final ObjectPool httpPool;
	protected final ObjectPool httpsPool;
	protected final ObjectPool absolutePool;
	protected final ObjectPool staticPool;

	/**
	 * The cast throws ClassCastException if the instantiator is not also an Instantiator; reset(p)
	 * gives the instantiator the pool it fills.
	 */
	private static ObjectPool newPool(ResettableInstantiator instantiator, ObjectPoolFactory poolFactory) {
		final ObjectPool p = poolFactory.newPool((Instantiator) instantiator);
		instantiator.reset(p);
		return p;
	}
	
	public PoolContextImpl(final Context c) {
		final ObjectPoolFactory pf = c.getPoolFactory();
		// Not built through newPool, because this instantiator is not resettable and reaches the
		// pool through the enclosing field instead.
		staticPool = pf.newPool(new StaticEncodingInstantiator());
		httpPool = newPool(new ServerRelativeUrlEncodingFactory.HttpContextInstantiator(), pf);
		httpsPool = newPool(new ServerRelativeUrlEncodingFactory.HttpsContextInstantiator(), pf);
		absolutePool = newPool(new ServerRelativeUrlEncodingFactory.AbsoluteContextInstantiator(), pf);
	}
	
	public ObjectPool getHttpCtxPool() {
		return httpPool;
	}
	
	public ObjectPool getHttpsCtxPool() {
		return httpsPool;
	}
	
	public ObjectPool getStaticCtxPool() {
		return staticPool;
	}
	
	public ObjectPool getAbsoluteCtxPool() {
		return absolutePool;
	}

	/**
	 * Compacts each of the four pools in turn, so the static pool is compacted third.
	 */
	public void compact() {
		httpPool.compact();
		httpsPool.compact();
		staticPool.compact();
		absolutePool.compact();
	}

}
