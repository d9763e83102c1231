package com.ibm.wps.pe.pc.std.cs.information;

import com.ibm.wps.pe.pc.std.information.UserInformationProvider;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.services.ContainerService;

/**
 * Abstraction of a service to provide access to a user information provider.
 */
public interface UserInformationProviderService extends ContainerService
{
    /**
     * Takes the servlet request rather than a portlet request; callers holding a portlet request
     * can reach one through PortletUtils.getInternalRequest(request).getHttpServletRequest().
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Return a user information provider to access user information from the container.
     * 
     * @param request the servlet request
     * @return user information provider
     */
    public UserInformationProvider getUserInfoProvider(HttpServletRequest request);
}
