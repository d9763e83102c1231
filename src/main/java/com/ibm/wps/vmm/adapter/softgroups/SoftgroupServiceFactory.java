/*
 * Creates a softgroup service, passing the data source JNDI name, schema, database type, rule
 * check interval, cache size and cache lifetime through unchanged.
 */
package com.ibm.wps.vmm.adapter.softgroups;

import com.ibm.wps.vmm.adapter.softgroups.impl.SoftgroupServiceImpl;

import javax.naming.NamingException;

public class SoftgroupServiceFactory {

	/**
	 * Class COPYRIGHT statement
	 */
	private static final String COPYRIGHT =
	    "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and " +
	    "5655-M44, (C) Copyright Examplesoft 2001, 2011 - All Rights " +
	    "reserved. US Government Users Restricted Rights - Use, " +
	    "duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with Examplesoft.";
	
	public static SoftgroupService getSoftGroupService(String dataSourceJNDIName, String dbSchema, String dbType, long aRulesCheckInterval, int cacheSize, int cacheLifeTime) throws NamingException{
		// A new implementation object is built on every call and nothing is kept here, so callers
		// wanting one shared service must hold on to the returned reference.
		return new SoftgroupServiceImpl(dataSourceJNDIName,dbSchema,dbType,aRulesCheckInterval,cacheSize,cacheLifeTime);
	}

}
