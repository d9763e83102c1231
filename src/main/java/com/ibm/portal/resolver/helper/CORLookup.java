package com.ibm.portal.resolver.helper;

import com.ibm.content.operations.registry.api.ContentLocationRegistry;
import com.ibm.content.operations.registry.api.Context;
import com.ibm.content.operations.registry.api.ServiceHandler;
import com.ibm.portal.resolver.exceptions.ServiceNotFoundException;

import java.net.URI;

import org.eclipse.core.runtime.CoreException;

/**
 * Looks up the service that handles a URI in the content operations registry: the location types
 * registered for the URI's scheme are asked, in turn, for the service whose ID is the name of the
 * service interface.
 */
public final class CORLookup {

	private CORLookup() {
	}

	/**
	 * @return the service that handles the URI
	 * @throws ServiceNotFoundException
	 *             if no location type of the URI's scheme offers the service
	 */
	public static Object lookupService(final URI uri, final Class<?> service, final Context context)
			throws ServiceNotFoundException, CoreException {
		final Object result = lookupService(uri, service, context, null);
		if (result == null) {
			throw new ServiceNotFoundException(service.getName());
		}
		return result;
	}

	/**
	 * @return the service that handles the URI, or the default service if no location type of the
	 *         URI's scheme offers one
	 */
	public static Object lookupService(final URI uri, final Class<?> service, final Context context,
			final Object defaultService) throws CoreException {
		final ContentLocationRegistry registry = context.getContentLocationRegistry();
		final String scheme = uri == null ? null : uri.getScheme();
		final String[] locationTypeIDs = scheme == null ? null : registry.getLocationTypeIDsByScheme(scheme);
		if (locationTypeIDs != null) {
			for (final String locationTypeID : locationTypeIDs) {
				final ServiceHandler handler = registry.getLocationService(locationTypeID, service.getName());
				final Object result = handler == null ? null : handler.getService(uri, context);
				if (result != null) {
					return result;
				}
			}
		}
		return defaultService;
	}
}
