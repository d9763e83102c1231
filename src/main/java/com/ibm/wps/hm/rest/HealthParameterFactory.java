package com.ibm.wps.hm.rest;

import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;

/**
 * This interface provides a definition for factory to create a HealthParameter.
 * 
 */
public interface HealthParameterFactory
{
	//@formatter:off
	public static final String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";
	//@formatter:on

	public AbstractHealthParameter make();
}
