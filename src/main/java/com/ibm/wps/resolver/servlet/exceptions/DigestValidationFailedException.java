/*
 * Access-control failure for a digest that failed validation; it keeps the rejected digest and
 * exposes it through the DigestProvider interface via getDigest.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.accessors.DigestProvider;
import com.ibm.portal.resolver.exceptions.AccessControlFailedException;

public class DigestValidationFailedException extends AccessControlFailedException implements DigestProvider {

	private static final long serialVersionUID = 70L;

	/**
	 * The invalid digest.
	 */
	private final String digest;

	/**
	 * Only the digest is stored; the superclass is built with its no-argument constructor.
	 */
	public DigestValidationFailedException(final String digest) {
		this.digest = digest;
	}

	/**
	 * @return the invalid digest value.
	 */
	public String getDigest() {
		return this.digest;
	}

}
