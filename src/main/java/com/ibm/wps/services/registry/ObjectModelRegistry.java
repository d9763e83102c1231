/*
 * Keeps web application and servlet definition models for portlet applications in two stores:
 * models registered for running applications (mbeanResources), which win on lookup, and models
 * built from database descriptors (the dbResources cache). Lookups check both stores, then build a
 * model from the descriptor. Start and stop notifications register or unregister an application
 * together with its portlets. Applications or portlets that start before a matching descriptor is
 * found are parked by context root and registered when a later lookup builds that model.
 * initMBeanAccess must run to attach the notification handler; dispose detaches it.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.MBeanAccessException;
import com.ibm.wps.pe.om.ObjectModelFactory;
import com.ibm.wps.pe.om.PortletAppMBeanAccessor;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.util.WSRPProxyHelper;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.registry.management.PortletApplicationNotificationListener;
import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.ObjectName;

public class ObjectModelRegistry {
	/**
	 * Used for tracing at level 112, and for errors at 100 and messages at 102.
	 */
	private static final Logger log = LogManager.getLogManager().getLogger(ObjectModelRegistry.class);

	/**
	 * Special logger for the webapp start and stop messages.
	 */
	private static final Logger logh = LogManager.getLogManager().getLogger(ObjectModelRegistryEventHandler.class);

	/**
	 * Source of the database descriptors that models are built from, and of searches by id,
	 * context root or web module.
	 */
	private final ResourceAccessLayer resourceAccess;
	/**
	 * Models registered from running applications, keyed by their ObjectID. registerMBeanModel
	 * adds entries and unregisterMBeanModel removes them. getCachedModel and both
	 * createAndPutModel methods consult this map before the database cache.
	 */
	public final Map<ObjectID, Identifiable> mbeanResources;
	/**
	 * Models built from descriptors. registerMBeanModel drops an id from here when a running model
	 * replaces it. The register methods read it to update an existing model rather than create a
	 * new one.
	 */
	private final Cache<ObjectID, Identifiable> dbResources;
	private final ObjectModelFactory omFactory;

	/**
	 * The same instance must be passed to register and unregister, so it is held for the
	 * registry's lifetime.
	 */
	private PortletApplicationNotificationListener eventHandler = new ObjectModelRegistryEventHandler();

	/**
	 * Map with ObjectID array values for resources associated with the webapp, identified by (context
	 * root) String
	 */
	private Map<String, ObjectID[]> resourcesForCtxRoot = new ConcurrentHashMap<String, ObjectID[]>(151);

	/**
	 * Map for unregistered applications, identified by (context root ) String.
	 */
	private Map<String, ObjectName> unregisteredApplications = Collections
			.synchronizedMap(new HashMap<String, ObjectName>(77));

	/**
	 * Outer key is the context root; the inner map goes from portlet name to the MBean ObjectName
	 * of a portlet that is running but had no servlet descriptor when its application registered.
	 * Inner maps are synchronized as well.
	 */
	private Map<String, Map<String, ObjectName>> unregisteredPortletsForCRoot = Collections
			.synchronizedMap(new HashMap<String, Map<String, ObjectName>>(15));

	/**
	 * The factory is used both to build models from descriptors and, through its helper, to read
	 * context roots and portlets from MBean ObjectNames.
	 */
	public ObjectModelRegistry(ObjectModelFactory omFactory) {
		this.omFactory = omFactory;
		this.resourceAccess = new ResourceAccessLayer();
		mbeanResources = new ConcurrentHashMap<ObjectID, Identifiable>(313);
		// The cache is looked up by name from the cache factory, not created here.
		dbResources = CacheManager.getCacheFactory().getCache("com.ibm.wps.pe.deployedresources");
	}

	/**
	 * Initialize MBean access - retrieve the application based deployment descriptors and create model objects from
	 * them.
	 */
	public void initMBeanAccess() {
		boolean logMBeanAccess = log.isLogging(112);
		if (logMBeanAccess)
			log.entry(112, "initMBeanAccess");

		if (logMBeanAccess)
			log.text(112, "initMBeanAccess", "registering webmodule event handler");
		// The handler is attached before the scan, so starts that happen during the scan are
		// delivered to it rather than missed.
		omFactory.getObjectModelHelper().registerWebModuleEventHandler(eventHandler);

		if (logMBeanAccess)
			log.text(112, "initMBeanAccess", "retrieving all active standard portlet applications");
		PortletAppMBeanAccessor portletAppMBeanAccessor = new PortletAppMBeanAccessor();
		Iterator<ObjectName> appInfos = portletAppMBeanAccessor.findPortletApps();

		// Each running application is registered at once. One whose descriptor is not yet found is
		// parked in unregisteredApplications instead.
		while (appInfos.hasNext())
			registerWASPortletApplication(appInfos.next());

		if (logMBeanAccess)
			log.exit(112, "initMBeanAccess");
	}

	public void dispose() {
		boolean logMBeanAccess = log.isLogging(112);
		if (logMBeanAccess)
			log.entry(112, "dispose");

		if (logMBeanAccess)
			log.text(112, "dispose", "unregistering webmodule event handler");
		omFactory.getObjectModelHelper().unregisterWebModuleEventHandler(eventHandler);

		if (logMBeanAccess)
			log.exit(112, "dispose");
	}

	/**
	 * Get <code>WebApplicationDefinition</code> by its id
	 * 
	 * @param id
	 *            The id
	 * @return <code>WebApplicationDefinition</code> associated with this id
	 */
	public WebApplicationDefinition getWebApplicationDefinition(ObjectID id) {
		// Checked only when assertions are enabled; a null id also fails, because hasType returns
		// false for null.
		assert hasType(id, ObjectTypeConstants.WEB_MODULE) == true;

		boolean logPaths = log.isLogging(112);

		//get cached model first
		WebApplicationDefinition webApplicationDefinition = (WebApplicationDefinition) getCachedModel(id);
		// On a miss, the descriptor is read and turned into a model. If there is no descriptor, or
		// creation fails, the result stays null.
		if (webApplicationDefinition == null) {

			//get model from database descriptor
			if (logPaths)
				log.text(112, "getWebApplicationDefinition", "looking up database for oid " + id);
			try {
				final WebModuleDescriptor resource = (WebModuleDescriptor) resourceAccess.getResource(id);
				// createAndPutModel may register a parked running application first, and then
				// returns that model instead of a database one.
				if (resource != null)
					webApplicationDefinition = createAndPutModel(resource);
			} catch (final MBeanAccessException e) {
				// Failure is logged, not thrown, so callers see null just as for an unknown id.
				log.text(
						100,
						"getWebApplicationDefinition",
						"Unable to get web application definition for " + id,
						e);
			}
		}

		return webApplicationDefinition;
	}

	/**
	 * Walks every web module descriptor. Each one whose model cannot be built is logged and
	 * skipped, so the result can hold fewer entries than there are descriptors.
	 */
	public Collection<WebApplicationDefinition> getWebApplicationDefinitions() {
		// The return value is discarded, so this call has no effect on the method.
		log.isLogging(112);

		final Collection descriptors = resourceAccess.searchAllWebModuleDescriptors();

		final Collection models = new ArrayList(descriptors.size());
		for (final Iterator it = descriptors.iterator(); it.hasNext();) {
			final WebModuleDescriptor descriptor = (WebModuleDescriptor) it.next();
			try {
				models.add(getModel(descriptor));
			} catch (final MBeanAccessException e) {
				log.text(100, "getWebApplicationDefinitions", "Unable to get model " + descriptor, e);
			}
		}

		return models;
	}

	/**
	 * Returns a model from either store if present; otherwise builds one and caches it, which can
	 * throw.
	 */
	private WebApplicationDefinition getModel(final WebModuleDescriptor descriptor) throws MBeanAccessException {
		WebApplicationDefinition webApplicationDefinition = (WebApplicationDefinition) getCachedModel(descriptor
				.getObjectID());
		if (webApplicationDefinition == null)
			webApplicationDefinition = createAndPutModel(descriptor);

		return webApplicationDefinition;
	}

	/**
	 * Get <code>ServletDefinition</code> by its id
	 * 
	 * @param id
	 *            The id
	 * @return <code>ServletDefinition</code> associated with this id
	 */
	public ServletDefinition getServletDefinition(ObjectID id) {
		assert id != null;
		assert ObjectTypeConstants.SERVLET_DEFINITION.getType().equals(id.getObjectType());
		boolean logPaths = log.isLogging(112);

		ServletDefinition servletDefinition = (ServletDefinition) getCachedModel(id);
		if (servletDefinition == null) {
			if (logPaths)
				log.text(112, "getServletDefinition", "looking up database for oid " + id);
			// Only model creation can throw MBeanAccessException, so the descriptor lookup stays
			// outside the try.
			final ServletDescriptor resource = (ServletDescriptor) resourceAccess.getResource(id);
			if (resource != null) {
				try {
					// Building a servlet model also resolves its web application, which can
					// register parked applications and portlets on the way.
					servletDefinition = createAndPutModel(resource);
				} catch (MBeanAccessException e) {
					log.text(100, "getServletDefinition", "Unable to get model " + id, e);
				}
			}
		}

		return servletDefinition;
	}

	public Collection<ServletDefinition> getServletDefinitions() {
		// Covers every servlet descriptor, not just those of one application.
		final Collection descriptors = resourceAccess.searchAllServletDescriptors();
		return convertToModel(descriptors);
	}

	/**
	 * Retrieve a collection of <code>ServletDefinition</code> for a <code>WebApplicationDefinition</code>
	 * specified by its oid.
	 * 
	 * @param id
	 *            the oid of a <code>WebApplicationDefinition</code>.
	 * @return Collection of <code>ServletDefinition</code>
	 */
	public Collection<ServletDefinition> getServletDefinitions(ObjectID id) {
		assert hasType(id, ObjectTypeConstants.WEB_MODULE) == true;

		// An unknown web module id gives an empty list rather than null.
		final WebModuleDescriptor resource = (WebModuleDescriptor) resourceAccess.getResource(id);
		if (resource != null) {
			final Collection descriptors = resourceAccess.searchByWebModuleDescriptor(resource);
			return convertToModel(descriptors);
		} else return Collections.emptyList();
	}

	/**
	 * Each descriptor whose model fails is logged and left out, so the result may be shorter than
	 * the input.
	 */
	private Collection<ServletDefinition> convertToModel(final Collection<ServletDescriptor> collection) {
		final Collection models = new ArrayList(collection.size());
		for (final Iterator it = collection.iterator(); it.hasNext();) {
			final ServletDescriptor descriptor = (ServletDescriptor) it.next();
			try {
				models.add(getModel(descriptor));
			} catch (final MBeanAccessException e) {
				log.text(100, "convertToModel", "Unable to get model " + descriptor, e);
			}
		}

		return models;
	}

	/**
	 * Same lookup-then-create order as the web module variant, so a running model is reused when
	 * one is registered.
	 */
	private ServletDefinition getModel(final ServletDescriptor descriptor) throws MBeanAccessException {
		ServletDefinition servletDefinition = (ServletDefinition) getCachedModel(descriptor.getObjectID());
		if (servletDefinition == null) servletDefinition = createAndPutModel(descriptor);

		return servletDefinition;
	}

	/**
	 * Checks if an ObjectID has a specified type
	 * 
	 * @param id
	 *            The ObjectID to be checked
	 * @param type
	 *            The type to be compare with
	 * @return Return true if the ObjectID has the same type as 'type', otherwise return false
	 */
	public static boolean hasType(ObjectID id, ObjectTypeConstants type) {
		// A null id gives false; a null type would throw, since its type string is read unguarded.
		return id != null && type.getType().equals(id.getObjectType());
	}

	/**
	 * Get cashed model by its ObjectID. This method fetchs the cached model for deploymentDescriptor, first from mbean
	 * model then from DB model.
	 * 
	 * @param id
	 *            The ObjectID
	 * @return The cashed model
	 */
	private Identifiable getCachedModel(ObjectID id) {
		boolean logPaths = log.isLogging(112);
		Identifiable model = null;

		//we first check if an mbean resource exists for the given OID
		model = mbeanResources.get(id);
		// A running model takes precedence, so a registered application shadows any database model
		// for the same id.
		if (model != null) {
			if (logPaths)
				log.text(112, "getCachedModel", "Model for oid " + id + " found in local map");
			return model;
		}

		// Falls back to the database cache only when no running model is registered.
		model = dbResources.get(id);
		if (model != null) {
			if (logPaths)
				log.text(112, "getCachedModel", "Model for oid " + id + " found in cache");
			return model;
		}

		if (logPaths)
			log.text(112, "getCachedModel", "Model for oid " + id + " not found");
		// Both stores missed, so this returns null.
		return model;
	}

	/*==================
	 * SYNCHRONIZATION *
	 ==================*/
	/**
	 * Removes all cached models from the DB cache
	 */
	public void invalidateAll() {
		// Only database models are dropped; running models in mbeanResources stay until their
		// application stops.
		dbResources.clear();
	}

	/**
	 * Removes entry fromt the DB cache which is associated with the given id
	 * 
	 * @param id
	 */
	public void invalidate(ObjectID id) {
		assert id != null;
		// Like invalidateAll, this leaves any running model for the id in place.
		dbResources.invalidate(id);
	}

	/*==========
	 * CREATION *
	 ==========*/

	/**
	 * Create web application definition model.
	 * 
	 * @param resource
	 * @return WebApplicationDefinition
	 */
	private WebApplicationDefinition createAndPutModel(final WebModuleDescriptor resource) throws MBeanAccessException {
		// Also called for a model that already exists in a store, because
		// getWebApplicationDefinition and getModel call it only on a cache miss.
		boolean logRE = log.isLogging(112);

		//check started but unregistered Portlet Applications
		checkUnregisteredStartedApps(resource);

		// The parked-application check must come first: it may register a running model for this
		// very id, which is then returned instead of building a database model.
		final WebApplicationDefinition webApplicationDefinition = (WebApplicationDefinition) mbeanResources
				.get(resource.getObjectID());
		if (webApplicationDefinition != null) return webApplicationDefinition;

		// Only a newly built descriptor model goes to the database cache; a running model found
		// above is returned as is.
		final WebApplicationDefinition createdModel = omFactory.createModel(resource);
		if (logRE) log.text(112, "createAndPutModel<WeModuleDescriptor>", "Adding resource to DB cache: "
				+ createdModel);
		cacheDBResource(createdModel);
		return createdModel;
	}

	/**
	 * Register unregistered application
	 * 
	 * @param resource
	 */
	private void checkUnregisteredStartedApps(final WebModuleDescriptor resource) throws MBeanAccessException {
		// Parked applications are keyed by context root, so a descriptor is matched to a running
		// application through its context root.
		boolean logPaths = log.isLogging(112);

		final String contextRoot = resource.getContextRoot();
		ObjectName oName = unregisteredApplications.get(contextRoot);
		if (oName != null) {
			if (logPaths)
				log.text(112,
						"checkUnregisteredStartedApps",
						"Web module for " + contextRoot + " is already started, will now be registered ");
			// Registration also removes the context root from unregisteredApplications, so a later
			// lookup does not register the application again.
			registerWASPortletApplication(oName, resource);
		}
	}

	/**
	 * Register unregistered portlets
	 * 
	 * @param servletDescriptor
	 * @param webApp
	 */
	private void checkUnregisteredStartedPortlets(final ServletDescriptor servletDescriptor,
			final WebApplicationDefinition webApp) throws MBeanAccessException {
		boolean logPaths = log.isLogging(112);

		// Parked portlets are keyed by context root and then by name; the servlet name is used as
		// the portlet name here.
		final Map portlets = (Map) unregisteredPortletsForCRoot.get(webApp.getContextRoot());
		if (portlets != null) {
			final ObjectName portletOName = (ObjectName) portlets.get(servletDescriptor.getServletName());
			if (portletOName != null) {
				if (logPaths)
					log.text(112, "checkUnregisteredStartedPortlets",
							"detected unregistered but started WAS portlet - do reregister " + portletOName);
				// Registering the parked portlet here puts its running model into mbeanResources
				// before the caller checks that map.
				reRegisterWASPortlet(portletOName, servletDescriptor, webApp);
			}
		}
	}

	/**
	 * Create servlet definition model.
	 * 
	 * @param servletDescriptor
	 * @return ServletDefinition
	 */
	private ServletDefinition createAndPutModel(final ServletDescriptor servletDescriptor) throws MBeanAccessException {
		// Builds a servlet model. The owning web application is resolved first, and parked
		// portlets are registered before the store check, so a just-registered running model is
		// returned.
		boolean logRE = log.isLogging(112);

		// The web application must be resolved first: both the parked-portlet lookup and model
		// creation need it.
		final WebApplicationDefinition webApp = getWebApplicationDefinition(servletDescriptor
				.getWebModuleDescriptorObjectID());

		//check and register unregistered but started portlets
		checkUnregisteredStartedPortlets(servletDescriptor, webApp);

		// A running model placed in the map by the parked-portlet check above is found here and
		// returned.
		final ServletDefinition existingModel = (ServletDefinition) mbeanResources.get(servletDescriptor.getObjectID());
		if (existingModel != null) return existingModel;

		final ServletDefinition createdModel = omFactory.createModel(servletDescriptor, webApp);
		if (logRE) log.text(112, "createAndPutModel<ServletDescriptor>", "Adding resource to DB cache: "
				+ createdModel);
		cacheDBResource(createdModel);
		return createdModel;
	}

	/**
	 * Used for applications and for servlets alike. Invalidating the database entry means that,
	 * after the running model is unregistered, a later lookup rebuilds from the descriptor rather
	 * than serving an older cached model.
	 */
	public void registerMBeanModel(Identifiable resource) {
		boolean logPaths = log.isLogging(112);
		ObjectID oid = resource.getObjectID();
		if (logPaths)
			log.text(112, "registerMBeanModel", "registering " + oid + " of type " + resource.getClass());
		mbeanResources.put(oid, resource);
		dbResources.invalidate(oid);
	}

	/**
	 * Only the running entry is removed. A later lookup falls back to the database cache or
	 * rebuilds the model from its descriptor.
	 */
	public void unregisterMBeanModel(ObjectID oid) {
		if (log.isLogging(112)) log.text(112, "unregisterMBeanModel", "unregistering "
				+ oid);
		mbeanResources.remove(oid);
	}

	/**
	 * Public, so models built elsewhere can be cached too. An existing entry with the same id is
	 * replaced.
	 */
	public void cacheDBResource(Identifiable resource) {
		boolean logPaths = log.isLogging(112);
		ObjectID objectId = resource.getObjectID();
		if (logPaths) log.text(112, "cacheDBResource", "caching " + objectId + " of type "
				+ resource.getClass());

		final ObjectID cachedId = resource.getObjectID();
		dbResources.put(cachedId, resource);
	}

	/**
	 * Unregisters a WAS application and all her portlets. It is assumed that these entities were registered with the
	 * object model.
	 * 
	 * @param oName
	 */
	private void unregisterWASPortletApplication(final ObjectName oName) {
		// Clears every trace of the application by context root: the parked application, its
		// parked portlets, and each running model recorded when it registered.
		boolean logPaths = log.isLogging(112);
		final String contextRoot = omFactory.getObjectModelHelper().getContextRoot(oName);
		// Without a context root nothing can be found, so the stop is only logged.
		if (contextRoot == null) log.text(100, "unregisterWASPortletApplication",
				"Could not retrieve context root for " + oName);
		else {
			// either application has not been started or started application was not registered
			unregisteredApplications.remove(contextRoot);
			// either no portlets have been started of one or more have been started but not registered
			unregisteredPortletsForCRoot.remove(contextRoot);
			// Null when the application was parked and never fully registered; then there are no
			// running models to remove.
			final ObjectID[] resources = resourcesForCtxRoot.remove(contextRoot);
			if (resources == null) {
				if (logPaths)
					log.text(112, "unregisterWASPortletApplication",
							"Portlet application " + contextRoot + " is not registered with the portal");
			} else {
				if (logPaths) log.text(112, "unregisterWASPortletApplication",
						"Unregistering resources for " + contextRoot + ": " + StringUtils.printArray(resources));
				// The array holds the application's registered portlet ids followed by its own id,
				// so every one of them is dropped from mbeanResources.
				for (final ObjectID resource : resources)
					unregisterMBeanModel(resource);
				if (logPaths) log.text(112, "unregisterWASPortletApplication", "Stopped WebApplication at "
						+ contextRoot);
			}
		}
	}

	/**
	 * @param newObjectName
	 */
	WebApplicationDefinition registerWASPortletApplication(ObjectName newObjectName) {
		// Entry point for the start notification and for the initial scan. Returns null when the
		// context root or the descriptor is missing, or when registration fails.
		if (log.isLogging(112))
			logh.entry(110, "registerWASPortletApplication<ObjectName>", newObjectName.toString());

		String contextRoot = omFactory.getObjectModelHelper().getContextRoot(newObjectName);
		if (contextRoot == null) {
			log.text(100, "registerWASPortletApplication<ObjectName>",
					"Could not retrieve context root for " + newObjectName);
			return null;
		}

		// context root found, search corresponding WRD
		WebModuleDescriptor resource = resourceAccess.searchByContextRoot(contextRoot);

		// The descriptor for this context root may not exist yet, so registration is deferred.
		if (resource == null) {
			// not yet available, defer registration of the application
			log.message(102, "registerWASPortletApplication<ObjectName>",
					PortletContainerMessages.POM_WAS_APP_NOT_REGISTERED_IN_WP_1, new Object[] { contextRoot });
			// Parked by context root; checkUnregisteredStartedApps registers it when a lookup
			// later builds this web module's model.
			unregisteredApplications.put(contextRoot, newObjectName);
			return null;
		} else {

			//the deployment descriptor exists and is available, so we register WAS portlet application and
			// all its portlets
			WebApplicationDefinition wad = null;
			try {
				// A failure is logged and null returned, so one bad application does not stop the
				// initial scan.
				wad = registerWASPortletApplication(newObjectName, resource);
			} catch (MBeanAccessException e) {
				log.text(100, "registerWASPortletApplication<ObjectName>",
						"Unable to register WAS application for " + newObjectName, e);
			}
			if (logh.isLogging(110))
				logh.exit(110, "registerWASPortletApplication<ObjectName>", wad);
			return wad;
		}
	}

	/**
	 * @param newObjectName
	 * @param descriptor
	 */
	private WebApplicationDefinition registerWASPortletApplication(ObjectName newObjectName,
			WebModuleDescriptor descriptor) throws MBeanAccessException {
		// Registers the running application and its portlets, then records every registered id
		// under the context root for the later stop.
		boolean logPaths = log.isLogging(112);

		WebApplicationDefinition wad = null;

		// A database model already cached is updated with the running ObjectName and reused;
		// otherwise a new one is created from the ObjectName and descriptor.
		wad = (WebApplicationDefinition) dbResources.get(descriptor.getObjectID());
		if (wad == null) wad = omFactory.createWebModule(newObjectName, descriptor);
		else omFactory.updateWebModule(wad, newObjectName);

		String contextRoot = descriptor.getContextRoot();

		// The model is registered before the parked entry is removed and before the portlets,
		// which are built against this model.
		registerMBeanModel(wad);
		unregisteredApplications.remove(contextRoot);
		if (logPaths)
			log.text(112, "registerWASPortletApplication<ObjectName, WebModuleDescriptor>",
					"Started WebApplication " + wad);
		List<ObjectID> resources = registerWASPortlets(newObjectName, wad, descriptor);
		// The application id is added after its portlets. For example, two registered portlets
		// give an array of three ids, with the application last.
		resources.add(wad.getObjectID());
		// Replaces any earlier array for the same context root.
		resourcesForCtxRoot.put(contextRoot, resources.toArray(new ObjectID[resources.size()]));

		if (log.isLogging(110))
			log.text(112, "registerWASPortletApplication<ObjectName, WebModuleDescriptor>",
					"Resources associated with  " + contextRoot + ": " + resources);

		return wad;
	}

	/**
	 * Reregister a started unregisterd explicitly requested servlet descriptor.
	 * 
	 * @param portletOName
	 * @param resource
	 * @param webApp
	 * @throws MBeanAccessException
	 */
	private void reRegisterWASPortlet(final ObjectName portletOName, final ServletDescriptor resource,
			final WebApplicationDefinition webApp) throws MBeanAccessException {
		// Registers one portlet that was parked while its application registered, once its servlet
		// descriptor is being looked up.
		boolean logPaths = log.isLogging(112);
		if (logPaths)
			log.entry(112, "reRegisterWASPortlet", new Object[] { portletOName, resource, webApp });

		// skip WSRP proxies 
		if (portletOName != null && resource.getWSRPProducerDescriptorObjectID() == null) {
			final String portletName = omFactory.getObjectModelHelper().getPortlet(portletOName);
			// Same pattern as at application start: update a cached database model, or create a
			// new definition.
			ServletDefinition servlet = (ServletDefinition) dbResources.get(resource.getObjectID());

			if (servlet == null) {
				if (logPaths)
					log.text(112, "reRegisterWASPortlet", "create reRegistered servlet definition for "
							+ portletName);
				servlet = omFactory.createServletDefinition(portletOName, resource, webApp);
			} else {
				if (logPaths)
					log.text(112, "reRegisterWASPortlet", "update reRegistered servlet definition for "
							+ portletName);
				omFactory.updateServletDefinition(servlet, portletOName);
			}
			registerMBeanModel(servlet);
			// Portlet definitions built on this servlet are refreshed so they see the newly
			// registered model.
			refreshAllPortletDefinitions(servlet);
			// Removing the entry stops the portlet from being registered again on the next lookup.
			Map portlets = (Map) unregisteredPortletsForCRoot.get(webApp.getContextRoot());
			if (portlets != null) portlets.remove(servlet.getServletName());
		}
		if (logPaths) log.exit(112, "reRegisterWASPortlet");
	}

	/**
	 * @param newObjectName
	 * @param wad
	 * @param descriptor
	 * @return List of registered portlets for the corresponding web application.
	 */
	private List<ObjectID> registerWASPortlets(ObjectName newObjectName, WebApplicationDefinition wad,
			WebModuleDescriptor descriptor) throws MBeanAccessException {
		// Matches the application's running portlets with its servlet descriptors. Returns the ids
		// of the registered servlets and parks the running portlets that have no descriptor.
		boolean logPaths = log.isLogging(112);
		List<ObjectID> resources = new ArrayList<ObjectID>();

		// Maps each portlet name to its ObjectName. Entries are removed as they match, so what is
		// left afterwards has no descriptor.
		final Map portlets = omFactory.getObjectModelHelper().getPortlets(newObjectName);
		if (logPaths) log.text(112, "registerWASPortlets", "found portlets: " + portlets);

		//search servlets for each standard portlet
		final Collection servlets = resourceAccess.searchByWebModuleDescriptor(descriptor);
		for (final Iterator it = servlets.iterator(); it.hasNext();) {
			final ServletDescriptor servletDescriptor = (ServletDescriptor) it.next();
			final String portletName = servletDescriptor.getServletName();
			final ObjectName portletOName = (ObjectName) portlets.get(portletName);

			// restrict creation of servlet definitions to the WAS portlets
			// skip WSRP proxies
			if (portletOName != null && servletDescriptor.getWSRPProducerDescriptorObjectID() == null) {
				ServletDefinition servlet = (ServletDefinition) dbResources.get(servletDescriptor.getObjectID());
				if (servlet == null)
					servlet = omFactory.createServletDefinition(portletOName, servletDescriptor, wad);
				else omFactory.updateServletDefinition(servlet, portletOName);
				registerMBeanModel(servlet);
				resources.add(servlet.getObjectID());
				refreshAllPortletDefinitions(servlet);
				if (log.isLogging(110))
					log.text(112, "registerWASPortlets", "Portlet initialized: "
							+ servlet.getPortletName());
				// Marks this portlet as matched, so it is not parked below.
				portlets.remove(portletName);
			} else if (!WSRPProxyHelper.isWsrpProxy(servletDescriptor)) {
				// if entry exists but ObjectName is undefined, then report
				log.message(
						102,
						"registerWASPortlets",
						PortletContainerMessages.POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2,
						new Object[] { portletName, descriptor.getContextRoot() });
			}
		}

		// Example: the application reports portlets A, B and C, but descriptors exist only for A
		// and B. C is parked under the context root and registered by
		// checkUnregisteredStartedPortlets when a descriptor named C is later looked up.
		if (!portlets.isEmpty()) {
			Map portletsOfApp = (Map) unregisteredPortletsForCRoot.get(wad.getContextRoot());
			if (portletsOfApp == null) {
				// The inner map is created on the first leftover portlet, and later leftovers for
				// the same context root are added to it.
				portletsOfApp = Collections.synchronizedMap(new HashMap(4));
				unregisteredPortletsForCRoot.put(wad.getContextRoot(), portletsOfApp);
			}

			for (final Iterator it = portlets.keySet().iterator(); it.hasNext();) {
				final String portletName = (String) it.next();
				log.message(102, "registerWASPortlets",
						PortletContainerMessages.POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2,
						new Object[] { portletName, descriptor.getContextRoot() });
				portletsOfApp.put(portletName, portlets.get(portletName));
			}
		}

		return resources;
	}

	/**
	 * Find all <code>PortletDefinition</code> associated with this <code>ServletDefinition</code> and notify the
	 * portlet registry to refresh the relative portlets.
	 * 
	 * @param servlet
	 */
	private void refreshAllPortletDefinitions(ServletDefinition servlet) {
		// Asks the portlet registry to refresh each portlet definition that belongs to the given
		// servlet.
		boolean logMBeanAccess = log.isLogging(112);
		if (logMBeanAccess) log.entry(112, "refreshAllPortletDefinitions", servlet);
		PortletRegistry portReg = PortletRegistry.getInstance();

		final Iterator portletDefs = portReg.getPortletDefinitionsOfServletDefinition(servlet.getObjectID());

		final ObjectID servletId = servlet.getObjectID();
		while (portletDefs.hasNext()) {
			final PortletDefinition portDef = (PortletDefinition) portletDefs.next();

			// Each definition is checked again for null and for a matching servlet id before it is
			// refreshed.
			if (portDef != null && servletId.equals(portDef.getServletDefinition().getObjectID())) {
				portReg.refreshPortlet(portDef.getObjectID());

				if (logMBeanAccess)
					log.text(112, "refreshAllPortletDefinitions", "Refreshed PortletDefinition : "
							+ portDef + " \n for servlet" + servlet.getPortletName());
			}
		}

		if (logMBeanAccess) log.exit(112, "refreshAllPortletDefinitions");
	}

	/**
	 * Turns start and stop notifications into registration and unregistration of whole portlet
	 * applications.
	 */
	private class ObjectModelRegistryEventHandler extends PortletApplicationNotificationListener {

		public void started(ObjectName newObjectName) {
			if (log.isLogging(110))
				logh.text(110, "started", "NOTIFICATION: PortletApp started "
						+ newObjectName.getKeyProperty("name"));

			// May park the application when its descriptor is not yet found.
			registerWASPortletApplication(newObjectName);
		}

		public void stopped(ObjectName oName) {
			if (log.isLogging(111))
				logh.text(111, "stopped", "NOTIFICATION: PortletApp stopped "
						+ oName.getKeyProperty("name"));
			// Removes the application's running models and any parked entries for its context
			// root.
			unregisterWASPortletApplication(oName);
		}

	}

}
