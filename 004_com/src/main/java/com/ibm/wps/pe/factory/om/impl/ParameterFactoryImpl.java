/*
 * Creates Parameter objects from a name, a value and a description. init only keeps the
 * ServletConfig, destroy does nothing, and each getParameter call yields a newly built
 * ParameterImpl.
 */
package com.ibm.wps.pe.factory.om.impl;

import com.ibm.wps.pe.factory.om.ParameterFactory;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.impl.ParameterImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

public class ParameterFactoryImpl implements ParameterFactory 
{
	//----------------- Attributes ---------------------------------------------------------------

	//---------------------------- Copyright ----------------------------------------------------- 

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " 
		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " 
		+ "US Government Users Restricted Rights - Use, duplication or " 
		+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private ServletConfig servletConfig;
	
    public void init(ServletConfig config, Map properties) throws Exception
    {
        servletConfig = config;
    }

    public void destroy() throws Exception
    {
    }

	public Parameter getParameter(String name, String value, String description)
	{
		// A fresh object is made per call, so returned parameters share no state with each other.
		ParameterImpl parameter = new ParameterImpl();
		// The three strings go to ParameterImpl.init as given; this method does no validation of
		// its own.
		parameter.init(name, value, description);
		return parameter;
	}
	
}
