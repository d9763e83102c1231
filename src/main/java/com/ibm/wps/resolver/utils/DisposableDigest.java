package com.ibm.wps.resolver.utils;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.accessors.DigestProvider;

/**
 * Extends {@link DigestProvider} with a {@link Disposable} interface
 * to end the lifecycle of the digest.
 */
public interface DisposableDigest
	extends DigestProvider, Disposable
{
	/**
	 * Same contract as DigestProvider, redeclared so that the combined type exposes it directly.
	 */
	String getDigest();
}
