package com.ibm.wps.model.derivation;

import com.ibm.portal.ObjectID;

import java.io.Serializable;

/**
 * The key of the derivation node cache: a page instance as one user sees it. Keys of any
 * implementation are equal when both IDs are (see UnmodifiableNodeCacheKey).
 */
public interface NodeCacheKey extends Serializable {

	ObjectID getObjectID();

	ObjectID getUserID();
}
