package com.ibm.wps.state.services;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.PortletStateManagerController;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.StateManagerHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.PortletStateManagerControllerImpl;
import com.ibm.wps.state.PortletStateManagerImpl;
import com.ibm.wps.state.nls.exceptions.NlsStateManagerException;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.util.Collection;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *
 * Basic implementation of a PortletStateManagerService.
 * 
 * <br/><br/>
 * 
 * This class is a helper class for the implementation of Portlet/Portal State
 * Manager Services. It generates and reuses the State Manager and Controller
 * instances.
 * 
 * <p>
 * The <code>internalGetPortletStateManager()" and
 * "internalGetPortletStateManagerController()"</code>
 * methods produce properly reset objects. It is only necessary to invoke their
 * <code>com.ibm.portal.Disposable#dispose()</code> methods when those
 * objects are not needed anymore. That in turn returns them for later reapeated
 * use to an internal pool from which they in turn will be obtained by future
 * invocations.
 * </p>
 * 
 */
public abstract class PortletStateManagerServiceImpl implements PortletServiceProvider, Constants {

    /**
     * Handles the instanciations of <code>PortletStateManagerControllerImpl</code>
     * instances for the <code>controllerPool</code> object pool.
     * 
     * <br/><br/>
     */
    protected class StateManagerControllerInstantiator extends InstantiatorAdapter {

        /** The sets of allowed accessor factories. */
        protected final Collection factories;

        /**
         * Constructor - Saves the collection of allowed accessor
         * factories.
         * 
         * @param factories java.util.Collection(java.lang.Class)
         */
        public StateManagerControllerInstantiator(Collection factories) {

            // internalInit passes the same collection instance to both instantiators, so managers
            // and controllers share one allowed set.
            this.factories = factories;
        }

        /**
         * @see com.ibm.wps.util.pool.Instantiator#newObject()
         * 
         * @see PortletStateManagerControllerImpl
         */
        @Override
        public Object newObject()
                throws IllegalAccessException,
                    InstantiationException,
                    ExceptionInInitializerError,
                    SecurityException {

            // Each controller gets the pool it comes from, the allowed factories and the pool
            // factory. All of these are set by internalInit before either pool is created.
            return new PortletStateManagerControllerImpl(
                    PortletStateManagerServiceImpl.this.controllerPool,
                    this.factories,
                    PortletStateManagerServiceImpl.this.poolFactory);
        }
    }

    /**
     * Handles the instanciations of <code>PortletStateManagerImpl</code> instances for
     * the <code>managerPool</code> object pool.
     * 
     * <br/><br/>
     */
    protected class StateManagerInstantiator extends InstantiatorAdapter {

        /** The sets of allowed accessor factories. */
        protected final Collection factories;

        /**
         * Constructor - Saves the collection of allowed accessor
         * factories.
         * 
         * @param factories java.util.Collection(java.lang.Class)
         */
        public StateManagerInstantiator(Collection factories) {

            this.factories = factories;
        }

        /**
         * @see com.ibm.wps.util.pool.Instantiator#newObject()
         * @return
         * @throws IllegalAccessException
         * @throws InstantiationException
         * @throws ExceptionInInitializerError
         * @throws SecurityException
         * 
         * @see PortletStateManagerImpl
         */
        @Override
        public Object newObject()
                throws IllegalAccessException,
                    InstantiationException,
                    ExceptionInInitializerError,
                    SecurityException {

            // Each manager gets the pool it comes from, the allowed factories and the pool factory
            // set by internalInit.
            return new PortletStateManagerImpl(
                    PortletStateManagerServiceImpl.this.managerPool,
                    this.factories,
                    PortletStateManagerServiceImpl.this.poolFactory);
        }
    }

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    protected static final int LOG_LEVEL = 111;

    /** The logger of this class. */
    protected static final Logger LOGGER =
            LogManager.getLogManager().getLogger(PortletStateManagerServiceImpl.class);

    /** The pool of state manager controllers to use. */
    protected ObjectPool controllerPool;

    /** The pool of state managers to use. */
    protected ObjectPool managerPool;

