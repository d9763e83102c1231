/*
 * Builds OSGi ServiceTrackers bound to one BundleContext, for the catalog and composite
 * application service interfaces. Each getter resolves its interface class by name once and caches
 * it in a static field shared across instances. It then returns a fresh tracker with no
 * customizer. Callers must open() the tracker before it reports services and should close it when
 * done.
 */
package com.ibm.wps.app.cai.persistent;

import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;

public class CompositeApplicationPersistentServiceHelper {

    BundleContext bundleContext;
	
    public CompositeApplicationPersistentServiceHelper( final BundleContext bundleContext ) {
        super();
        // Fails at construction so that trackers are never built against a null context.
        if ( bundleContext == null ) {
            throw new NullPointerException();
        }
        this.bundleContext = bundleContext;
    }
	
    public ServiceTracker getPersistentCompositeApplicationCatalogServiceTracker() {
    	final BundleContext temp = bundleContext;
        final Class classToUse;
        if (catalogServiceClass == null) {
            try {
            	classToUse = Class.forName("com.ibm.wps.app.catalog.CompositeApplicationCatalogService");
            }
            catch (final ClassNotFoundException ex) {
                // A missing interface surfaces as NoClassDefFoundError, an Error rather than a
                // checked exception, so callers are not forced to handle it.
                throw new NoClassDefFoundError(ex.getMessage());
            }
            catalogServiceClass = classToUse;
        }
        else {
        	classToUse = catalogServiceClass;
        }
    		
    		
        return new ServiceTracker( temp, classToUse.getName(), null );
    }

    public ServiceTracker getPersistentCompositeApplicationServiceTracker() {
	 final BundleContext temp = bundleContext;
     final Class classToUse;
     if (applicationServiceClass == null) {
         try {
         	classToUse = Class.forName("com.ibm.wps.app.cai.CompositeApplicationService");
         }
         catch (final ClassNotFoundException ex) {
             throw new NoClassDefFoundError(ex.getMessage());
         }
         applicationServiceClass = classToUse;
     }
     else {
     	classToUse = applicationServiceClass;
     }
    		
     return new ServiceTracker( temp, classToUse.getName(), null );
     }
  
     static Class catalogServiceClass = null;
     static Class applicationServiceClass = null;


}
