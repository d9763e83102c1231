/*
 * Builds one cached people store on first demand and hands it out for both the store and the view
 * factory interfaces. The first call runs initialize(), which loads a WmmPeopleSettings, locates
 * the module CacheManager through the service locator, builds a WmmStore and wraps all three in a
 * WmmCacheStore held in the volatile field. Later calls return that same instance, and the
 * ServiceEnvironment argument is never read. A failure in initialize() is logged and rethrown
 * unchecked, and the field stays null, so the next call tries again.
 */
package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.workplace.delegate.workspace.ServiceEnvironment;
import com.ibm.workplace.people.exception.PeopleException;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.workplace.people.workspace.PeopleStoreFactory;
import com.ibm.workplace.people.workspace.PeopleView;
import com.ibm.workplace.people.workspace.PeopleViewFactory;
import com.ibm.workplace.servicelocator.ServiceManagerFactory;
import com.ibm.workplace.util.cache.CacheManager;
import com.ibm.workplace.util.exception.ProductRuntimeException;
import com.ibm.workplace.util.exception.ResourceNotFoundException;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * WmmCacheStoreFactory creates the cached WMM PeopleStore and PeopleView.
 */
public class WmmCacheStoreFactory
	implements PeopleStoreFactory, PeopleViewFactory
{
	private static final String CLASS_NAME =
		"com.ibm.wkplc.people.wmm.workspace.WmmCacheStoreFactory";

	/**
	 * Message key passed to the logger when building the store fails.
	 */
	private static final String ERROR_REMOTE_KEY = "error.remote";


	/** Access to logging. */
	private static LogMgr _logger =
		Log.get(WmmStore.class);

	/** Access to PeopleStore. */
	private volatile PeopleStore _wmmCacheStore = null;



	/** {@inheritDoc} */
	public PeopleStore createPeopleStore()
	{
		return createPeopleStore( new ServiceEnvironment() );
	}




	/** {@inheritDoc} */
	public PeopleStore createPeopleStore( ServiceEnvironment environment )
	{

		if (_logger.isTraceEntryExitEnabled()) {

			_logger.traceEntry(
				CLASS_NAME, "createPeopleStore(environment)");
		}

		// This unlocked check lets calls after the first skip the synchronized method; the
		// volatile field makes a store assigned by another thread visible here.
		if ( _wmmCacheStore == null ) {
			initialize();
		}


		if (_logger.isTraceEntryExitEnabled()) {

			_logger.traceExit(
				CLASS_NAME, "createPeopleStore(environment)");
		}

		return _wmmCacheStore;
	}


	/** {@inheritDoc} */
	public PeopleView createPeopleView()
	{
		return createPeopleView( new ServiceEnvironment() );
	}


	/** {@inheritDoc} */
	public PeopleView createPeopleView( ServiceEnvironment environment )
	{
		// The view is the same object as the store, so store and view calls share one cache.
		return createPeopleStore( environment );
	}


	private synchronized void initialize()
	{
		final String methodName = "initialize()";

		if (_logger.isTraceEntryExitEnabled()) {

			_logger.traceEntry(
				CLASS_NAME, methodName);
		}

		// Checked again under the lock because two threads can both see null at the unlocked check
		// before either enters initialize().
		if ( _wmmCacheStore == null )
		{
			WmmPeopleSettings v4Settings = new WmmPeopleSettings();

			try {

				// The CacheManager is looked up by service name through this class's loader; if it
				// cannot be found, the ResourceNotFoundException branch below turns that into a
				// runtime failure.
				CacheManager moduleCachemanager = (CacheManager)ServiceManagerFactory.INSTANCE.create().locatePOJOService(
						"workplace.service.cachemanager",
						WmmCacheStoreFactory.class.getClassLoader());

				if (_logger.isTraceEventEnabled()) {

					_logger.traceEvent(
						CLASS_NAME, methodName, "CacheManager Created: " + moduleCachemanager);
				}

				WmmStore v4Store = new WmmStore(v4Settings);
				if (_logger.isTraceEventEnabled()) {

					_logger.traceEvent(
						CLASS_NAME, methodName, "WmmStore Created: " + v4Store);
				}
				// The field is assigned only after every piece has been built, so other threads
				// never see a partly set up store. The cache store gets its own new
				// WmmPeopleSettings, separate from the one passed to WmmStore.
				_wmmCacheStore = new WmmCacheStore(v4Store, new WmmPeopleSettings(), moduleCachemanager);
			}
			catch ( PeopleException e1 )
			 {
				if (_logger.isErrorEnabled()) {

					final Object[] parms = new Object[] { e1.getMessage() };

					_logger.error(
							ERROR_REMOTE_KEY,
							"Request", parms, e1 );
				}
				// Checked exceptions become a ProductRuntimeException, because the factory methods
				// declare none.
				throw new ProductRuntimeException( "Unable to get PeopleStore", e1 );
			}
			catch ( ResourceNotFoundException e1 )
			 {
				if (_logger.isErrorEnabled()) {

					final Object[] parms = new Object[] { e1.getMessage() };

					_logger.error(
							ERROR_REMOTE_KEY,
							"Request", parms, e1 );
				}

				throw new ProductRuntimeException( "Unable to get CacheManager", e1 );
			}

		}

		if (_logger.isTraceEntryExitEnabled()) {

			_logger.traceExit(
				CLASS_NAME, methodName);
		}
	}
}
