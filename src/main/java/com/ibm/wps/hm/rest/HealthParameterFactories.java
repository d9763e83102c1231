/*
 * Declares a set of HealthParameterFactory objects, keyed by an int type, through which callers
 * register factories and build AbstractHealthParameter objects, with DEFAULT as a shared instance.
 */
package com.ibm.wps.hm.rest;

import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.HealthParameterFactoriesDefault;

/**
 * This interface is the definition of HealthParameterFactories.
 * 
 */
public interface HealthParameterFactories
{
	//@formatter:off
	public static final String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";
	//@formatter:on

	public final static HealthParameterFactories DEFAULT = new HealthParameterFactoriesDefault();

	/**
	 * Builds a parameter for the given type key, the same key used with add and get.
	 */
	public AbstractHealthParameter make(int type);
	void add(int type, HealthParameterFactory factory);
	HealthParameterFactory get(int type);
	int size();
}
