package com.ibm.portal.resolver;

import com.ibm.content.operations.registry.api.Context;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import javax.xml.transform.TransformerException;

/**
 * Registered for a URI scheme: looks up the resources that a URI addresses.
 */
public interface LookupService {

	/**
	 * @param aURI
	 *            the URI to look up
	 * @param aMode
	 *            the mode of the lookup, for instance "view" or "download"
	 * @param aParams
	 *            the parameters of the request
	 * @param bIsProtected
	 *            whether the request came through the protected area
	 * @param bIsWithoutPermissionRequest
	 *            whether no permission may be asked for
	 * @param aCtx
	 *            the context of the request
	 * @return the lookup, to be disposed of by the caller
	 */
	Lookup newLookup(URI aURI, String aMode, Map<String, String[]> aParams, boolean bIsProtected,
			boolean bIsWithoutPermissionRequest, Context aCtx) throws TransformerException, IOException;
}
