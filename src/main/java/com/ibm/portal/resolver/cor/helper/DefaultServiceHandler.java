/*
 * Passes every ServiceHandler call (id, association, service lookup and operation lookup)
 * unchanged to the handler given at construction. A subclass overrides only the calls it wants to
 * change.
 */
package com.ibm.portal.resolver.cor.helper;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.content.operations.registry.api.ServiceHandler;

import java.net.URI;

import org.eclipse.core.runtime.CoreException;

/**
 * A service handler that answers with another one; subclasses change some of its answers.
 */
public class DefaultServiceHandler implements ServiceHandler {

	/**
	 * This field is private, so a subclass reaches the wrapped handler only by calling the super
	 * method of the call it overrides.
	 */
	private final ServiceHandler delegate;

	public DefaultServiceHandler(final ServiceHandler aDelegate) {
		this.delegate = aDelegate;
	}

	@Override
	public String getId() {
		return this.delegate.getId();
	}

	@Override
	public String getAssociation() {
		return this.delegate.getAssociation();
	}

	@Override
	public Object getService(final URI aURI, final Context aContext) throws CoreException {
		return this.delegate.getService(aURI, aContext);
	}

	@Override
	public Object getOperation(final URI aURI, final Context aContext) throws CoreException {
		return this.delegate.getOperation(aURI, aContext);
	}
}
