package com.ibm.portal.resolver;

import com.ibm.content.operations.registry.api.Context;

/**
 * A context that tells a digest of the state it stands for, so that content made in it can be
 * cached per digest.
 */
public interface DigestContext extends Context {

	String getDigest();
}
