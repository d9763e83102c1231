/*
 * Supplies a user information provider for a servlet request, creating it on the first call and
 * storing it as a request attribute so every later call during the same request returns that same
 * instance. init and destroy do nothing, so the factory itself keeps no state.
 */
package com.ibm.wps.pe.pc.std.portal;

import com.ibm.wps.pe.factory.information.UserInformationProviderFactory;
import com.ibm.wps.pe.pc.std.cs.information.UserInformationProviderService;
import com.ibm.wps.pe.pc.std.information.UserInformationProvider;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

/**
 * Hands out one user information provider per request.
 */
public class UserInformationProviderServiceFactoryImpl implements UserInformationProviderFactory, UserInformationProviderService {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, "
            + "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Request attribute key under which the provider is cached; it is the provider
     * implementation's class name, used only as a string.
     */
    private static final String USER_INFO_PROVIDER = "com.ibm.wps.pe.pc.std.portal.UserInformationProviderImpl";
    
    /**
     * @see com.ibm.wps.pe.factory.information.UserInformationProviderFactory#init(ServletConfig, Map)
     */
    public void init(ServletConfig config, Map map) {
    }
    /**
     * @see com.ibm.wps.pe.factory.information.UserInformationProviderFactory#destroy()
     */
    public void destroy() {
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.std.cs.information.UserInformationProviderService#getUserInfoProvider(javax.servlet.http.HttpServletRequest)
     */
    public UserInformationProvider getUserInfoProvider(HttpServletRequest request) {
        UserInformationProvider uip = (UserInformationProvider) request.getAttribute(USER_INFO_PROVIDER);
        // A null attribute means no provider has been made yet for this request; a new one wraps
        // the request and is stored, so providers are never shared between requests.
        if (uip == null) {
            uip = new UserInformationProviderImpl(request);
            request.setAttribute(USER_INFO_PROVIDER, uip);
        }
        return uip;
    }

}
