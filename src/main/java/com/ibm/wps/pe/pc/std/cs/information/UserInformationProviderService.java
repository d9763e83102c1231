package com.ibm.wps.pe.pc.std.cs.information;

import com.ibm.wps.pe.pc.std.information.UserInformationProvider;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.services.ContainerService;

/**
 * Portlet-container service that can be used by portlet-containers to retrieve
 * an <tt>UserInformationProvider</tt> implementation.
 */
public interface UserInformationProviderService extends ContainerService
{
    /**
     * The provider is requested per HTTP request, so the returned instance may differ between
     * requests and should not be cached across them.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    
    /**
     * Return an implementation of the <tt>UserInformationProvider</tt>
     *
     * @param request the current request
     *
     * @return the <tt>UserInformationProvider</tt>
     */
    UserInformationProvider getUserInfoProvider(HttpServletRequest request);
    
}
