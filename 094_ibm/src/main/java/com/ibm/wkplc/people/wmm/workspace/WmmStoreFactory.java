package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.workplace.people.exception.PeopleException;
import com.ibm.workplace.people.wmm.workspace.WmmDelegateFactory;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.workplace.util.exception.ProductRuntimeException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * A factory class which encapsulates the creation of the Root WmmStore
 * implementation.  It returns a reference to the PeopleStore based on the
 * impl to the caller.
 */
public class WmmStoreFactory
{
    private static LogMgr _logger = Log.get(WmmStore.class);
    
    /**
     * Name of the Class Used for Logging Information
     */
    private static final String CLASS_NAME = "com.ibm.wkplc.people.wmm.workspace.WmmStoreFactory";
    
    /**
     * The PeopleStore class to be used by callers
     */
    private static PeopleStore _wmmStore = null;
    
    /**
     * Message key for logged errors.
     */
    private static final String ERROR_REMOTE_KEY = "error.remote";
    
    /**
     * Returns the PeopleStore, creating it on first use. Throws a
     * ProductRuntimeException if the store cannot be created.
     */
    public static synchronized PeopleStore getInstance()
    {
        final String METHOD_NAME = "getInstance()";
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(CLASS_NAME, METHOD_NAME);
        }
        
        // Built on every call, though it is used only while the store is still null.
        WmmDelegateFactory factory = new WmmDelegateFactoryImpl();
        
        // The store is created once and then shared by all callers of this class.
        if (_wmmStore == null)
        {
            try
            {
                _wmmStore = new WmmStore(factory.createWmmDelegate(),
                        new WmmPeopleSettings());
            } 
            catch (PeopleException e)
            {
                if (_logger.isErrorEnabled())
                {
                    Object[] args = { e.getMessage()};
                    _logger.error(ERROR_REMOTE_KEY, "Request", args, e);
                }
                // The store stays null, so the next call tries again. The PeopleException is
                // logged only when error logging is enabled, and it is attached as the cause of
                // the thrown exception.
                ProductRuntimeException pre = new ProductRuntimeException("Unable to get PeopleStore");
                pre.initCause(e);
                throw pre;
            }
        }
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(CLASS_NAME, METHOD_NAME);
        }
        return _wmmStore;
    }
}
