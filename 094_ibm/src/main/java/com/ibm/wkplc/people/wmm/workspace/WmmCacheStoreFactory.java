/*
 * Lazily creates one WmmCacheStore that wraps the store from WmmStoreFactory, a new
 * WmmPeopleSettings and the cache manager found through the service locator, and returns it to
 * every caller. Creation and lookup happen under the class lock, so at most one store is built; a
 * failed build leaves the field null and is retried on the next call.
 */
package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.wkplc.util.servicelocator.ServiceManager;
import com.ibm.workplace.people.exception.PeopleException;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.workplace.util.cache.CacheManager;
import com.ibm.workplace.util.exception.ProductRuntimeException;
import com.ibm.workplace.util.exception.ResourceNotFoundException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class WmmCacheStoreFactory {
    private static final String CLASS_NAME = "com.ibm.wkplc.people.wmm.workspace.WmmCacheStoreFactory";

    static Class wmmStoreClass;

    private static LogMgr _logger = Log.get(
            wmmStoreClass == null ? wmmStoreClass = classForName("com.ibm.wkplc.people.wmm.workspace.WmmStore") :
                wmmStoreClass);
    private static final String ERROR_REMOTE_KEY = ("error.remote");

    private static PeopleStore _wmmCacheStore = null;

	/**
	 * A missing cache manager service is logged and turned into an unchecked
	 * ProductRuntimeException, while a PeopleException from WmmStoreFactory propagates to the
	 * caller as declared.
	 */
	static synchronized public PeopleStore getInstance() throws PeopleException {
        // Entry-Exit logging variable declarations
        final String METHOD_NAME = "getInstance()";

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(CLASS_NAME, METHOD_NAME);
        }
        if (_wmmCacheStore == null) {
            try {
                // The cache manager is looked up by its service name only when the store is first
                // built.
                CacheManager CM = (CacheManager) ServiceManager
						.locatePOJOService("workplace.service.cachemanager");
                
                _wmmCacheStore = new WmmCacheStore(WmmStoreFactory.getInstance(),new WmmPeopleSettings(),CM);
            } catch (ResourceNotFoundException e) {
                if (_logger.isErrorEnabled()) {
                    Object[] args = { e.getMessage() };
                    
                    _logger.error(ERROR_REMOTE_KEY, "Request", args, e);
                }
                throw new ProductRuntimeException("Unable to get PeopleStore");
            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
        }
        return _wmmCacheStore;
    }

    /**
     * Resolves a class by name for the logger binding above; a missing class surfaces as
     * NoClassDefFoundError.
     */
    static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
