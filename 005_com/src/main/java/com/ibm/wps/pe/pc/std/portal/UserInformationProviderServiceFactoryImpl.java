/*
 * Hands out one UserInformationProviderImpl per servlet request and caches it as a request
 * attribute. Repeated lookups during the same request therefore share one provider and its lazily
 * built user map; init and destroy hold no state.
 */
package com.ibm.wps.pe.pc.std.portal;

import com.ibm.wps.pe.factory.information.UserInformationProviderFactory;
import com.ibm.wps.pe.pc.std.cs.information.UserInformationProviderService;
import com.ibm.wps.pe.pc.std.information.UserInformationProvider;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class UserInformationProviderServiceFactoryImpl implements UserInformationProviderFactory,
        UserInformationProviderService {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Vendor, 5724-E76 and 5724-E77, (C) Copyright Acme Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

    /**
     * Request-attribute key for the cached provider; whatever is stored under it is cast to
     * UserInformationProvider below.
     */
    private static final String USER_INFO_PROVIDER = "com.ibm.wps.pe.pc.std.portal.UserInformationProviderImpl";

    public void init(ServletConfig servletConfig, Map properties) {
    }

    public void destroy() {
        // do nothing
    }

    public UserInformationProvider getUserInfoProvider(HttpServletRequest request) {

        // If there is already a user info provider for this request, return it
        UserInformationProvider userInfoProvider = (UserInformationProvider) request
                .getAttribute(USER_INFO_PROVIDER);

        // The first call in a request creates the provider, which reads the user from the request
        // when it is constructed, and stores it. Later calls in that request return the same
        // instance.
        if (userInfoProvider == null) {

            userInfoProvider = new UserInformationProviderImpl(request);
            request.setAttribute(USER_INFO_PROVIDER, userInfoProvider);
        }
        return userInfoProvider;
    }
}
