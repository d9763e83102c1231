/*
 * Builds Parameter objects for callers: getParameter creates a fresh ParameterImpl on each call
 * and initializes it with the given name, class name and value, while init only keeps the servlet
 * config and destroy does nothing.
 */
package com.ibm.wps.pe.factory.om.impl;

import com.ibm.wps.pe.factory.om.ParameterFactory;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.impl.ParameterImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

public class ParameterFactoryImpl implements ParameterFactory
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, " +
        "(C) Copyright Example Vendor Corp. 2001, 2006 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Only the servlet configuration is kept; the configuration parameter map is not read.
     */
    public void init( ServletConfig pe_pe_servletConfig,
                      Map pe_pe_configParameters )
    throws Exception
    {
        this.servletConfig = pe_pe_servletConfig;
    }


    public void destroy()
    throws Exception
    {
    }


    /**
     * Each call returns a new instance, so two calls with equal arguments never share one object.
     */
    public Parameter getParameter( String name, String clazz, String value )
    {
        ParameterImpl impl = new ParameterImpl();
        impl.init( name, clazz, value );
        return impl;
    }



    /***************************************** private ***********************************/
    private ServletConfig servletConfig;
}
