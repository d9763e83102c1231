package com.ibm.utilities.collections.reference;

import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Synchronized caching reference. This class is thread-safe at the expense of
 * slightly higher processing overhead.</p>
 *
 * @param <T>
 *            reference type
 */
public abstract class SynchronizedReference<T> implements Functional.Generator<T>, Reference<T>
{
	/**
	 * The delegate constructs the object being wrapped.
	 */
	private final Functional.Generator<? extends T> delegate;

	/**
	 * Current java.lang.ref.Reference to the wrapped object.
	 */
	private volatile java.lang.ref.Reference<T> reference;

	private static final String LOG_CLASS = SynchronizedReference.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Object used to synchronize use of {@link #reference}.
	 */
	private final Object lock = new Object();

	/**
	 * The null check runs only when assertions are enabled.
	 */
	protected SynchronizedReference(final Functional.Generator<? extends T> aDelegate)
	{
		super();

		assert aDelegate != null;

		this.delegate = aDelegate;
	}

	@Override
	public void clear()
	{
		// A volatile write needs no lock; the next generate() rebuilds the object.
		this.reference = null;
	}

	/**
	 * Factory method for the underlying object wrapped by this caching
	 * reference.
	 *
	 * @return object to wrap
	 */
	private final T createObject() throws StlException
	{
		final String LOG_METHOD = "createObject()";
		final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, LOG_METHOD);
		}

		final T result = delegate.generate();

		if (bIsLogging)
		{
			LOGGER.exiting(LOG_CLASS, LOG_METHOD, toString(result));
		}

		return result;
	}

	/**
	 * Template factory method for the child instance reference.
	 *
	 * @param aObject
	 *            existing underlying object
	 * @return reference for underlying object
	 * @see java.lang.ref.WeakReference
	 * @see java.lang.ref.SoftReference
	 */
	protected abstract java.lang.ref.Reference<T> createReference(final T aObject);

	/**
	 * @see Functional.Generator#generate()
	 */
	@Override
	public T generate() throws StlException
	{
		// Read the volatile field once so the null test and get() see the same reference.
		java.lang.ref.Reference<T> proxy = reference;
		T result;

		if ((proxy == null) || ((result = proxy.get()) == null))
		{
			synchronized (lock)
			{
								// Check again under the lock, since another thread may have built
								// the object meanwhile.
								if ((reference == null) || ((result = reference.get()) == null))
				{
					// If the delegate throws, reference keeps its old value. result holds the new
					// object strongly until it is returned.
					result = createObject();
					proxy = createReference(result);
					reference = proxy;
				}
			}
		}
		assert result != null;

		return result;
	}

	@Override
	public T get()
	{
		return generate();
	}

	@Override
	public T set(final T newValue)
	{
		T oldValue;

		synchronized (lock)
		{
			// Null when nothing is held or the object was already collected; the lock keeps
			// generate() from installing an object between this read and the replacement.
			oldValue = (reference != null) ? reference.get() : null;

			reference = createReference(newValue);
		}

		return oldValue;
	}

	/**
	 * Gets the string representation of an object.
	 *
	 * @param obj
	 *            object to represent
	 * @return string representation of this object; never null
	 */
	private final String toString(final Object obj)
	{
		return (obj != null) ? obj.getClass().getName() : "(null)"; //$NON-NLS-1$
	}
}
