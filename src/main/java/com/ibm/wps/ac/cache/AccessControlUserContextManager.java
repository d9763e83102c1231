package com.ibm.wps.ac.cache;

import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.puma.Principal;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.impl.AccessControlUserContextImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.events.EventBrokerService;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is used to manage the <code>ThreadLocal</code>
 * that contains the <code>AccessControlUserContext</code>
 * for the thread.
 *
 */
public class AccessControlUserContextManager 
implements RequestEventListener {

	 /**
	  * One slot per thread. A value left here outlives the request and is seen by later work on
	  * the same thread, so endRequest clears it.
	  */
	 private static final ThreadLocal userContext
		= new ThreadLocal();
	 
	 private static final String COPYRIGHT
	 	= "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(AccessControlUserContextManager.class);  
     /**
      * Public and re-read on every set(), so it follows the logger level at the last set call, not
      * only the level at class load.
      */
     public static boolean isLogging = logger.isLogging(112);
	 /**
	  * When true, set, remove and reset do nothing, get returns null, and beginRequest returns at
	  * once.
	  */
	 private static boolean disabled  = false;
	 private static final AccessControlUserContextManager INSTANCE = new AccessControlUserContextManager();
	
    /**
     * With enable false no listener is registered, so beginRequest and endRequest are never driven
     * by the broker and every accessor becomes a no-op.
     */
    public static void init(boolean enable, EventBrokerService eventBroker) {
    	if (isLogging)
    		logger.entry(112, "init", new Boolean(enable)); 
    	disabled = !enable;
    	if (enable) 
    		eventBroker.addListener( INSTANCE);
    	
    }
    
	/**
	 * Used to set the <code>AccessControlUserContext</code> on the current thread. 
	 * @param ctx the AccessControlUserContext to set on the current thread. 
	 */
	public static void set(AccessControlUserContext ctx) throws AuthorizationDataException {
		if (disabled )
			return;
		isLogging = logger.isLogging(112);
		if (isLogging)
        	logger.entry(112, "set", ctx);
	 	
		userContext.set(ctx);
	}
	
	/**
	 * Used to retrieve the <code>AccessControlUserContext</code> for 
	 * the current thread or to get an <code>AccessControlUserContext</code>
	 * specifically for a <code>Principal</code>.  If the <code>ctxToCheck</code>
	 * parameter is non-null then it will be returned.  If it is null then this
	 * method will retrieve the current <code>AccessControlUserContext</code> for
	 * the thread.  NOTE: this method can return a null which means 
	 * <code>AccessControlUserContext</code> has NOT been set. If caller of this method
	 * wants to set the <code>AccessControlUserContext</code> into the current thread
	 * then <code>AccessControlUserContextManager.set</code> must be called before
	 * trying to get it.
	 * @param ctxToCheck the context to return
	 * @return the current <code>AccessControlUserContext</code> for the thread
	 */
	public static AccessControlUserContextImpl get(AccessControlUserContext ctxToCheck) throws AuthorizationDataException {
	    if (isLogging)     		
	    	logger.entry(112, "get");
	    
        // A non-null argument is returned even when disabled. It must be an
        // AccessControlUserContextImpl, or the cast throws ClassCastException.
        if (ctxToCheck != null)
            return (AccessControlUserContextImpl) ctxToCheck;
        
		if (disabled)
			return null;
		AccessControlUserContextImpl res= get();
		if (isLogging)     		
				logger.exit(112, "get",res);
		return res;
	}
	
	/**
	 * Gets the  <code>AccessControlUserContext</code> for the thread.
	 * NOTE: this method can return a null which means 
	 * <code>AccessControlUserContext</code> has NOT been set. If caller of this method
	 * wants to set the <code>AccessControlUserContext</code> into the current thread
	 * then <code>AccessControlUserContextManager.set</code> must be called before
	 * trying to get it.
	 * @return the <code>AccessControlUserContext</code> for the thread
	 */
	public static AccessControlUserContextImpl get() {
		if (disabled)
			return null;
		
		if (isLogging)     		
			logger.entry(112, "get");

		// Null when nothing was set on this thread or after remove().
		AccessControlUserContextImpl res= (AccessControlUserContextImpl)userContext.get();
		
		if (isLogging)     		
			logger.exit(112, "get",res);		
		return res;
	}
	
	/**
	 * Method used to remove the <code>AccessControlUserContext</code>
	 * from the <code>ThreadLocal</code>
	 */
	public static void remove(){
		if (disabled)
			return;
		if (isLogging)     		
			logger.entry(112, "remove");
		// Leaves the slot empty, so get() returns null until the next set.
		userContext.set(null);
	}
	
	/**
	 * Reset the current use context in the current thread.
	 *
	 */
	public static void reset() {
		if (disabled)
			return;
		if (isLogging)     		
			logger.entry(112, "reset");
        // Resets the context object in place; it stays on the thread. Nothing happens when none is
        // set.
        AccessControlUserContextImpl ctx=get();
		if (ctx != null)
			ctx.reset();
	}

	/**
	 * Builds a fresh context for each request from the user the portal stored as a request
	 * attribute.
	 */
	public void beginRequest(HttpServletRequest request) {
		if (disabled)
			return;
		Principal p= null;
		AccessControl accessControl 
				= ACManager .getAccessControl();		
		try{
			p = (Principal) request.getAttribute("com.ibm.portal.puma.request-user");
			// Cleared first so that, if creating the new context fails, this request does not run
			// with a context left by earlier work on the thread.
			AccessControlUserContextManager.remove();
			AccessControlUserContext ctx 
				= accessControl.createAccessControlUserContext(
						accessControl.createPrincipal(p));						
			AccessControlUserContextManager.set(ctx);
		}
		catch(AuthorizationDataException e) {
			logger.message(101, "beginRequest",
				AccessControlMessages.PRINCIPAL_LOAD_ERROR_1, new Object[] {p} , e);
			// On failure the thread keeps no context, so get() returns null for the rest of this
			// request.
			AccessControlUserContextManager.remove();
		}
		
		if (isLogging)     		
			logger.exit(112, "beginRequest", "p: "+p+" ctx: "+AccessControlUserContextManager.get());		

	}

	/**
	 * Not checked against disabled here; remove() does that check itself.
	 */
	public void endRequest(HttpServletRequest request) {
		AccessControlUserContextManager.remove();
		
	}
 
}
