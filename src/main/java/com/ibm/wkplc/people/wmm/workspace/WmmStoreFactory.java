/*
 * Lazily builds a single WmmStore from a fresh WmmPeopleSettings and hands that same instance out
 * as both the people store and the people view, whatever environment is passed. The unsynchronized
 * null check in createPeopleStore skips the lock once the store exists. initialize repeats the
 * check under the lock, so when threads race on the first call only one constructs the store. A
 * failed construction leaves the field null, so the next call tries again.
 */
package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.workplace.delegate.workspace.ServiceEnvironment;
import com.ibm.workplace.people.exception.PeopleException;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.workplace.people.workspace.PeopleStoreFactory;
import com.ibm.workplace.people.workspace.PeopleView;
import com.ibm.workplace.people.workspace.PeopleViewFactory;
import com.ibm.workplace.util.exception.ProductRuntimeException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class WmmStoreFactory implements PeopleStoreFactory, PeopleViewFactory {
  private static final String CLASS_NAME = "com.ibm.wkplc.people.wmm.workspace.WmmStoreFactory";
  private static LogMgr _logger = Log.get(WmmStore.class);
  private static final String ERROR_REMOTE_KEY = "error.remote";
  /**
   * Volatile, so a thread that sees this non-null in the unlocked check also sees the fully
   * constructed store.
   */
  private volatile PeopleStore _wmmStore = null;


  /**
   * @override
   * @see com.ibm.workplace.people.workspace.PeopleStoreFactory#createPeopleStore()
   */
  public PeopleStore createPeopleStore() {
    return createPeopleStore(new ServiceEnvironment());
  }

  /**
   * @override
   * @see com.ibm.workplace.people.workspace.PeopleStoreFactory#createPeopleStore(com.ibm.workplace.delegate.workspace.ServiceEnvironment)
   */
  public PeopleStore createPeopleStore(ServiceEnvironment environment) {
    if (_logger.isTraceEntryExitEnabled()) {
      _logger.traceEntry(CLASS_NAME, "createPeopleStore(environment)");
    }
    if (_wmmStore == null) {
      initialize();
    }
    if (_logger.isTraceEntryExitEnabled()) {
        _logger.traceExit(CLASS_NAME, "createPeopleStore(environment)"); //$NON-NLS-1$
      }
    return _wmmStore;
  }

  /**
   * @override
   * @see com.ibm.workplace.people.workspace.PeopleViewFactory#createPeopleView()
   */
  public PeopleView createPeopleView() {
    return createPeopleView(new ServiceEnvironment());
  }

  /**
   * @override
   * @see com.ibm.workplace.people.workspace.PeopleViewFactory#createPeopleView
   */
  public PeopleView createPeopleView(ServiceEnvironment environment) {
    // Returns the shared store as the view, so store callers and view callers hold the same
    // object.
    return this.createPeopleStore(environment);
  }

  /**
   * Performs initialization for factory
   */
  private synchronized void initialize() {
    if (_wmmStore == null) {
      try {
        _wmmStore = new WmmStore(new WmmPeopleSettings());
      } catch (PeopleException e) {
        if (_logger.isErrorEnabled()) {
          Object[] args = {e.getMessage()};
          _logger.error(ERROR_REMOTE_KEY, "Request", args, e);
        }
        // Wrapped in an unchecked exception so the factory methods need no throws clause; the
        // field stays null, so a later call retries the construction.
        throw new ProductRuntimeException("Unable to get PeopleStore", e); //$NON-NLS-1$
      }
    }
  }
}
