/*
 * Declares the factory contract that the legacy portlet API side reaches through FactoryAccess to
 * obtain information providers.
 */
package com.ibm.wps.pe.factory.information;

import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.StaticInformationProvider;

import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.factory.Factory;

/**
 * Legacy Portlet API factory interface for information classes
 */
public interface LegacyInformationProviderFactory extends Factory {
    
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    StaticInformationProvider getLegacyStaticProvider();
    /**
     * The request is the only input, so any per-request data in the dynamic provider must come
     * from it; the static provider takes no arguments.
     */
    DynamicInformationProvider getLegacyDynamicProvider( HttpServletRequest request );
}
