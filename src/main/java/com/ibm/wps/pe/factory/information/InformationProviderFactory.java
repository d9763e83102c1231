/*
 * Declares the factory contract for the standard portlet API information providers, which
 * FactoryAccess reaches under this interface's Class key.
 */
package com.ibm.wps.pe.factory.information;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.factory.Factory;
import org.apache.pluto.services.information.DynamicInformationProvider;
import org.apache.pluto.services.information.StaticInformationProvider;

/**
 * Standard Portlet API factory interface for information classes
 */
public interface InformationProviderFactory extends Factory {
    
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    StaticInformationProvider getStaticProvider();
    /**
     * Only this getter receives the request; the static provider is obtained without any request
     * context.
     */
    DynamicInformationProvider getDynamicProvider( HttpServletRequest request );
}
