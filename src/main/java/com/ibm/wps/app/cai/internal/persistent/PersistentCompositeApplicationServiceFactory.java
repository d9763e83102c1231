/*
 * Hands every requesting bundle whatever
 * PersistentCompositeApplicationServiceImpl.getPersistentInstance() returns; exceptions from that
 * call are not caught, and ungetService releases nothing.
 */
package com.ibm.wps.app.cai.internal.persistent;

import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceFactory;
import org.osgi.framework.ServiceRegistration;

public class PersistentCompositeApplicationServiceFactory implements ServiceFactory{

	
    public Object getService( final Bundle bundle, final ServiceRegistration serviceRegistration ) {
		return PersistentCompositeApplicationServiceImpl.getPersistentInstance();

    }
   public void ungetService( final Bundle bundle, final ServiceRegistration serviceRegistration, final Object service ) {
	
    }
   
}
