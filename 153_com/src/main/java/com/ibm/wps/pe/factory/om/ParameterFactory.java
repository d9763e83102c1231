package com.ibm.wps.pe.factory.om;

import com.ibm.wps.pe.om.common.Parameter;

import org.apache.pluto.factory.Factory;

/**
 * <p>Internal Parameter Factory interface that new 
 * model Parameter Factories must implement.</p>
 */
public interface ParameterFactory extends Factory
{
	/**
	 * Implicitly public, static and final as an interface field, so it is visible through any
	 * class implementing ParameterFactory.
	 */
	public static final String COPYRIGHT =
			"Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, "	+
			"(C) Copyright Acme Inc. 2001, 2008 - All Rights reserved. "	+
			"US Government Users Restricted Rights - Use, " +
			"duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Acme Inc.";

    /**
     * Returns a new implementation of Parameter
     * representing  new model Parameter having specified attributes. 
     * @param name                    parameter name
     * @param value                   parameter value
     * @param id                      this parameter id                
     * @return                         new instance of Parameter object
     */
    public Parameter getParameter(String name, String value, String id);

}
