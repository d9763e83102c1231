/*
 * Static entry point that hands out two response objects for legacy portlets. Each is built by the
 * factory registered with the container's FactoryManager under the matching class. Both factories
 * are looked up once, at class initialization, and shared by all callers, and the methods pass
 * their arguments straight to them.
 */
package com.ibm.wps.pe.pc.legacy.servlet;

import com.ibm.wps.pe.pc.legacy.factory.ServletResponseWrapperFactory;
import com.ibm.wps.pe.pc.legacy.factory.StoredResponseProxyFactory;
import com.ibm.wps.servlet.response.StoredResponseProxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ServletResponseAccess {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor.";


    private static ServletResponseWrapperFactory responseWrapperFactory = (ServletResponseWrapperFactory) org.apache
            .pluto.services.factory.FactoryManager.getFactory(com.ibm.wps.pe.pc.legacy.servlet.ServletResponseWrapper.class);

    private static StoredResponseProxyFactory storedResponseProxyFactory = (StoredResponseProxyFactory) org.apache
            .pluto.services.factory.FactoryManager.getFactory(com.ibm.wps.servlet.response.StoredResponseProxy.class);


    public static ServletResponseWrapper getServletResponseWrapper(HttpServletResponse response) {
        return responseWrapperFactory.getServletResponseWrapper(response);
    }


    /**
     * The request and response go to the factory unchanged, and the factory's implementation
     * decides what the returned proxy stores.
     */
    public static StoredResponseProxy getStoredResponseProxy(HttpServletRequest request, HttpServletResponse response) {
        return storedResponseProxyFactory.getStoredResponseProxy(request, response);
    }

}
