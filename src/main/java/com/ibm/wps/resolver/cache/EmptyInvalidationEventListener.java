/*
 * Provides an invalidation listener that ignores every event, for callers that need a listener but
 * have nothing to invalidate.
 */
package com.ibm.wps.resolver.cache;

import com.ibm.portal.resolver.data.events.InvalidationEventListener;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.net.URI;

public final class EmptyInvalidationEventListener extends
		AbstractInvalidationEventListener implements Serializable {

    private static final long serialVersionUID = 70L;

	/** The singleton instance. */
	public static final InvalidationEventListener SINGLETON = new EmptyInvalidationEventListener();

	public EmptyInvalidationEventListener() {
		super();
	}

	public void invalidate(final URI aURI) {
		// do nothing
	}

	/**
	 * Deserialization yields the shared SINGLETON instead of a fresh copy.
	 */
	private Object readResolve() throws ObjectStreamException {
		return SINGLETON;
	}
}
