package com.ibm.portal.resolver.helper;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.Resolved;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.ServiceNotFoundException;
import com.ibm.portal.state.exceptions.StateException;

import java.net.URI;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;

/**
 * Resolves a URI through the resolution service that the content operations registry holds for
 * the URI's scheme; a URI that no registered service handles is not resolved.
 */
public final class CORResolutionService implements ResolutionService {

	public static final ResolutionService SINGLETON = new CORResolutionService();

	private CORResolutionService() {
	}

	public boolean resolve(final Resolved resolved, final URI uri, final String verb,
			final Map<String, String[]> params, final Set<Binding> acceptedBindings, final Context ctx)
			throws ResolutionException, StateException {
		final ResolutionService service;
		try {
			service = (ResolutionService) CORLookup.lookupService(uri, ResolutionService.class, ctx, null);
		} catch (CoreException e) {
			throw new ServiceNotFoundException(ResolutionService.class.getName(), e);
		}
		return service != null && service.resolve(resolved, uri, verb, params, acceptedBindings, ctx);
	}
}
