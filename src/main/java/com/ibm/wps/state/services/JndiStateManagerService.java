/*
 * Publishes the state manager service through JNDI. init runs the superclass setup and then
 * initJndi, which binds two objects. The first is a PortalStateManagerServiceHomeImpl under a root
 * portal name, built on a ContextImpl that reads this service's inherited ctx. The second is a
 * serializable HomeProxy under the StateManager class name in the "portalservice" subcontext of
 * the initial context. The proxy has no fields; it looks up the service through ServiceManager on
 * every call. destroy removes both bindings before the superclass teardown, and stateManagerCtx is
 * non-null only between a successful subcontext lookup and destroyJndi.
 */
package com.ibm.wps.state.services;

import com.ibm.portal.model.ContentMetaDataModelProvider;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.model.ThemeListProvider;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.service.ObjectPoolService;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionServiceHome;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.StateManagerHome;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.cache.cachedstate.CachedStateService;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.services.state.exceptions.DuplicateSingletonException;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandlerFactory;
import com.ibm.wps.state.nls.services.exceptions.NlsDuplicateSingletonException;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.resourceurl.ResourceURLService;
import com.ibm.wps.state.services.selection.FragmentPathSelectorServiceProvider;
import com.ibm.wps.state.xml.TemplatesProvider;
import com.ibm.wps.util.Properties;

import java.io.Serializable;

import javax.ccpp.ProfileFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;

