package com.ibm.wps.pe.factory.information;

import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.StaticInformationProvider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.factory.Factory;

/**
 * The Legacy Information Provider Factory allows to get the old-style information providers.
 * <br>
 */
public interface LegacyInformationProviderFactory extends Factory
{
    /**
     * FactoryAccess uses this factory only for the static provider. Its dynamic provider comes
     * from the portlet container instead, so getLegacyDynamicProvider here is not reached through
     * FactoryAccess.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Sample, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";

    /**
     * Returns an instance of a static information provider.
     * @return an instance of StaticInformationProvider
     */
    public StaticInformationProvider getLegacyStaticProvider();

    /**
     * Returns an instance of a dynamic information provider.
     * @param req the servlet request
     * @param res the servlet response
     * @return an instance of DynamicInformationProvider
     */
    public DynamicInformationProvider getLegacyDynamicProvider(HttpServletRequest req, HttpServletResponse res);

}
