/*
 * Supplies the persistent catalog service to OSGi bundles by delegating to
 * PersistentCompositeApplicationCatalogServiceImpl.getPersistentInstance(). A failure of any kind
 * during creation is logged at SEVERE with a localized text from MessageHelper. The failure
 * becomes a null result instead of propagating to the framework. Releasing the service does
 * nothing.
 */
package com.ibm.wps.app.cai.internal.catalog.persistent;

import com.ibm.wps.app.cai.internal.utils.MessageHelper;
import com.ibm.wps.app.cai.internal.utils.Messages;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceFactory;
import org.osgi.framework.ServiceRegistration;

public class PersistentCompositeApplicationCatalogServiceFactory implements ServiceFactory {

    private static final Logger LOGGER = Logger.getLogger("com.ibm.portal.app");		

	
    /**
     * Constructor for this class.
     */
    public PersistentCompositeApplicationCatalogServiceFactory() {    	
    }
    
    /**
     * @see org.osgi.framework.ServiceFactory#getService(org.osgi.framework.Bundle, org.osgi.framework.ServiceRegistration)
     */
    public Object getService( final Bundle bundle, final ServiceRegistration serviceRegistration ) {
        // Stays null when the lookup throws, so the caller then receives null rather than an
        // exception.
        PersistentCompositeApplicationCatalogServiceImpl service = null;
        try{
        	service = PersistentCompositeApplicationCatalogServiceImpl.getPersistentInstance();
        }catch (Throwable e){
    		String message = MessageHelper.INSTANCE.getString(Messages.ERR_FATAL_NO_CATALOG_SERVICE);
    		LOGGER.log(Level.SEVERE, message, e);					
        }
        return service;
    }


    /**
     * @see org.osgi.framework.ServiceFactory#ungetService(org.osgi.framework.Bundle, org.osgi.framework.ServiceRegistration, java.lang.Object)
     */
    public void ungetService( final Bundle bundle, final ServiceRegistration serviceRegistration, final Object service ) {
        
    }
 
	
 
}