/**
* The state manager service.
* <p>
* This is a subclass of a generic implementation of the service 
* interface. We add the functionality of 
* publishing this object through JNDI.
* </p>
*/
public
class JndiStateManagerService
extends StateManagerServiceWithHysteresis
implements Constants
{



	////////////////////////////////////////////////////////////////////////////////
	// Inner classes
	////////////////////////////////////////////////////////////////////////////////

	/**
	* Serializable state manager home that is bound to JNDI.
	* <p>
	* It looks up the state manager service on each call.
	* </p>
	*/
	protected static class HomeProxy 
	implements StateManagerHome, Serializable
	{




		////////////////////////////////////////////////////////////////////////////////
		// Implementation of StateManagerHome
		////////////////////////////////////////////////////////////////////////////////



		/**
		* Gets the state manager.
		* <p>
		* This is a convenience method. It gets the state manager
		* service from the service manager and then converts
		* it to a state manager instance.
		* </p>
		*/
		public StateManager getStateManager() throws StateManagerException
		{




			////////////////////////////////////////////////////////////////////////////////
			// Tracing
			////////////////////////////////////////////////////////////////////////////////

			if (LOGGER.isLogging(110)) 
			{




				// Traced on each call, because each call does a fresh lookup.
				LOGGER.text( 110, "getStateManager", "Performing a state manager lookup via JNDI ...");
			}

			// Resolved on every call rather than stored. The proxy therefore has no fields, and
			// its serialized form carries nothing from this service instance.
			StateManagerService manager = (StateManagerService)ServiceManager.getService(StateManagerService.class, true);

			if (manager==null) 
			{




				// No registered service gives null, not an exception, so callers of the home must
				// check the result.
				return null;
			}
			else 
			{




				// The StateManager comes from whichever service instance the lookup just returned.
				return manager.getStateManager();
			}
		}


	}



	////////////////////////////////////////////////////////////////////////////////
	// Constants
	////////////////////////////////////////////////////////////////////////////////

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	* Log
	*/
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(JndiStateManagerService.class);


	////////////////////////////////////////////////////////////////////////////////
	// Attributes
	////////////////////////////////////////////////////////////////////////////////


	/**
	* Cached value of home
	*/
	protected final StateManagerHome home;




	////////////////////////////////////////////////////////////////////////////////
	// Attributes
	////////////////////////////////////////////////////////////////////////////////

	/**
	* The context which holds this bound service.
	*/
	protected Context stateManagerCtx;




	////////////////////////////////////////////////////////////////////////////////
	// Constructors
	////////////////////////////////////////////////////////////////////////////////

	/**
	* Creates the service with the default service dependencies.
	*/
	public JndiStateManagerService() 
	{
		// Delegates to the full constructor, with each dependency taken from an inherited default
		// factory method and passed in the same order as that constructor's parameters.
		this(defaultCacheService(),
                 defaultResourceService(),
		 defaultVpService(),
		 defaultVirtualPortalMappingService(),
		 defaultConfigService(),
		 defaultEventService(),
		 defaultTimeService(),
		 defaultLoaderService(),
		 defaultModelFactoryService(),
		 defaultObjectPoolService(),
		 defaultProfileFactory(),
		 defaultIdentificationService(),
		 defaultTemplatesProvider(),
		 defaultNavModelProvider(),
		 defaultContentModelProvider(),
		 defaultPortletModelProvider(),
		 defaultPortalFriendlySelectionServiceHome(),
		 defaultPortalLocalizedContextHome(),
         defaultPortalSharedStateMapperHome(),
         defaultContentMetaDataModelProvider(),
         defaultThemeListProvider());
		// ============================================================================
	} 

	/**
	* Full constructor explicitly listing service dependencies.
	*/
	public JndiStateManagerService(CachedStateService cachedStateService,
			  			           ResourceURLService resourceURLService,
					               VirtualPortalIdentificationService vpIdentificationService,
					               VirtualPortalMappingService virtualPortalMappingService,
					               ConfigService configService,
					               EventBrokerService eventService,
					               TimeService timeService,
					               LoaderService loaderService,
					               ModelFactoryService modelFactoryService,
					               ObjectPoolService objectPoolService,
					               ProfileFactory profileFactory,
					               Identification identificationService,
					               TemplatesProvider templatesProvider,
					               NavigationModelProvider navigationModelProvider,
					               ContentModelProvider contentModelProvider,
					               PortletModelProvider portletModelProvider,
								   PortalFriendlySelectionServiceHome portalFriendlySelectionServiceHome,
								   PortalLocalizedContextHome portalLocalizedContextHome,
					               PortalSharedStateMapperHome portalSharedStateMapperHome,
					               ContentMetaDataModelProvider contentMetaDataModelProvider,
					               ThemeListProvider themeListProvider)
	
	{
		// All dependencies go to StateManagerServiceWithHysteresis unchanged; this class adds only
		// the home proxy and the JNDI bindings.
		super(cachedStateService,
        					    resourceURLService,
		      vpIdentificationService,
		      virtualPortalMappingService,
		      configService,
		      eventService,
		      timeService,
		      loaderService,
		      modelFactoryService,
		      objectPoolService,
		      profileFactory,
		      identificationService,
		      templatesProvider,
		      navigationModelProvider,
		      contentModelProvider,
		      portletModelProvider,
			  portalFriendlySelectionServiceHome,
			  portalLocalizedContextHome,
			  portalSharedStateMapperHome,
              contentMetaDataModelProvider,
              themeListProvider);
		// Created once per service and kept in a final field, so every initJndi call publishes
		// this same proxy object.
		home = new HomeProxy();
		
		// ===============================================================
	}


	////////////////////////////////////////////////////////////////////////////////
	// Overrides 
	////////////////////////////////////////////////////////////////////////////////


	/**
	* Destroys this object.
	* <p>
	* This override method
	* unbinds the names under which this object
	* is bound.
	* </p>
	*/
	protected void destroy() throws Exception
	{



		// The root portal binding is removed first. If that unbind throws, destroyJndi is skipped,
		// but the finally block still runs the superclass destroy before the exception propagates.
		try 
		{
			// destroy portal JNDI state manager service home impl.... 
			RootPortalJNDIContext.unbindObject("portal:service/state/PortalStateManager");
			
			// Removes the HomeProxy binding from the portalservice subcontext.
			destroyJndi();
		}
		finally 
		{

			// Runs on success and on failure, so the superclass always gets torn down even when an
			// unbind fails.
			super.destroy();
		}

	}



	/**
	* Undoes what initJNDI does. 
	*/
	protected void destroyJndi()
	throws NamingException
	{
		// Null means initJndi never reached the subcontext step, or destroyJndi already ran;
		// either way this call does nothing.
		if (stateManagerCtx!=null) 
		{



			// Copied to a local before the finally block clears the field, so the unbind still has
			// a context to use.
			Context father = stateManagerCtx;
			// Must give the same name initJndi used for its rebind, or the unbind targets the
			// wrong entry.
			String name = getJNDIName();
			try 
			{



				// Removes only the HomeProxy entry; the portalservice subcontext itself stays in
				// place.
				father.unbind(name);
			}
			finally 
			{



				// Cleared in finally, so even a failed unbind leaves the service marked unbound,
				// and a later destroyJndi does not retry.
				stateManagerCtx = null;
			}
		}
	}



	/**
	* Returns the JNDI name of this object.
	*/
	protected String getJNDIName()
	{
		// The fully qualified StateManager class name serves as the JNDI name for both bind and
		// unbind, so it must not change between init and destroy.
		return StateManager.class.getName();
	}

	/**
	 * Returns the named child context, creating it on first use.
	 */
	protected Context getSubcontext(Context father, String name) throws NamingException 
	{



		try
		{



			// Fails with NameAlreadyBoundException when the child already exists, for example
			// after an earlier init in the same naming tree.
			return father.createSubcontext(name);
		}
		catch (NameAlreadyBoundException e) 
		{



			// Reuses the existing child instead of failing, which lets init run again without
			// first removing the subcontext.
			return (Context) father.lookup(name);
		}
	}



	/**
	 * Order matters: the service is fully initialised by the superclass before initJndi makes it
	 * reachable through JNDI.
	 */
	public void init( Properties properties )
	throws Exception
	{




		// If this throws, initJndi never runs and nothing gets bound.
		super.init(properties);

		// A failure here propagates out of init, and the superclass state is left initialised.
		initJndi();
	}



	/**
	* Binds the state manager home to the JNDI name returned by
	* {@link #getJNDIName()} where it is accessible for other services.
	*/
	protected void initJndi() throws NamingException, DuplicateSingletonException
	{
		// Read once and reused for every trace in this method.
		final boolean logging = LOGGER.isLogging(110);
		
		if (logging) { LOGGER.text( 110, "initJndi", "Registering the state manager service with JNDI ..."); }

		try {
		  // The portal home gets a ContextImpl, so it reaches the pool factory, this service and
		  // the handler factories through this instance.
		  RootPortalJNDIContext.bindObject("portal:service/state/PortalStateManager", PortalStateManagerServiceHomeImpl.getInstance( new ContextImpl() ));
		} catch (NameAlreadyBoundException e) {
			// An existing binding under this name is only traced at level 110, not rethrown, and
			// initialisation goes on to the portalservice binding.
			if( logging ){
			      LOGGER.text(110, "initJndi", "problem when binding object to RootPortalJNDIContext - the following binding does already exist: portal:service/state/PortalStateManager", e);
			}
		}

		// Stored before the rebind, so destroyJndi still tries the unbind even if the rebind below
		// fails.
		stateManagerCtx = getSubcontext(new InitialContext(), "portalservice");

		// ===============================================================

		Context ctx = stateManagerCtx;
		// The same name destroyJndi unbinds.
		String name = getJNDIName();
		try 
		{
			// rebind, unlike bind, replaces any object already bound under the name with this
			// service's proxy.
			ctx.rebind(name, home);
			// The trace message fills {0} with the home and {1} with the name, in that array
			// order.
			if (logging)
				LOGGER.text(
					110,
					"initJndi",
					"Bound the state manager home {0} to the name {1}.", 
					new Object[] 
					{ 
						home, 
						name
					});
		} 
		catch (NameAlreadyBoundException e) 
		{
			// Turned into a duplicate singleton error that carries the name and the context it was
			// bound in.
			throw new NlsDuplicateSingletonException(name, ctx, e);
		}

		// ===============================================================
	}
	// --------------------------------------------------------  initJNDI



	private class ContextImpl implements PortalStateManagerServiceHomeImpl.Context {
		/**
		 * Read from the enclosing service's ctx on each call rather than copied at construction,
		 * so the portal home always sees the context's current pool factory.
		 */
		public ObjectPoolFactory getPoolFactory() {
			return JndiStateManagerService.this.ctx.getPoolFactoryHysteresis();
		}

		/**
		 * Hands back the enclosing service itself, not the HomeProxy that is bound in the
		 * portalservice subcontext.
		 */
		public StateManagerService getStateManagerService() {
			return JndiStateManagerService.this;
		}

		/**
		 * Delegates to the enclosing ctx on each call, like the other getters here.
		 */
		public ActionIdHandlerFactory getActionIdHandlerFactory() {
			return JndiStateManagerService.this.ctx.getActionIdHandlerFactory();
		}

		public FragmentPathSelectorServiceProvider getPathSelectorServiceProvider() {
			return JndiStateManagerService.this.ctx.getPathSelectorServiceProvider();
		}
	}
}
// ---------------------------------------------------------   JndiStateManagerService
