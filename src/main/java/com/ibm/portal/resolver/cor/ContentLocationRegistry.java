package com.ibm.portal.resolver.cor;

/**
 * The portal's content location registry: the services it finds are the portal's service
 * handlers.
 */
public interface ContentLocationRegistry extends com.ibm.content.operations.registry.api.ContentLocationRegistry {

	@Override
	ServiceHandler[] getAllLocationService(String locationTypeID, String serviceID);

	@Override
	ServiceHandler getLocationService(String locationTypeID, String serviceID);

	@Override
	ServiceHandler[] getLocationServices(String locationTypeID);

	@Override
	ServiceHandler[] getServiceHandlerByLocationTypeID(String locationTypeID);

	@Override
	ServiceHandler[] getServiceHandlerByScheme(String scheme);

	@Override
	ServiceHandler[] getServiceHandlerByServiceID(String serviceID);
}
