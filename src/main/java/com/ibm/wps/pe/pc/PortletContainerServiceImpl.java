/*
 * Keeps one default portlet container created by init, plus a map of further containers keyed by
 * their context. Each container is built by creating a PortletContainerImpl and initialising it
 * with the stored servlet config and that context. init must run first, because
 * createContainerContext and createContainer read the config and properties it stores. Callers get
 * a context from createContainerContext, register a container for it with prepareContainer, look
 * it up with getContainer, and tear it down with removeContainer or destroy. Writes to the map
 * hold the instance lock, while getContainer reads it without locking.
 */
package com.ibm.wps.pe.pc;

import com.ibm.wps.pe.factory.information.FactoryAccess;
import com.ibm.wps.pe.pc.std.cmpf.impl.PortletFilterDefinitionService;
import com.ibm.wps.pe.pc.std.cmpf.impl.PortletFilterDefinitionServiceImpl;
import com.ibm.wps.pe.pc.std.cs.LogServiceImpl;
import com.ibm.wps.pe.pc.std.portal.PropertyManagerServiceFactory;
import com.ibm.wps.services.factorymanager.FactoryManager;
import com.ibm.wps.util.Properties;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletConfig;

import org.apache.pluto.PortletContainerException;

public class PortletContainerServiceImpl extends PortletContainerService {
	
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private ServletConfig servletConfig;
    private Properties defaultProperties;
    private PortletContainerContext defaultContext;
    private PortletContainer defaultContainer;
    /**
     * Keys are PortletContainerContext objects, so lookups depend on that type's equals and
     * hashCode. The default container from init is never put here.
     */
    private Map containers = new HashMap();
        
    public PortletContainer getContainer() { return defaultContainer; }

    /**
     * Throws IllegalStateException instead of returning null when no container was prepared for
     * ctx or it has already been removed.
     */
    public PortletContainer getContainer(PortletContainerContext ctx) {
    	PortletContainer result = (PortletContainer)containers.get(ctx);
        if(result==null)
            throw new IllegalStateException("Container not initialized for "+ctx); // internal error
        return result;
    }
            
    public synchronized void prepareContainer(PortletContainerContext ctx) throws PortletContainerException {
    	// The container is created before the map is touched, so if its initialisation throws, no
    	// entry is added for ctx.
    	PortletContainer pc = createContainer(ctx);
        containers.put(ctx, pc);
    }
    
    public synchronized void removeContainer(PortletContainerContext ctx) throws PortletContainerException {
    	// Removing a context with no entry does nothing. The cast relies on every map value having
    	// come from createContainer.
    	PortletContainerImpl pc = (PortletContainerImpl)containers.remove(ctx);
        if(pc!=null)
        	pc.destroy();
    }
    
    public PortletContainerContext createContainerContext(String name) {
        // Each new context starts from the properties stored by init, so calling this before init
        // hands the context null properties.
        PortletContainerContext result = new PortletContainerContextImpl(defaultProperties, name);
        setDefaults(result);
        return result;
    }
    
    public void init(ServletConfig conf, Properties props) throws Exception {
        this.servletConfig = conf;
        this.defaultProperties = props;
        // Order matters: the config and properties must be stored first, because creating the
        // default context and container reads both fields.
        this.defaultContext = createContainerContext("default");
        this.defaultContainer = createContainer(defaultContext);
    }
    
    protected synchronized void destroy() throws Exception {
    	// Only containers held in the map are destroyed and cleared here; the default container is
    	// held in its own field.
    	for(Iterator it=containers.values().iterator(); it.hasNext(); ) {
    		PortletContainerImpl pc = (PortletContainerImpl)it.next();
            pc.destroy();
        }
        containers.clear();
    }
    
    /** 
     * Creates and initialize container.
     */
    private PortletContainer createContainer(PortletContainerContext ctx) throws PortletContainerException {
    	PortletContainerImpl result = new PortletContainerImpl();
        result.init(servletConfig, ctx);
        return result;    
    }
    
    /**
     * Sets default implementation services to the container services.
     */
    private void setDefaults(PortletContainerContext ctx) {
        ctx.setLegacyContainerService(FactoryManager.getService());
        ctx.setLegacyContainerService(FactoryAccess.getLegacyService());
        ctx.setStdContainerService(FactoryManager.getService());
        ctx.setStdContainerService(FactoryAccess.getService());
        ctx.setStdContainerService(FactoryAccess.getUserInfoProviderService());
        // The property manager service is obtained indirectly, from the factory that the factory
        // manager holds for PropertyManagerServiceFactory.
        PropertyManagerServiceFactory pmsFactory =
            (PropertyManagerServiceFactory) FactoryManager.getService().getFactory(PropertyManagerServiceFactory.class);
        ctx.setStdContainerService(pmsFactory.getPropertyManagerService());
        // The filter-definition and log services are newly created for each context rather than
        // fetched from a factory.
        PortletFilterDefinitionService pfdService = new PortletFilterDefinitionServiceImpl();
        ctx.setStdContainerService(pfdService);
        ctx.setStdContainerService(new LogServiceImpl());
    }
}
