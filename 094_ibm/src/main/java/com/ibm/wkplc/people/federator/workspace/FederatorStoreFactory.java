/*
 * Lazily builds one shared FederatorStore and hands it out through a synchronized static accessor,
 * constructing it from the cache store that WmmCacheStoreFactory supplies. A PeopleException
 * during construction is logged when error logging is on and rethrown as an unchecked
 * ProductRuntimeException, so callers need no checked handling.
 */
package com.ibm.wkplc.people.federator.workspace;

import com.ibm.wkplc.people.wmm.workspace.WmmCacheStoreFactory;
import com.ibm.workplace.people.exception.PeopleException;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.workplace.util.exception.ProductRuntimeException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class FederatorStoreFactory {
    private static final String CLASS_NAME = "com.ibm.wkplc.people.wmm.workspace.FederatorStoreFactory";

    static Class class$com$ibm$wkplc$people$wmm$workspace$WmmStore;

    /**
     * The logger is bound to the class resolved by name through class$, which stores the Class
     * object in the static field on first use.
     */
    private static LogMgr _logger = Log.get
        (class$com$ibm$wkplc$people$wmm$workspace$WmmStore == null ?
         class$com$ibm$wkplc$people$wmm$workspace$WmmStore =
         class$("com.ibm.wkplc.people.wmm.workspace.WmmStore") :
         class$com$ibm$wkplc$people$wmm$workspace$WmmStore);
    private static final String ERROR_REMOTE_KEY = ("error.remote");

    private static PeopleStore _federatorStore = null;

    /**
     * Synchronized so concurrent first calls cannot build two stores; if construction fails the
     * field stays null and the next call tries again.
     */
    static synchronized public PeopleStore getInstance() {
        if (_federatorStore == null) {
            try {
                // The same cache store instance is passed for both constructor arguments.
                _federatorStore = new FederatorStore(WmmCacheStoreFactory.getInstance(),WmmCacheStoreFactory.getInstance());
            } catch (PeopleException e) {
                if (_logger.isErrorEnabled()) {
                    Object[] args = {e.getMessage()};
                    
                    _logger.error(ERROR_REMOTE_KEY, "Request", args,e);
                }
                throw new ProductRuntimeException("Unable to get PeopleStore");
            }
        }
            return _federatorStore;
        }
    
    /**
     * Resolves a class by name, turning a ClassNotFoundException into a NoClassDefFoundError so
     * static initialization fails with an error instead of a checked exception.
     */
    static Class class$(String s)
    {
        try
        {
            return Class.forName(s);
        } 
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
    
}