    /** The factory of additional pools. */
    protected ObjectPoolFactory poolFactory;

    /** The State Service to use. */
    protected final StateManagerHome stateService;

    /**
     * Constructor - Stores the references to the provided state service 
     * 
     * <br/><br/>
     * 
     * @param stateService StateManagerHome
     * @see StateManagerHome
     */
    protected PortletStateManagerServiceImpl(StateManagerHome stateService) {

        // Only the state service is set here. The pools and pool factory stay null until
        // internalInit, which must run before compact or the internalGet methods.
        this.stateService = stateService;
    }

    /**
     * Compacts the internal pools of Portlet/Portal State Manager and Controller objects.
     * 
     * <br/><br/>
     * 
     * @see com.ibm.portal.pool.ObjectPool#compact()
     */
    public void compact() {

        // Throws NullPointerException if internalInit has not yet set up the pools.
        this.controllerPool.compact();
        this.managerPool.compact();
    }

    /**
     * Determines the allowed set of accessor factory classes. The list is set-up
     * through the preferences offered into the <code>internalInit()</code>
     * method. The set consists of the classes obtained for the preference entries
     * starting with the "accessorFactory" prefix.
     * 
     * @param preferences java.util.prefs.Preferences
     * 
     * @return a collection with the allowed accessor factory classes.
     * 
     * @throws BackingStoreException
     * @throws ClassNotFoundException
     */
    protected Collection getAllowedAccessorFactories(Preferences preferences)
            throws BackingStoreException,
                ClassNotFoundException {

        // The list is empty when there are no preferences or no matching keys; the service then
        // allows no accessor factory.
        Collection rc = Collections.newList();

        if (preferences != null) {
            // Find accessor factory entries
            String[] keys = preferences.keys();
            for (int i = 0; i < keys.length; i++) {
                // Keys are trimmed and matched case-sensitively by prefix, so
                // "accessorFactory.url" and "accessorFactory2" both count.
                String key = keys[i].trim();
                if (key.startsWith("accessorFactory")) {
                    // Entry found, obtain the class:
                    String className = preferences.get(key, "").trim();
                    if (LOGGER.isLogging(112)) {
                        LOGGER.text(
                                112,
                                "getAllowedAccessorFactories",
                                "Found accessor factory \"" + className + "\"");
                    }
                    // An empty or unknown class name throws ClassNotFoundException and aborts the
                    // whole scan. Duplicate names are added twice, because the list does not
                    // filter them. The class loads through this class's own loader.
                    rc.add(Class.forName(className));
                }
            }
        } else {
            // Level 101 and unguarded, so missing preferences are always reported.
            LOGGER.text(
                    101,
                    "getAllowedAccessorFactories",
                    "Found no preferences. Service does not provide access to any accessor factory.");
        }
        return rc;
    }

    /**
     * Obtains the <code>ObjectPoolFactory</code> to use for create pools.
     * This method is being invoked during initialization (i.e. when the
     * <code>internalInit()</code> method will be invoked) so it can retrieve
     * the proper object pool factory for the specific portal environment being
     * wrapped by this service.
     * 
     * @param preferences java.util.prefs.Preferences
     * 
     * @return com.ibm.portal.pool.ObjectPoolFactory
     * @throws StateManagerException
     */
    protected abstract ObjectPoolFactory getPoolFactory(Preferences preferences)
            throws StateManagerException;

