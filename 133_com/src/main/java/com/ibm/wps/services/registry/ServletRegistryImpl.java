/*
 * Serves servlet definitions and servlet descriptors from a bucket of registry resources by
 * handing every call to a private handler. The handler subclass supplies two things: createModel,
 * which builds a ServletDefinitionImpl from a ServletDescriptor, and a scan that picks the
 * servlets of one web module. The no-argument constructor finds the bucket through the
 * RegistryService, while the other constructor takes a bucket from the caller. Refresh calls and
 * lookups by ObjectID go straight to the shared RegistryHandler methods.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.definition.impl.ServletDefinitionImpl;
import com.ibm.wps.services.ServiceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.pluto.om.Model;

public class ServletRegistryImpl extends ServletRegistry
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /*
     * Logger
     */
	private static final Logger logger = LogManager.getLogManager().getLogger( ServletRegistryImpl.servletRegistryClass == null ? (ServletRegistryImpl.servletRegistryClass = classForName("com.ibm.wps.services.registry.ServletRegistry")) : ServletRegistryImpl.servletRegistryClass );

	
    /**
     * Set once in each constructor, and every public method delegates to it.
     */
    private final ServletRegistryHandler handler;
    
    /**
     * Uses the service
     * @see com.ibm.wps.services.registry.RegistryService
     */
    public ServletRegistryImpl()
    {
        // The service is looked up by the RegistryService Class object, which is resolved by name
        // once and then cached.
        RegistryService service = (RegistryService) ServiceManager.getService( registryServiceClass == null ? (registryServiceClass = classForName("com.ibm.wps.services.registry.RegistryService")) : registryServiceClass);
        
        // The bucket is selected by the ServletDescriptorHome class, so it holds the resources
        // this handler casts to ServletDescriptor.
        Bucket resources = service.getBucket( (servletDescriptorHomeClass == null ? (servletDescriptorHomeClass = classForName("com.ibm.wps.datastore.ServletDescriptorHome")) : servletDescriptorHomeClass));

        this.handler = new ServletRegistryHandler(resources);
    }

    /**
     * Uses the given resource bucket.
     * @param resources Service Bucket
     */    
    public ServletRegistryImpl(Bucket resources)
    {
        this.handler = new ServletRegistryHandler(resources); 
    }
        
    /**
     * Reloads all <c>ServletDefinition</c> instances
     * by interacting with the registry resources.
     * @see com.ibm.wps.services.registry.ServletRegistry#refreshServlets()
     */
    public void refreshServlets()
    {
        handler.refreshAll();
    }
    
    /**
     * Reloads single <c>ServletDefinition</c> instance
     * by interacting with the registry resources. 
     */
    public void refreshServlet(ObjectID aID)
    {
        handler.refresh(aID);
    }
    
    /**
     * Returns the <c>ServletDefinition</c> identified by
     * parameter <b>pID</b>.
     * 
     * @see com.ibm.wps.services.registry.ServletRegistry#getServletDefinition(ObjectID)
     */
    public ServletDefinition getServletDefinition(ObjectID pID) {
        // The cast relies on this handler's createModel producing ServletDefinitionImpl objects.
        return (ServletDefinition) handler.getModel(pID);
    }

    public ServletDescriptor getServletDescriptor(ObjectID pID) {
        return (ServletDescriptor) handler.getResource(pID);
    } 
    
    /**
     * Returns an <c>Iterator</c> over <c>ServletDefinition</c> objects for a given webapp
     * @param webDesc  the <c>WebModuleDescriptor</c> (representing the webapp)
     * @return a <c>java.util.Iterator</c> instance
     * @see com.ibm.wps.services.registry.ServletRegistry#getServletDefinitionsOfWebModule(WebModuleDescriptor)
     */
    public Iterator getServletDefinitionsOfWebModule( WebModuleDescriptor webDesc ) {
    	final Collection result = handler.getServletDefinitionsOfWebModule(webDesc);
    	// The size message is built only when that log level is enabled, which avoids the string
    	// concatenation otherwise.
    	if (logger.isLogging( 111 ))
    		logger.text( 111, "getServletDefinitionsOfWebModule", "returning "+result.size()+" elements");
    	return result.iterator();
    }

	/**
	 * Specialises RegistryHandler for servlets: it builds each model from a ServletDescriptor and
	 * adds a lookup by web module.
	 */
	private static class ServletRegistryHandler extends RegistryHandler
	{     	
	    ServletRegistryHandler(Bucket aResourceBucket) {
	        super(aResourceBucket, "ServletDescriptor");
	    }
	    
	    protected Model createModel(Resource desc)
	    {
	            ServletDefinitionImpl result = new ServletDefinitionImpl();
	            // The descriptor passed in must be a ServletDescriptor, or the cast throws
	            // ClassCastException.
	            result.init( (ServletDescriptor) desc );
	            return result;
	    }
	    
	    /**
	     * Scans every entry in the bucket and keeps those whose web module ObjectID equals the one
	     * given, so the cost grows with the total number of servlets. It returns an empty list
	     * when none match, and the order follows the bucket's iteration order.
	     */
	    Collection getServletDefinitionsOfWebModule(WebModuleDescriptor webDesc)
	    {
        	if (logger.isLogging( 112 ))
        		logger.entry( 112, "getServletDefinitionsOfWebModule", webDesc);
        	final List result = new ArrayList(10);
        	// webDesc must be non-null, because its ObjectID is read before the loop starts.
        	final ObjectID aID = webDesc.getObjectID();
        	for (Iterator servlets = iResourceBucket.getEntries(); servlets.hasNext(); ) {
        		ServletDescriptor servlet = (ServletDescriptor) servlets.next();
        		if (servlet.getWebModuleDescriptorObjectID().equals(aID))
        			result.add( getModel(servlet.getObjectID()) );
        	}
        	if (logger.isLogging( 112 ))
        		logger.exit( 112, "getServletDefinitionsOfWebModule", result );
        	return result;
	    }
	}
	static /* synthetic */ Class classForName(String x0) {
		try {
			return Class.forName(x0);
		} catch (ClassNotFoundException x1) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
		}
	}
	static /* synthetic */ Class servletRegistryClass;
	static /* synthetic */ Class servletDescriptorHomeClass;
	static /* synthetic */ Class registryServiceClass;
}
