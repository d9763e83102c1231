/*
 * Gives access to one shared ControllerFactory, created when the class is initialised; lookup
 * returns that same provider on each call, while each controller it supplies is new.
 */
package com.ibm.wps.cei;

import com.ibm.cei.ControllerProvider;

/**
 * Helper utility to find an appropriate ControllerProvider implementation.
 * 
 */
public class Lookup
{
	private static final String	COPYRIGHT	= "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	private static final ControllerProvider provider = new ControllerFactory();

	public static final ControllerProvider lookup()
	{
		return provider;
	}
}
