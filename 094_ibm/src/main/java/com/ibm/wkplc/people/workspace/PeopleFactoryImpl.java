package com.ibm.wkplc.people.workspace;

import com.ibm.wkplc.people.wmm.workspace.WmmCacheStoreFactory;
import com.ibm.wkplc.people.wmm.workspace.WmmStoreFactory;
import com.ibm.workplace.people.workspace.PeopleFactory;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.workplace.people.workspace.PeopleStoreHelper;
import com.ibm.workplace.people.workspace.PeopleView;
import com.ibm.workplace.util.exception.ProductException;
import com.ibm.workplace.util.exception.ProductRuntimeException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * Default implementation of PeopleFactory; the view and the store come from two different
 * factories, WmmStoreFactory and WmmCacheStoreFactory.
 */
public class PeopleFactoryImpl implements PeopleFactory {

    private static LogMgr _logger = Log.get(PeopleFactoryImpl.class);

    private static final String CLASS_NAME = "com.ibm.wkplc.people.workspace.PeopleFactoryImpl";
    private static final String ERROR_REMOTE_KEY = "error.remote";

    /**
     * Create an instance of the PeopleView implementation.
     * 
     * @return instance of PeopleView
     */
    public PeopleView createPeopleView() {
        // The level check skips the trace call entirely when entry/exit tracing is off.
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(PeopleFactoryImpl.class, "createPeopleView()");
        }

        // return the WMM PeopleView impl
        PeopleView view = WmmStoreFactory.getInstance();

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, "createPeopleView()");
        }

        return view;
    }

    /**
     * Create an instance of the PeopleStore implementation. If there are problems creating the PeopleStore, then a
     * RuntimeException wrapping the ProductException will be thrown.
     * 
     * @return instance of PeopleStore
     */
    public PeopleStore createPeopleStore() {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(CLASS_NAME, "createPeopleStore()");
        }

        PeopleStore store = null;
        try {
            // Only this call can throw the checked ProductException, which the PeopleFactory
            // signature cannot declare.
            store = WmmCacheStoreFactory.getInstance();
        } catch (ProductException ne) {
            if (_logger.isErrorEnabled()) {
                // The exception message is the single substitution value for the ERROR_REMOTE_KEY
                // message.
                Object isubs[] = { ne.getMessage() };
                _logger.error(ERROR_REMOTE_KEY, "Request", isubs, ne);
            }
            // Rethrown unchecked after logging, so the exit trace below is skipped on failure.
            throw new ProductRuntimeException(ne);
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(CLASS_NAME, "createPeopleStore()");
        }

        return store;
    }

    /**
     * Create an instance of the PeopleStoreHelper implementation. No helper is currently provided, so this always
     * returns null.
     * 
     * @return instance of PeopleStoreHelper
     */
    public PeopleStoreHelper createPeopleStoreHelper() {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(PeopleFactoryImpl.class, "createPeopleStoreHelper()");
        }

        // Always null; callers of createPeopleStoreHelper must handle a null helper.
        PeopleStoreHelper helper = null;

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(PeopleFactoryImpl.class, "createPeopleStoreHelper()");
        }

        return helper;
    }
}
