package com.ibm.wps.resolver.data;

import com.ibm.portal.Disposable;
import com.ibm.wps.util.ContextWrapper;

/**
 * Wraps a disposable so that calling dispose() on the wrapper has no effect on the wrapped object.
 */
public class NonDisposable {
	private static final String	COPYRIGHT	= "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final class DisposableHandler implements Disposable {
		private final Disposable	delegate;

		private DisposableHandler(final Disposable aDelegate) {
			super();
			delegate = aDelegate;
		}

		/** No-op. */
		public void dispose() {
			// NO-OP
		}

		/** Delegates equality to the wrapped object. */
		public boolean equals(final Object aObj) {
			// Equality, hashing and text forward to the wrapped object, so the wrapper and the
			// original match in hash-based collections.
			return delegate.equals(aObj);
		}

		/** Returns hash code. */
		public int hashCode() {
			return delegate.hashCode();
		}

		/** Returns stringifed object. */
		public String toString() {
			return delegate.toString();
		}
	}

	/**
	 * Creates a context wrapper whose dispose() does nothing.
	 * 
	 * @param <T>
	 *            Disposable implementing class.
	 * @param aClass
	 *            the target class
	 * @param aDisposable
	 *            a disposable
	 * @return wrapped disposable
	 */
	public static <T extends Disposable> T createInstance(final Class<T> aClass,
			final T aDisposable) {
		// The cast is unchecked; the returned object is assumed to implement T.
		return (T) ContextWrapper.newWrapper(
				new DisposableHandler(aDisposable), aDisposable);
	}
}