    /**
     * Gets a reset and ready to use <code>StateManagerController</code> 
     * object for the given arguments.
     * 
     * <br/><br/>
     * 
     * @param id ObjectID
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return
     * @throws ObjectInstantiationException
     * @throws UnknownAccessorTypeException
     * @throws CannotInstantiateAccessorException
     */
    protected PortletStateManagerController internalGetPortletStateManagerController(
            ObjectID id,
            HttpServletRequest request,
            HttpServletResponse response)
            throws ObjectInstantiationException,
                UnknownAccessorTypeException,
                CannotInstantiateAccessorException,
                StateManagerException {

        // The level is read once so entry and exit traces stay paired within the call. If get or
        // reset throws, no exit trace is written.
        final boolean doTraceEntryMiddle = LOGGER.isLogging(LOG_LEVEL);

        if (doTraceEntryMiddle) {
            LOGGER.entry(
                    LOG_LEVEL,
                    "internalGetPortletStateManagerController\n",
                    new Object[]{id, request, response});
        }

        // Obtain the objec from the pool:
        PortletStateManagerControllerImpl retValue =
                (PortletStateManagerControllerImpl) this.controllerPool.get();

        // Configure the obtained object:
        retValue.reset(id, request, response, null, request.getLocale(), this.stateService.getStateManager());

        if (doTraceEntryMiddle) {
            LOGGER.exit(LOG_LEVEL, "internalGetPortletStateManagerController\n");
        }

        return retValue;
    }

    /**
     * Gets a reset and ready to use <code>StateManager</code> 
     * object for the given arguments.
     * 
     * <br/><br/>
     * 
     * @param id ObjectID to be used to get the state manager.
     * @param request HttpServletRequest to be used to get the state manager.
     * @param response HttpServletResponse to be used to get the state manager.
     * @return com.ibm.portal.state.PortletStateManager
     * 
     * @throws ObjectInstantiationException
     * @throws UnknownAccessorTypeException
     * @throws CannotInstantiateAccessorException
     */
    protected PortletStateManager internalGetPortletStateManager(
            ObjectID id,
            HttpServletRequest request,
            HttpServletResponse response)
            throws ObjectInstantiationException,
                UnknownAccessorTypeException,
                CannotInstantiateAccessorException,
                StateManagerException {

        // The level is read once so entry and exit traces stay paired. A failure in get or reset
        // skips the exit trace.
        final boolean doTraceEntryMiddle = LOGGER.isLogging(LOG_LEVEL);

        if (doTraceEntryMiddle) {
            LOGGER.entry(LOG_LEVEL, "internalGetPortletStateManager\n", new Object[]{
                        id,
                        request,
                        response});
        }

        // Obtain the objec from the pool:
        PortletStateManagerImpl retValue = (PortletStateManagerImpl) this.managerPool.get();

        // Configure the obtained object:
        retValue.reset(id, request, response, null, request.getLocale(), this.stateService.getStateManager());

        if (doTraceEntryMiddle) {
            LOGGER.exit(LOG_LEVEL, "internalGetPortletStateManager\n");
        }

        return retValue;
    }

    /**
     * Initializes this Portlet State Manager or Portalt State Manager Service.
     * <br/><br/>
     * @param preferences java.util.prefs.Preferences
     * 
     * @throws StateManagerException
     */
    protected void internalInit(Preferences preferences) throws StateManagerException {

        final boolean doTraceEntryMiddle = LOGGER.isLogging(LOG_LEVEL);

        if (doTraceEntryMiddle) {
            LOGGER.entry(LOG_LEVEL, "internalInit\n", new Object[]{preferences});
        }

        // The pool factory must be set before the pools are made, because newPool is called on it
        // and the instantiators read it when creating objects.
        try {

            // Obtain the pool factory:
            this.poolFactory = getPoolFactory(preferences);

            // Load the list of permitted accessor factory classes
            Collection allowedFactories = getAllowedAccessorFactories(preferences);

            // Obtain the pool to use:
            this.managerPool =
                    this.poolFactory.newPool(new StateManagerInstantiator(allowedFactories));

            // Both pools share the same allowed factory collection.
            this.controllerPool =
                    this.poolFactory.newPool(
                            new StateManagerControllerInstantiator(allowedFactories));

            // The exit is traced only on success.
            if (doTraceEntryMiddle) {
                LOGGER.exit(LOG_LEVEL, "internalInit\n");
            }
        } catch (BackingStoreException e) {
            // On failure, poolFactory may already be replaced while the pools keep their previous
            // values.
            throw new NlsStateManagerException(e);
        } catch (ClassNotFoundException e) {
            throw new NlsStateManagerException(e);
        }
    }

}
