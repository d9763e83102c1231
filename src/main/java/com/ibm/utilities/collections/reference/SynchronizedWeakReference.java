/*
 * Caches the object built by the delegate behind a weak reference, so the garbage collector may
 * reclaim it and the next generate call rebuilds it.
 */
package com.ibm.utilities.collections.reference;

import com.ibm.utilities.collections.stl.Functional;

import java.lang.ref.WeakReference;

/**
 * <p>
 * Synchronized weak reference.</p>
 *
 * @param <T>
 *            reference type
 */
public final class SynchronizedWeakReference<T> extends SynchronizedReference<T>
{
	public SynchronizedWeakReference(final Functional.Generator<? extends T> aDelegate)
	{
		super(aDelegate);
	}

	@Override
	protected WeakReference<T> createReference(final T aObject)
	{
		// Called under the lock by generate and set.
		return new WeakReference<T>(aObject);
	}

}
