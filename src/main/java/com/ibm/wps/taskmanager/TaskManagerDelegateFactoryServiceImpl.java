/*
 * Provides task manager delegates as a portlet service. Each call to getTaskManagerDelegate reads
 * the configured JNDI name and asks TaskManagerDelegateFactory for a delegate. It translates the
 * factory's checked failures into the service exception type. init and destroy are empty, so no
 * state is kept between calls.
 */
package com.ibm.wps.taskmanager;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.task.api.CommunicationException;
import com.ibm.task.api.TaskManagerDelegate;
import com.ibm.task.api.TaskManagerDelegateFactory;
import com.ibm.wps.processintegration.messages.Messages;
import com.ibm.wps.services.config.Config;

import java.util.prefs.Preferences;

import javax.ejb.CreateException;
import javax.naming.NamingException;

public class TaskManagerDelegateFactoryServiceImpl
	implements com.ibm.wps.portletservice.taskmanager.TaskManagerDelegateFactoryService,
	com.ibm.portal.portlet.service.taskmanager.TaskManagerDelegateFactoryService,
	PortletServiceProvider
{

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Configuration key whose value is the JNDI name passed to the delegate factory.
	 */
	private static final String HTM_JNDI_NAME_CONFIG_SERVICE_KEY = "processintegration.htmJndiName";

	public synchronized void init(Preferences service_preferences) throws PortletServiceUnavailableException
	{
	}

	public void destroy()
	{
	}

	public TaskManagerDelegate getTaskManagerDelegate() throws TaskManagerDelegateFactoryServiceException
	{
		try
		{
			// The name is fetched from Config.getParameters() on every call, and no delegate is
			// cached here.
			return TaskManagerDelegateFactory.getTaskManagerDelegate(Config.getParameters().getString(HTM_JNDI_NAME_CONFIG_SERVICE_KEY));
		}
		catch (CommunicationException ex)
		{
			// Each of the three failure types maps to its own message key, passed along with the
			// original exception.
			throw new TaskManagerDelegateFactoryServiceExceptionImpl(Messages.ERROR_COMMUNICATION_EXCEPTION, ex);
		}
		catch (CreateException ex)
		{
			throw new TaskManagerDelegateFactoryServiceExceptionImpl(Messages.ERROR_CREATE_EXCEPTION, ex);
		}
		catch (NamingException ex)
		{
			throw new TaskManagerDelegateFactoryServiceExceptionImpl(Messages.ERROR_NAMING_EXCEPTION, ex);
		}
	}

}
