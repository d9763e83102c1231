package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.engine.Storage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementation of runtime context.
 */
public class RuntimeContextImpl implements RuntimeContext {

	private static final String COPYRIGHT = "Licensed Materials - Property of " +
		"Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - " +
		"All Rights reserved. US Government Users Restricted Rights - Use, duplication " +
		"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructor
     */
    public RuntimeContextImpl(HttpServletRequest request,
    		HttpServletResponse response) {
    	iRequest = request;
    	iResponse = response;
    	iStorage = getStorage(request);
    }

    /**
     * Unwraps the request until one implementing <code>Storage</code> is found;
     * falls back to a new map-based storage otherwise.
     */
    private Storage getStorage(HttpServletRequest request) {
    	// Walks the wrapper chain inward until some request is a Storage, and stops at the first
    	// request that is neither a Storage nor a wrapper. A null request fails both instanceof
    	// tests and gets a fresh map storage.
    	Storage storage = null;

    	ServletRequest p = request;
    	do {
    		if (p instanceof Storage) {
    			storage = (Storage) p;
    		} else if (p instanceof ServletRequestWrapper) {
    			p = ((ServletRequestWrapper) p).getRequest();
    		} else {
    			// This fallback storage belongs to this context alone, so attributes set through
    			// it are not seen by another context built on the same request.
    			storage = new StorageImpl();
    		}
    	} while (storage == null);

    	return storage;
    }

    private final HttpServletRequest iRequest;

    private final HttpServletResponse iResponse;

    private final Storage iStorage;

    /**
     * @see com.ibm.portal.runtime.RuntimeContext#getNames()
     */
    public final ListModel getNames() {
        // This stays empty even though getValue answers four names, so callers cannot discover
        // those names through this method.
        return ListModelHelper.EMPTY_LIST;
    }

    /**
     * @see com.ibm.portal.runtime.RuntimeContext#getValue(java.lang.String)
     */
    public final Object getValue(String name) {
        // Putting the constant first lets a null name fall through every test and return null.
        if ("com.ibm.wps.engine.internal.request".equals(name)) {
            return iRequest;
        }
        if ("com.ibm.wps.engine.acl.context".equals(name)) {
            // This is read from the request on every call, so a later change to that attribute is
            // seen here.
            return iRequest.getAttribute("com.ibm.wps.engine.acl.context");
        }
        if ("com.ibm.wps.engine.storage".equals(name)) {
        	return iStorage;
        }
        if ("com.ibm.wps.engine.internal.response".equals(name)) {
        	return iResponse;
        }

        return null;
    }


    /**
	 * Implementation of the {@link Storage} interface.
	 * <p>This storage is used where the <code>HttpServletRequest</code> does
	 * not implement <code>Storage</code> nor wraps a request that does.</p>
	 */
	private static class StorageImpl implements Storage {
		/**
		 * This is a plain HashMap, so setting a null value stores a null mapping rather than
		 * removing the key.
		 */
		private final Map map = new HashMap();
		/**
		 * Constructor.
		 */
		protected StorageImpl() {
		}

		/**
		 * @see com.ibm.wps.engine.Storage#getAttribute(java.lang.String)
		 */
		public Object getAttribute(final String name) {
			return map.get(name);
		}

		/**
		 * @see com.ibm.wps.engine.Storage#setAttribute(java.lang.String, java.lang.Object)
		 */
		public void setAttribute(final String name, final Object value) {
			map.put(name, value);
		}

		/**
		 * @see com.ibm.wps.engine.Storage#removeAttribute(java.lang.String)
		 */
		public void removeAttribute(final String name) {
			map.remove(name);
		}
	}

	/**
	 * No content (as if none of the named parameters is registered with
	 * this context).
	 * @see com.ibm.portal.runtime.RuntimeContext#iterator()
	 */
	public Iterator iterator() throws ModelException {
		return Collections.EMPTY_LIST.iterator();
	}
}
