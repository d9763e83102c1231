package com.ibm.wps.pe.pc.legacy.cs.information;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.services.ContainerService;

/**
 * <p>
 * Information provider Service.
 * </p>
 * <ul>
 * <li>Provides legacy services to access the static and dynamic information provider objects</li>
 * </ul>
 * 
 */
public interface InformationProviderService extends ContainerService {

    /**
     * This interface extends ContainerService so that PortletContainerServices.get can return an
     * implementation for this interface's Class, as InformationProvider does.
     */
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - " + "All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * <p>
     * Returns the static information provider object.
     * </p>
     * 
     * @return {@link StaticInformationProvider} with the static information provider object.
     */
    StaticInformationProvider getLegacyStaticProvider();

    /**
     * <p>
     * Returns the dynamic information provider object for the given request.
     * </p>
     * 
     * @return {@link DynamicInformationProvider} For the dynamic information provider object.
     */
    DynamicInformationProvider getLegacyDynamicProvider(HttpServletRequest httpServletRequest);

}
