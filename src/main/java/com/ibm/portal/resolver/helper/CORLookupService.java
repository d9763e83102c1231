package com.ibm.portal.resolver.helper;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.Lookup;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.eclipse.core.runtime.CoreException;

/**
 * Looks a URI up through the lookup service that the content operations registry holds for the
 * URI's scheme, and through the given delegate where the registry holds none.
 */
public class CORLookupService implements LookupService {

	private final LookupService delegate;

	public CORLookupService(final LookupService delegate) {
		this.delegate = delegate;
	}

	public Lookup newLookup(final URI aURI, final String aMode, final Map<String, String[]> aParams,
			final boolean bIsProtected, final boolean bIsWithoutPermissionRequest, final Context aCtx)
			throws TransformerException, IOException {
		final LookupService service;
		try {
			service = (LookupService) CORLookup.lookupService(aURI, LookupService.class, aCtx, delegate);
		} catch (CoreException e) {
			throw new LocalizedIOException(e);
		}
		return service.newLookup(aURI, aMode, aParams, bIsProtected, bIsWithoutPermissionRequest, aCtx);
	}
}
