package com.ibm.wps.pe.factory.om;

import com.ibm.wps.pe.om.common.Parameter;

import org.apache.pluto.factory.Factory;

/**
 * This factory is responsible for creating a <code>Parameter</code>.
 */

public interface ParameterFactory extends Factory
{
	/**
	 * All three parameters are Strings, so a swapped name and value still compiles. The order must
	 * match FactoryAccess.getParameter.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
    /**
     * Create a <code>Parameter</code>. 
     *
     * @param name   <code>Parameter</code> name
     * @param value   <code>Parameter</code> value
     * @param description   <code>Parameter</code> description
     * @return a <code>Parameter</code>
     */
    public Parameter getParameter( String name, String value, String description );
}
