package com.ibm.portal.resolver.cor;

/**
 * The portal's context for the Content Operations Registry: its location registry hands out the
 * portal's service handlers.
 */
public interface Context extends com.ibm.content.operations.registry.api.Context {

	@Override
	ContentLocationRegistry getContentLocationRegistry();
}
