/*
 * Serves as the single shared source of the producer's collaborating components, building each one
 * on first request and caching it. The only instance comes from create, since the constructor is
 * private. Each cached getter uses double-checked locking on a volatile field with its own lock
 * object. Most factories receive this provider, so the components they build can reach their
 * siblings through it. The registration filter reader and writer are not cached: their factories
 * are called on every request.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.wsrp.producer.provider.DescriptionHandler;
import com.ibm.wps.wsrp.producer.provider.PermissionHandler;
import com.ibm.wps.wsrp.producer.provider.PortletInvoker;
import com.ibm.wps.wsrp.producer.provider.PortletPool;
import com.ibm.wps.wsrp.producer.provider.PortletRegistrationFilter;
import com.ibm.wps.wsrp.producer.provider.PortletRegistrationFilterWriter;
import com.ibm.wps.wsrp.producer.provider.PortletStateManager;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.SessionHandler;
import com.ibm.wps.wsrp.producer.provider.URLComposer;
import com.ibm.wps.wsrp.producer.provider.impl.PortletRegistrationFilterImpl;
import com.ibm.wps.wsrp.producer.provider.impl.URLComposerImpl;

/**
 * The default implementation of the provider interface.
 */
public class ProviderImpl implements Provider
{
	/**
	 * Volatile so that a thread passing the unsynchronized null check in create sees a fully
	 * constructed instance, not a partly initialised one.
	 */
	private static volatile Provider provider;
	private volatile PortletPool portletPool;
	private volatile DescriptionHandler descriptionHandler;
	private volatile PortletStateManager portletStateManager;
   private volatile PortletInvoker portletInvoker;
   private volatile SessionHandler sessionHandler;
   private volatile URLComposer urlComposer;
   private volatile PermissionHandler permissionHandler;
   

   // a separate lock for each lazily created member
   private static final Object providerLock = new Object();
   /**
    * One lock per component, so building a slow component does not make callers of another getter
    * wait; these are per instance, while providerLock is static because it guards the static
    * field.
    */
   private final Object descHandlerLock = new Object();
   private final Object pivLock = new Object();
   private final Object portletPoolLock = new Object();
   private final Object portletStateLock = new Object();
   private final Object sessionLock = new Object();   
   private final Object urlComposerLock = new Object();   
   private final Object permissionHandlerLock = new Object();   
   



   private ProviderImpl()
   {
   	// A null field means "not created yet"; every cached getter relies on this to decide whether
   	// to build the component.
   	portletPool = null;
   	descriptionHandler = null;
   	portletStateManager = null;
   	portletInvoker = null;
   	sessionHandler = null;
   	urlComposer = null;
   	permissionHandler = null;
   }

   /**
    * This must be called in order to get an Provider instance.
    */
   public static Provider create ()
   {
   	// The outer check skips locking once the instance exists; the inner check stops two threads
   	// that both saw null from each creating an instance.
   	if (provider == null)
   	{
   		synchronized( providerLock )
   		{
   			if (provider == null)
   			{
		   		provider = new ProviderImpl();   
	   		}
	   	}
   	}
   	
   	return provider;
   }


   // ------------------------------------------------------------------
	// -------          implementation of the Provider interface -----
	// ------------------------------------------------------------------


	public DescriptionHandler getDescriptionHandler()
	{
		if (descriptionHandler == null)
		{
   		synchronized( descHandlerLock )
   		{
   			if (descriptionHandler == null)
   			{
					// The provider passes itself in, so the description handler can obtain other
					// components from the same instance.
					descriptionHandler = DescriptionHandlerImpl.create(this);		
				}
			}
		}
		return descriptionHandler;
	}
	
   /**
    * @see com.ibm.wps.wsrp.producer.provider.Provider#getPortletInvoker()
    */
   public PortletInvoker getPortletInvoker ()
   {
   	
   	if (portletInvoker == null)
   	{
   		synchronized(pivLock)
   		{
   			if (portletInvoker == null)
   			{
   				portletInvoker = PortletInvokerImpl.create(this);		
   			}
   		}
   	}
   	return portletInvoker;
   }
   
   
   public PortletPool getPortletPool()
   {
   	if (portletPool == null)
   	{
   		synchronized(portletPoolLock)
   		{
   			if (portletPool == null)
   			{
   				// The pool is fully configured in a local variable before being published.
   				// Assigning the field first would let another thread's unlocked check return a
   				// pool whose provider is not yet set.
   				PortletPoolImpl pool = new PortletPoolImpl();
   				pool.setProvider(this);
   				portletPool = pool;
   			}
   		}
   	}

   	return portletPool;
   }

   
   public PortletStateManager getPortletStateManager()
   {

   	if (portletStateManager == null)
   	{
   		synchronized(portletStateLock)
   		{
   			if (portletStateManager == null)
   			{
   				portletStateManager = PortletStateManagerImpl.create(this);		
   			}
   		}
   	}
   	return portletStateManager;
   }



   
	public PortletRegistrationFilterWriter getPortletRegistrationFilterWriter()
	{
		// Not cached: a writer is requested from the factory on every call.
		return PortletRegistrationFilterImpl.createWriter();
	}
	
	public PortletRegistrationFilter getPortletRegistrationFilter()
	{
		// Also not cached; the reader comes from the factory on every call.
		return PortletRegistrationFilterImpl.createReader();
	}   


   public SessionHandler getSessionHandler()
   {
   	if (sessionHandler == null)
   	{
   		synchronized(sessionLock)
   		{
   			if (sessionHandler == null)
   			{
   				sessionHandler = SessionHandlerImpl.create(this);	
   			}
   		}
   	}
   	return sessionHandler;
   }


   public URLComposer getURLComposer()
   {
		if (urlComposer == null)
		{
			synchronized(urlComposerLock)
			{
				if (urlComposer == null)
				{
					urlComposer = URLComposerImpl.getInstance(this);
				}
			}
		}
		return urlComposer;
	}

	public PermissionHandler getPermissionHandler()
	{
		if (permissionHandler == null)
		{
			synchronized(permissionHandlerLock)
			{
				if (permissionHandler == null)
				{
					// Unlike the other factories, this one is given no reference to the provider.
					permissionHandler = PermissionHandlerImpl.create();
				}
			}
		}	 
		return permissionHandler;
	} 
    
}
