/*
 * Static holder that lets one shared ContentOperationsRegistryHome object forward calls to a
 * delegate installed later through setInstance. SINGLETON can be handed out before the delegate
 * exists. Each method reads the static field at call time, so setInstance must run before any of
 * them are used.
 */
package com.ibm.wps.resolver.cor;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryHome;
import com.ibm.portal.resolver.cor.Context;

/**
 * ContentOperationsRegistryHomeProxy
 * <p>
 * Proxy for {@code ContentOperationsRegistryHome} to allow centralized delegation.
 * </p>
 * <p>
 * The delegate is set using <code>setInstance()</code>
 * </p>
 */
public class ContentOperationsRegistryHomeProxy implements ContentOperationsRegistryHome
{

    private static final String COPYRIGHT = 
                                          "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44,"
                                                  + " (C) Copyright Northwind Systems 2001, 2009 - All Rights reserved."
                                                  + " US Government Users Restricted Rights - Use, duplication or"
                                                  + " disclosure restricted by GSA ADP Schedule Contract with"
                                                  + " Northwind Systems";

    private static ContentOperationsRegistryHome contentOperationsRegistryHome = null; 

    private static ContentOperationsRegistryHome getInstance()
    {
        // The assert only fires when assertions are enabled; otherwise a call made while no
        // delegate is set fails with a NullPointerException at the forwarding call.
        assert contentOperationsRegistryHome != null; 
        return contentOperationsRegistryHome;
    }
    
    public static void setInstance(ContentOperationsRegistryHome contentOperationsRegistryHome)
    {
    	// Replaces the delegate for all later calls, including calls through SINGLETON references
    	// handed out earlier; passing null clears it.
    	ContentOperationsRegistryHomeProxy.contentOperationsRegistryHome=contentOperationsRegistryHome;
    }

    /**
     * Singleton
     */
    public static final ContentOperationsRegistryHome SINGLETON = new ContentOperationsRegistryHomeProxy();    

    @Override
    @Deprecated
    public Context createContext()
    {
        return getInstance().createContext();
    }

    @Override
    public ContentOperationsRegistryDependencies getDependencies()
    {
    	// Reads the field directly rather than through getInstance, so no assertion applies on
    	// this path.
    	return contentOperationsRegistryHome.getDependencies();
    }
    
    @Override
    public Context getContext()
    {
        return getInstance ().getContext(); 
    }    
}
