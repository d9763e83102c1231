/*
 * Supplies event controllers: each getController call builds a fresh ControllerImpl, so
 * controllers obtained by separate calls share no listeners or triggers.
 */
package com.ibm.wps.cei;

import com.ibm.cei.Controller;
import com.ibm.cei.ControllerProvider;

/**
 * Provides an instance of the CEI controller.
 * 
 */
public class ControllerFactory implements ControllerProvider
{
	private static final String	COPYRIGHT	= "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Ltd. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	public Controller getController()
	{
		return new ControllerImpl();
	}
}
