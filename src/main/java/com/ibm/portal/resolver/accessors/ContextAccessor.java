package com.ibm.portal.resolver.accessors;

/**
 * Tells about the request that a service works for: the digest of its state and whether it came
 * through the protected area.
 */
public interface ContextAccessor extends DigestProvider {

	boolean isProtected();
}
