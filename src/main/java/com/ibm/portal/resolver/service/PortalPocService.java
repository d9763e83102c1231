package com.ibm.portal.resolver.service;

import com.ibm.portal.resolver.ServletContext;

/**
 * Interface defining a marker line towards its position in the service chain.
 * 
 * 
 */
public interface PortalPocService extends PocService {
	/**
	 * Covariant override of PocService.getContext(). It compiles only because the resolver
	 * ServletContext extends DigestContext.
	 */
	public ServletContext getContext();
}
