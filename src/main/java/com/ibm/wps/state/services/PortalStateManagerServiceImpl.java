package com.ibm.wps.state.services;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.services.selection.FragmentPathSelectorService;

import java.util.Map;

import org.xml.sax.XMLReader;

/**
 * Base class for pooled service instances. It forwards state calls to a delegate set by reset()
 * and returns itself to its pool on dispose().
 */
public abstract class PortalStateManagerServiceImpl implements PortalStateManagerService, InternalStateManagerService, DebugParser {
	
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** Delegate state manager */
    protected StateManager delegate;

    // Object pool this instance is returned to on dispose
    protected final ObjectPool iPool;
    
    /** Class logger */
    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger( PortalStateManagerServiceImpl.class );

    public PortalStateManagerServiceImpl(ObjectPool pool) {
		this.iPool = pool;
	}

    /**
     * The public entry only adds logging at level 112. Subclasses can override
     * internalGetAccessorFactory to change the lookup itself.
     */
    public <T> T getAccessorFactory(Class<T> type) throws UnknownAccessorTypeException, CannotInstantiateAccessorException 
    {
        if ( LOGGER.isLogging(112) )
        {
            LOGGER.entry(112, "getAccessorFactory()",
                    "Requesting accessor factory \""+type.getName() + "\"");
        }

        return internalGetAccessorFactory(type);
    }

    protected <T> T internalGetAccessorFactory(Class<T> type) throws UnknownAccessorTypeException, CannotInstantiateAccessorException 
    {
        // Requires reset() first: delegate is null before reset and after dispose, and this call
        // then throws NullPointerException.
        return (T) this.delegate.getAccessorFactory((Class) type);
    }

   
    /**
     * Return a StateHolderController with no state in it, created by the
     * delegate state manager.
     * 
     * @exception CannotCreateDocumentException if there was a problem
     *            creating the underlying DOM structures
     */
    public StateHolderController newState() throws CannotCreateDocumentException {
    	if ( LOGGER.isLogging(112) )
    		LOGGER.entry(112, "newState()");
    	
    	// Same precondition: a delegate must have been set by reset().
    	return delegate.newState();
    }

    /** 
     * Reset the implementation object so that its delegate is appropriately set.
     */
    public void reset(StateManager delegate) {
    	if ( LOGGER.isLogging(112) )
    		LOGGER.text(112, "reset()", "Delegate state manager: "+delegate);

    	this.delegate = delegate;
    }
    
    /** Disposes this service instance. The object is then returned to the
     *  object pool, if there is one.
     *
     *  @see com.ibm.portal.state.service.PortalStateManagerService#dispose()
     */
    public void dispose() {
    	// The delegate is cleared before the instance goes back to the pool, so a pooled instance
    	// keeps no reference to its former state manager. A reused instance must be reset again.
    	this.delegate = null;
        // Instances built with a null pool are simply dropped after dispose.
        if ( iPool != null ) {
        	iPool.put(this);
        }
    }


    /**
     * Default implementation returns <code>null</code>.
     * Each subclass should override this method if it wishes to support debugging.
     */
	public XMLReader getDumpReader(Map params) {
		return null;
	}

    /**
     * Gets the action id handler.
     * 
     * Default implementation returns <code>null</code>.
     */
    public ActionIdHandler getActionIdHandler(){
    	// Returns null as a default
    	return null;
    }

    /**
     * Gets the fragment path selector service.
     * 
     * Default implementation returns <code>null</code>.
     */
    public FragmentPathSelectorService getPathSelectorService(){
    	// Returns null as a default
    	return null;
    }

	public String toString() {
		return super.toString();
	}
}
