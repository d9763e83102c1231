package com.ibm.wps.state.accessors.action.manager;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

/**
 * Concrete implementation of the {@link ActionManagerAccessorFactory}.
 */

public class
    ActionManagerAccessorFactoryImpl
implements
    ActionManagerAccessorFactory,
    com.ibm.wps.state.accessors.state.Constants
{

    // ===============================================================
    // CONSTANTS
    // ===============================================================
    
    /**
     * Copyright notice.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. "               +
        "US Government Users Restricted Rights - "                                  +
        "Use, duplication or disclosure restricted by GSA ADP Schedule "           +
        "Contract with Example Vendor";

    
    // ===============================================================
    // MEMBERS
    // ===============================================================
    
    /**
     * The Logger.
     */
    static private final com.ibm.wps.logging.Logger LOGGER =
        com.ibm.wps.logging.LogManager.getLogManager().getLogger(ActionManagerAccessorFactoryImpl.class);

    /**
     * The context providing the required services.
     */
    protected final Context iContext;
    
    /**
     * The resource pool of {@link ActionManagerImpl action managers}.
     */
    protected final ObjectPool iActionManagerPool;
    
    
    // ===============================================================
    // INNER INTERFACES
    // ===============================================================
    
    /**
     * Declaration of services required by this object.
     */
    public static interface Context
    {
        
        // ===========================================================
        // METHODS
        // ===========================================================
        
        /**
         * Returns a factory used to obtain {@link ActionIdHandler action ID handlers}.
         * 
         * @return The required factory.
         */
        public ActionIdHandlerFactory getActionIdHandlerFactory ();
        
        
        /**
         * Returns a factory used to obtain {@link ObjectPool object pools}.
         * 
         * @return The required factory.
         */
        public ObjectPoolFactory getObjectPoolFactory ();
        
        /**
         * Returns the action result manager passed to the action managers
         * returned by {@link ActionManagerAccessorFactoryImpl#getActionManager(String)}.
         * 
         * @return The action result manager.
         * */
        public ActionResultManager getActionResultManager();
    }
    
    
    // ===============================================================
    // INNER CLASSES
    // ===============================================================
    
    /**
     * The action manager instantiator class
     */
    protected class ActionManagerInstantiator extends InstantiatorAdapter
    {
        
        /**
         * Creates an action manager.
         */
        public Object newObject()
            throws IllegalAccessException, InstantiationException,
                   ExceptionInInitializerError, SecurityException
        {
            // The pool field is read when newObject runs, not when the instantiator is built. It
            // is assigned only after newPool returns. The handler factory and result manager are
            // fetched from the context for each new manager.
            return new ActionManagerImpl(iActionManagerPool, iContext.getActionIdHandlerFactory(), iContext.getActionResultManager());
        }
    }
    
    
    // ===============================================================
    // CONSTRUCTION
    // ===============================================================
    
    /**
     * Creates an {@link ActionManagerAccessorFactoryImpl} from
     * the specified {@link Context}.
     *
     * @param context The context.
     */
    public ActionManagerAccessorFactoryImpl (Context context)
    {
        // initialize
        iContext = context;
        
        // create the actionManager pool
        iActionManagerPool = iContext.getObjectPoolFactory().newPool(new ActionManagerInstantiator());
       
    }
    
    
    // ===============================================================
    // METHODS =======================================================
    // ===============================================================
    
    /**
     * Returns an action manager from the pool, reset for the specified
     * aggregator name.
     * 
     * @param aggregatorName The aggregator name.
     * 
     * @return The action manager.
     */
    public ActionManager getActionManager (String aggregatorName)
    {
        // The pool can hand back a manager that was used before, so reset must run before it is
        // returned. The cast holds because this pool is created only with
        // ActionManagerInstantiator.
        try
        {
            // get the action manager
            ActionManagerImpl actionManager =
                (ActionManagerImpl)iActionManagerPool.get();
                
            // reset the action manager
            actionManager.reset(aggregatorName);
            
            // return the action manager
            return actionManager;
        }
        catch(ObjectInstantiationException objInstantExc)
        {
            // getActionManager declares no checked exceptions, so the pool failure is rethrown as
            // NlsObjectInstantiationException together with the pool.
            throw new NlsObjectInstantiationException(iActionManagerPool, objInstantExc);
        }
    }
    /**
     * {@inheritDoc}
     */
    public void compact() {
        // Delegates to the pool that holds the action managers.
        iActionManagerPool.compact();
    }
    
}
