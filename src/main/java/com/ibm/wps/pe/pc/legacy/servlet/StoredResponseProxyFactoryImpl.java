/*
 * Factory that builds a new StoredResponseProxy for each request/response pair. init only stores
 * the ServletConfig and destroy does nothing, so the factory keeps no per-request state.
 */
package com.ibm.wps.pe.pc.legacy.servlet;

import com.ibm.wps.pe.pc.legacy.factory.StoredResponseProxyFactory;
import com.ibm.wps.servlet.response.StoredResponseProxy;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StoredResponseProxyFactoryImpl implements StoredResponseProxyFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor.";

    private ServletConfig servletConfig;


    /**
     * @see StoredResponseProxyFactory#init(ServletConfig, Map)
     */
    public void init(ServletConfig cfg, Map props) throws Exception {
        this.servletConfig = cfg;
        return;
    }


    /**
     * @see StoredResponseProxyFactory#destroy()
     */
    public void destroy() throws Exception {
        return;
    }


    /**
     * Both arguments go straight to the StoredResponseProxy constructor, and every call returns a
     * fresh proxy rather than a cached one.
     */
    public StoredResponseProxy getStoredResponseProxy(HttpServletRequest request, HttpServletResponse response) {
        return new StoredResponseProxy(request, response);
    }
}
