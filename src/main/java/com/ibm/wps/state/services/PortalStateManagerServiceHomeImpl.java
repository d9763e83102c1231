package com.ibm.wps.state.services;

import com.ibm.portal.ModelException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandlerFactory;
import com.ibm.wps.state.nls.exceptions.NlsStateManagerException;
import com.ibm.wps.state.services.selection.FragmentPathSelectorServiceProvider;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.util.Locale;

import javax.ccpp.Profile;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PortalStateManagerServiceHomeImpl implements PortalStateManagerServiceHome {

	private static final String COPYRIGHT = 
	    "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The portal service instance. */
    private static PortalStateManagerServiceHome instance = null;


	/**
	 * Gets the singleton instance.
	 */
	public final static synchronized PortalStateManagerServiceHome getInstance(Context context) {
		// The context is used only on the first call. Later calls return the existing instance and
		// ignore their argument.
		if (PortalStateManagerServiceHomeImpl.instance == null) {
			PortalStateManagerServiceHomeImpl.instance = new PortalStateManagerServiceHomeImpl(context);
		}
		return PortalStateManagerServiceHomeImpl.instance;
	}

    
    /**
     * Supplies the pool factory, handler factory, selector provider and state manager service that
     * the home and its pooled service instances are built from.
     */
    public interface Context {

		public ObjectPoolFactory getPoolFactory();

		public 	ActionIdHandlerFactory getActionIdHandlerFactory();

		public FragmentPathSelectorServiceProvider getPathSelectorServiceProvider();

		public StateManagerService getStateManagerService();

    }

    
    /** Object pool of the ServiceInstance on request. 
     * @link aggregation
     * @associates <{PortalStateManagerService}>
     * @supplierCardinality 0..*
     * */
    protected final ObjectPool iServiceOnRequestPool;

    /** Object pool of the ServiceInstance on Model. 
     * @link aggregation
     * @associates <{PortalStateManagerService}>
     * @supplierCardinality 0..*
     * */
    protected final ObjectPool iOfflineServicePool;

    /** StateManager service. */
    protected final StateManagerService iStateManagerService;

	/** Context used to initialize this class. */
	protected final Context iContext;
    
    /**
     * Creates the home for the given context; restricted access.
     */
    protected PortalStateManagerServiceHomeImpl(Context iContext) {
        // The context is assigned first: the pools, the state manager service and both
        // instantiators all read it.
        this.iContext = iContext;
        //Core objects
        this.iServiceOnRequestPool = this.iContext.getPoolFactory().newPool(
                this.new ServiceOnRequestInstantiator());
        // Each instantiator passes its own pool to the instances it creates, so dispose() returns
        // an instance to the pool it came from.
        this.iOfflineServicePool = this.iContext.getPoolFactory().newPool(
                this.new ServiceOnServerContextInstantiator());
        this.iStateManagerService = this.iContext.getStateManagerService();
    }

    /**
     * Get an instance of PortalStateManagerService to give a user of this state manager
     * access to facilities outside the scope of the standard abstractions. The instance 
     * obtained is requires return using dispose() method of that interface when
     * its use is completed. This object is "online" and its use requires that it is keyed
     * to a particular client request such that new instances of required classes can be created.
     * 
     * @param request The request
     * @param response The response
     * 
     * @exception StateManagerException if there was a problem using the object pool or obtaining the state manager. 
     * @see com.ibm.portal.state.service.PortalStateManagerService 
     */
    public PortalStateManagerService getPortalStateManagerService(HttpServletRequest request, HttpServletResponse response) 
    throws StateManagerException {
    	try {
    		// Pooled instances are reused, so reset rebinds this one to the current state manager,
    		// request and response before it is handed out. The caller must call dispose() to
    		// return it.
    		PortalStateManagerServiceOnRequest ret = (PortalStateManagerServiceOnRequest) iServiceOnRequestPool.get();

    		// May be null (NullStateManagerService returns null); reset receives it unchanged.
    		StateManager sm = iStateManagerService.getStateManager();
    		
			ret.reset( sm, request, response );
    		return ret;
    	} catch (ObjectInstantiationException e) {
            throw new NlsStateManagerException(e);

    	} catch (UnknownAccessorTypeException e) {
            throw new NlsStateManagerException(e);
        
    	} catch (CannotInstantiateAccessorException e) {
            throw new NlsStateManagerException(e);
        
    	} catch (ModelException e) {
            throw new NlsStateManagerException(e);
        
    	} catch (StateException e) {
            throw new NlsStateManagerException(e);
        
    	}
    }



    /**
     * Gets an instance of the portal state manager service for the supplied server context. 
     * The calling code is responsible for calling the dispose() method.
     * 
     * @param context The server context in which the object is required
     * @param defaultLocale The locale
     * @param profile The client profile
     * @param isSnippet First flag passed to the service instance
     * @param isRSS Second flag passed to the service instance
     * @return the service instance   
     * 
     * @exception StateManagerException if there was a problem using the object pool
     */
    public PortalStateManagerService getPortalStateManagerService(ServerContext context, Locale defaultLocale, Profile profile, boolean isSnippet, boolean isRSS) 
    throws StateManagerException {
    	PortalStateManagerServiceOnServerContext ret;
    	try {
    		// Same get-and-reset pattern for offline use, bound to a server context instead of a
    		// request; the caller disposes of the instance.
    		ret = (PortalStateManagerServiceOnServerContext) this.iOfflineServicePool.get();
    		
			ret.reset( 
					this.iStateManagerService.getStateManager(), 
					context, defaultLocale, profile, isSnippet, isRSS);

			return ret;
    	} catch (ObjectInstantiationException e) {
            throw new NlsStateManagerException(e);
    	}    	
    }

    
    protected class ServiceOnRequestInstantiator extends InstantiatorAdapter {
        /**
         * ServiceOnRequestInstantiator Constructor.
         */
        public ServiceOnRequestInstantiator() {
            super();
        }
    
        public Object newObject() throws IllegalAccessException, InstantiationException,
        ExceptionInInitializerError, SecurityException {
        	// The request pool passed here is the one the new instance returns itself to on
        	// dispose.
        	return new PortalStateManagerServiceOnRequest( 
                PortalStateManagerServiceHomeImpl.this.iServiceOnRequestPool,
                PortalStateManagerServiceHomeImpl.this.iContext.getPoolFactory(),
                PortalStateManagerServiceHomeImpl.this.iContext.getActionIdHandlerFactory(),
                PortalStateManagerServiceHomeImpl.this.iContext.getPathSelectorServiceProvider()
        	);
        }
    }
    
    protected class ServiceOnServerContextInstantiator extends InstantiatorAdapter {
        /**
         * ServiceOnServerContextInstantiator Constructor.
         */
        public ServiceOnServerContextInstantiator() {
            super();
        }
    
        public Object newObject() throws IllegalAccessException, InstantiationException,
        ExceptionInInitializerError, SecurityException {
        	// Offline instances get the offline pool, keeping the two pools' objects apart.
        	return new PortalStateManagerServiceOnServerContext( 
                PortalStateManagerServiceHomeImpl.this.iOfflineServicePool,
                PortalStateManagerServiceHomeImpl.this.iContext.getPoolFactory()
        	);
        }
    }
    
    /**
     * Calls compact on the underlying pools.
     * Compaction will remove unused objects from pools.    
     */
    public void compact() {
        this.iServiceOnRequestPool.compact();
        this.iOfflineServicePool.compact();
    }

}
