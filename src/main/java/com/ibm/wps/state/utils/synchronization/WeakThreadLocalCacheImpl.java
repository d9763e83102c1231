package com.ibm.wps.state.utils.synchronization;

import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The implementation of the <code>ThreadLocalCache</code> contract.
 * The <code>get</code> method establishes a particular thread's context mapping
 * to an object from a pool.
 * This specialized implementation does not explicitly pass in the actual value to 
 * <code>ThreadLocal.set</code> but uses a reference container instead. 
 * This does allow the Java Garbage Collector to garbage collect the value of a 
 * context that was left on the pool owing to some programming flaw, i.e. when 
 * <code>ThreadLocalCache.dispose</code> was not invoked.
 * 
 * @see com.ibm.portal.pool.ObjectPool
 */
public class WeakThreadLocalCacheImpl<E> implements ThreadLocalCache {

    private static final com.ibm.wps.logging.Logger LOGGER =
        com.ibm.wps.logging.LogManager.getLogManager().getLogger(
        WeakThreadLocalCacheImpl.class);
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

  /* ------------------------------------------------------------------------
      Method: WeakThreadLocalCacheImpl

      Function:
        Instantiates a new <code>WeakThreadLocalCacheImpl</code>.

      Parameters:
				aInst     - a <code>com.ibm.portal.pool.Instantiator</code> 
				aFactory  - a <code>com.ibm.portal.pool.ObjectPoolFactory</code> 

  ------------------------------------------------------------------------ */
    public WeakThreadLocalCacheImpl(final Instantiator<E> aInst, final ObjectPoolFactory aFactory) {
		this (aFactory.newPool (aInst));
    }

  /* ------------------------------------------------------------------------
      Method: WeakThreadLocalCacheImpl

      Function:
        Instantiates a new <code>WeakThreadLocalCacheImpl</code>.

      Parameters:
		     aPool     - a <code>com.ibm.portal.pool.ObjectPool</code> 

  ------------------------------------------------------------------------ */
    public WeakThreadLocalCacheImpl(final ObjectPool<E> aPool) {
		pool = aPool;
    }

	/**
	 * Maps each WeakReference key to its pooled object. weakReferences maps the object back to
	 * that key. Both maps change only under backup's monitor and must stay in step.
	 */
	protected final Map backup = new IdentityHashMap ();

	protected final ObjectPool pool;

	/**
	 * Receives a key once its ValueReference is unreachable, meaning the thread's entry was
	 * dropped without dispose.
	 */
	protected final ReferenceQueue queue = new ReferenceQueue ();

	protected final ThreadLocal thdLocal = new WeakThreadLocal ();
	
	protected final Map weakReferences = new IdentityHashMap ();

  /* ------------------------------------------------------------------------
      Method: compact

      Function:
        Reclaims the unreferenced objects contained in the cache.
        This method needs not to be invoked directly.

      Returns:
        the result of compacting the underlying pool.

  ------------------------------------------------------------------------ */
    public int compact() {
	// Drains the queue first, so objects from abandoned threads are back in the pool before it
	// compacts.
	synchronized (backup) {
		disposeObjects ();
	}
        return pool.compact ();
    }

  /* ------------------------------------------------------------------------
      Method: dispose

      Function:
        Disposes this <code>ThreadLocalCache</code>. This method must be 
        invoked when this <code>ThreadLocalCache</code> is not longer used,
        otherwise current thread local contexts would hold references to 
        this <code>ThreadLocalCache</code> eventually preventing it from 
        being garbaged.

  ------------------------------------------------------------------------ */
    public void dispose() {
		// Affects only the calling thread. Objects of other threads return to the pool only
		// through the queue.
		thdLocal.set (null);
    }

