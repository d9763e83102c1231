package com.ibm.portal.resolver.accessors;

/**
 * An object that tells a digest of the state it was made in.
 */
public interface DigestProvider {

	String getDigest();
}
