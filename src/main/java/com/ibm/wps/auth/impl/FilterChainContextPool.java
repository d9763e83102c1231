/*
 * Keeps released PooledFilterChainContext objects on a shared stack for reuse through the INSTANCE
 * singleton. getFilterChainContext takes one from the stack or creates a new one, and put returns
 * a context to the stack.
 */
package com.ibm.wps.auth.impl;

import java.util.Stack;

/**
 * Pool of reusable FilterChainContexts.
 */
public class FilterChainContextPool {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, "
			+ "5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Vendor Inc. 2001, 2007 - "
			+ "All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor Inc.";

	private Stack freeList = new Stack();
	static final FilterChainContextPool INSTANCE = new FilterChainContextPool();

	PooledFilterChainContext getFilterChainContext() {
		PooledFilterChainContext pfc = internalGet();
		if (pfc == null) {
			return new PooledFilterChainContext();
        }
		// Only reused objects are reset; a new one needs no preparation. The stack has no size
		// limit, and put does not check whether a context is already on it.
		pfc.prepareForReuse();
		return pfc;
	}

	synchronized PooledFilterChainContext internalGet() {
		if (freeList.isEmpty()) {
			return null;
        }
		return
			(PooledFilterChainContext) freeList.pop();
	}

	synchronized void put(PooledFilterChainContext pfc) {
		freeList.push(pfc);
	}
}
