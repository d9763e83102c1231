/*
 * Serves web application definitions and web module descriptors from a bucket of registry
 * resources through a private RegistryHandler subclass. That subclass only defines createModel,
 * which turns a WebModuleDescriptor into an initialised WebApplicationDefinitionImpl. The
 * no-argument constructor gets the bucket from the RegistryService by the WebModuleDescriptorHome
 * class, while the other constructor takes a bucket from the caller. Lookups, the full listing and
 * refreshes all go to the handler.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.om.definition.impl.WebApplicationDefinitionImpl;
import com.ibm.wps.services.ServiceManager;

import java.util.Collection;
import java.util.Iterator;

import org.apache.pluto.om.Model;

/** 
 * Implementation of <c>WebModuleRegistry</c>. 
 */
public class WebModuleRegistryImpl extends WebModuleRegistry
{

	/*
	 * Logger
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger( WebModuleRegistryImpl.webModuleRegistryImplClass == null ? (WebModuleRegistryImpl.webModuleRegistryImplClass = classForName("com.ibm.wps.services.registry.WebModuleRegistryImpl")) : WebModuleRegistryImpl.webModuleRegistryImplClass );


	/**
	 * Final and set in both constructors, so every method below can rely on it being present.
	 */
	private final WebModuleRegistryHandler handler;

	/**
	 * Constructor uses registry service to get the resource bucket.
	 * @see com.ibm.wps.services.registry.RegistryService
	 */
	public WebModuleRegistryImpl()
	{
		RegistryService service = (RegistryService) ServiceManager.getService( registryServiceClass == null ? (registryServiceClass = classForName("com.ibm.wps.services.registry.RegistryService")) : registryServiceClass);

		// This bucket supplies the resources that createModel later casts to WebModuleDescriptor.
		Bucket resources = service.getBucket( webModuleDescriptorHomeClass == null ? (webModuleDescriptorHomeClass = classForName("com.ibm.wps.datastore.WebModuleDescriptorHome")) : webModuleDescriptorHomeClass  );

		this.handler =  new WebModuleRegistryHandler(resources);
	}  


	/**
	 * Uses the given resource bucket.
	 * @param resources
	 */    
	public WebModuleRegistryImpl(Bucket resources)
	{
		this.handler =  new WebModuleRegistryHandler(resources);
	} 

	public WebApplicationDefinition getWebApplicationDefinition( ObjectID pObjectID) {
		// The cast to WebApplicationDefinition relies on the objects that this handler's
		// createModel builds.
		return (WebApplicationDefinition) handler.getModel(pObjectID);
	}
	/**
	 * Returns all <c>WebApplicationDefinition</c>s present in this registry.
	 * @return a <c>java.util.Iterator</c> instance
	 * @see com.ibm.wps.services.registry.WebModuleRegistry#getWebApplicationDefinitions()
	 */
	public Iterator getWebApplicationDefinitions() {
		// The whole collection comes from the handler, and the log message below reads its size
		// only when that level is enabled.
		final Collection result = handler.getAllModels();
		if (logger.isLogging( 111 ))
			logger.text( 111, "getWebApplicationDefinitions", "returning "+result.size()+" elements");
		return result.iterator();
	}

	public  WebModuleDescriptor getWebModuleDescriptor( ObjectID aID) {
		// Returns the underlying descriptor rather than the definition model built from it.
		return (WebModuleDescriptor) handler.getResource(aID);
	}

	/**
	 * Refreshes the webModule given by <b>aID</b> by interacting with the registry resources.
	 * @see com.ibm.wps.services.registry.WebModuleRegistry#refreshWebModule(ObjectID)
	 */
	public void refreshWebModule( ObjectID aID )
	{
		handler.refresh( aID );
	}

	/**
	 * Refreshes all webModules
	 * @see com.ibm.wps.services.registry.WebModuleRegistry#refreshWebModules()
	 */
	public void refreshWebModules()
	{
		handler.refreshAll();
	}

	private static class WebModuleRegistryHandler extends RegistryHandler
	{
		WebModuleRegistryHandler(Bucket aResourceBucket) {
			// The type name passed to the super constructor is specific to web modules.
			super(aResourceBucket, "WebModuleDescriptor");
		}

		protected Model createModel(Resource desc) {
			WebApplicationDefinitionImpl result = new WebApplicationDefinitionImpl();
			// The resource must be a WebModuleDescriptor, or the cast throws ClassCastException
			// before the new model is returned.
			result.init((WebModuleDescriptor) desc);
			return result;
		}
	}
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError with the cause attached, so the lazy
	 * class lookups above need no checked exception handling.
	 */
	static /* synthetic */ Class classForName(String x0) {
		try {
			return Class.forName(x0);
		} catch (ClassNotFoundException x1) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
		}
	}
	static /* synthetic */ Class webModuleRegistryImplClass;
	static /* synthetic */ Class webModuleDescriptorHomeClass;
	static /* synthetic */ Class registryServiceClass;
}