	private void disposeObject(final Object obj) {
		final boolean
			bIsLogging = LOGGER.isLogging (110);

		final Object
			ref = weakReferences.remove (obj);

		// Null when the object already went back through the queue. This prevents putting it into
		// the pool twice.
		if ( ref != null ) {
			backup.remove (ref);
			pool.put (obj);
			if (bIsLogging)
				LOGGER.text (110, "disposeObject",
							"explicitly disposing the thread specific instance: {0}",
							new Object[] {obj});
		}
	}

	private void disposeObjects() {
		final boolean
			bIsLogging = LOGGER.isLogging (110);

		for ( Object ref = queue.poll (); ref != null; ref = queue.poll () ) {
			final Object
				oldObj = backup.remove (ref);

			// Null when the object was already disposed explicitly, which prevents a second
			// pool.put.
			if ( oldObj != null ) {
				weakReferences.remove (oldObj);
				pool.put (oldObj);
				if (bIsLogging)
					LOGGER.text (110, "disposeObjects",
								"disposing the thread specific instance: {0}",
								new Object[] {oldObj});
			}
		}
	}

  /* ------------------------------------------------------------------------
      Method: get

      Function:
        Maps the current thread to a particular object within the cache.
        If no object is associated with the current thread, a new object is
        created, otherwise it returns the current thread's associated object.

      Returns:
        the cached object.

      Exceptions:
        com.ibm.portal.pool.exceptions.ObjectInstantiationException
          if a problem occurs while instantiating a new object.

  ------------------------------------------------------------------------ */
    public Object get()
	throws ObjectInstantiationException {

		try {
			final ValueReference
				ref = (ValueReference) thdLocal.get ();
			
			// ref is never null, because WeakThreadLocal.get creates a value when none is present.
			return ref.getValue ();
		}
		catch(ThreadLocalRuntimeException ex) {
			// ThreadLocal.initialValue cannot throw checked exceptions, so the exception is
			// tunnelled out and unwrapped here.
			throw ex.getObjectInstantiationException();
		}
    }

	
	private class WeakThreadLocal extends ThreadLocal {

		public Object get() {
			final Object
				obj = super.get ();
			// After set, the entry holds null instead of being removed, so initialValue is not
			// called again. This branch creates the replacement.
			if ( obj == null ) {
				final Object
					newObj = newObject ("get");
				super.set (newObj);
				return newObj;
			}
			else
				return obj;
		}
		
		protected Object initialValue() {
			return newObject ("initialValue");
		}

		private Object newObject(String fromMethod) {
			try {
				final Object
					newObj = pool.get ();
				final Object
					ref = new ValueReference (newObj);

				// Each creation also reclaims objects whose threads dropped them.
				synchronized (backup) {
					disposeObjects ();
					final Reference
						key = new WeakReference (ref, queue);
					backup.put (key, newObj);
					weakReferences.put(newObj, key);
				}
				if (LOGGER.isLogging (110))
					LOGGER.text (110, fromMethod,
									"creating a new thread specific instance: {0}",
									new Object[] {newObj});
				return ref;
			}
			catch (ObjectInstantiationException ex) {
				throw new ThreadLocalRuntimeException (ex);
			}
		}

		/**
		 * The argument is ignored. Any call, even with a non-null value, returns the current
		 * object to the pool and leaves null.
		 */
		public void set(final Object value) {
			final ValueReference
				ref = (ValueReference) super.get ();
			
			if ( ref != null ) {
				final Object
					obj = ref.getValue ();
				synchronized (backup) {
					disposeObject (obj);
				}
				super.set (null);
			}
		}
	}

    private static class ValueReference {
        protected final Object
            value;

        public ValueReference(Object aValue) {
            value = aValue;
        }

        public Object getValue() {
			return value;
        }
    }
        private static class ThreadLocalRuntimeException extends RuntimeException {
			protected final ObjectInstantiationException
				cause;

			public ThreadLocalRuntimeException(ObjectInstantiationException ex) {
				super(ex);
				cause = ex;
			}
			
			public ObjectInstantiationException getObjectInstantiationException() {
				return cause;
			}
        }
}
