/*
 * Gives every requesting bundle one shared DefaultCompositeApplicationServiceImpl. It is created
 * lazily on the first getService call and kept for the life of the class, because ungetService
 * releases nothing.
 */
package com.ibm.wps.app.internal.cai;

import com.ibm.wps.app.cai.CompositeApplicationService;
import com.ibm.wps.app.cai.impl.DefaultCompositeApplicationServiceImpl;

import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceFactory;
import org.osgi.framework.ServiceRegistration;

public class CompositeApplicationServiceFactory implements ServiceFactory{
	
	private static CompositeApplicationService SERVICE = null;
	
	public CompositeApplicationServiceFactory(){
		super();
	};
	
	public Object getService(final Bundle bundle, final ServiceRegistration serviceRegistration){
		        
        // SERVICE is static, so locking on the class object makes concurrent first calls create
        // only one instance.
        synchronized (CompositeApplicationServiceFactory.class)
        {
            if (SERVICE == null )
            {
                SERVICE = new DefaultCompositeApplicationServiceImpl();
            }
            return SERVICE; 
        }
    }
	
	public void ungetService(final Bundle bundle, final ServiceRegistration serviceRegistration, final Object object){
		
	}
}
