package com.ibm.wps.resolver.cache;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.events.InvalidationEventListener;

import java.net.URI;
import java.util.Map;

/**
 * Default implementation of <code>InvalidationEventListener</code> interface.
 * This class is intended to be subclassed by cache listeners that require only
 * the URI parameter in their implementation of the invalidate methods.<p>
 *
 * The parameter-based <code>invalidate()</code> methods delegate to the
 * URI-based <code>invalidate(URI)</code> method, which subclasses implement.
 */
public abstract class AbstractInvalidationEventListener
	implements InvalidationEventListener
{

	@Override
	public void invalidate(URI uri, Map<String, String[]> parameters) {
		this.invalidate(uri);
	}

	@Override
	public void invalidate(URI uri, String mode, Map<String, String[]> parameters, Context context) {
		// Mode and context are discarded at this step.
		this.invalidate(uri, parameters);
	}

}
