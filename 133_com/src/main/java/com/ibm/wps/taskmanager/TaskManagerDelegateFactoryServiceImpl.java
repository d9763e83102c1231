package com.ibm.wps.taskmanager;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.task.api.CommunicationException;
import com.ibm.task.api.TaskManagerDelegate;
import com.ibm.task.api.TaskManagerDelegateFactory;
import com.ibm.wps.portletservice.taskmanager.TaskManagerDelegateFactoryService;
import com.ibm.wps.processintegration.messages.Messages;
import com.ibm.wps.services.config.Config;

import java.util.prefs.Preferences;

import javax.ejb.CreateException;
import javax.naming.NamingException;

/**
 * Stateless portlet service handing out task manager delegates. Each call looks the delegate up
 * again with the configured JNDI name.
 */
public class TaskManagerDelegateFactoryServiceImpl implements TaskManagerDelegateFactoryService, com.ibm.portal.portlet.service.taskmanager.TaskManagerDelegateFactoryService, PortletServiceProvider
{

   public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

   /**
    * The same key as the human task service, so both delegate kinds are looked up under one JNDI
    * name.
    */
   private static final String HTM_JNDI_NAME_CONFIG_SERVICE_KEY = "processintegration.htmJndiName";
   
   /**
    * Initializes this component; nothing needs to be set up.
    *
    * @param preferences Preferences for initialisation of the component
    * @throws PortletServiceUnavailableException
    *          Service can not be initialized. 
    */
   public synchronized void init( Preferences preferences )
      throws PortletServiceUnavailableException
   {
   }

   /**
    * Destroys this component. 
    */
   public void destroy()
   {
   }
   
   /** 
    * Get a task manager delegate. 
    * @return The task manager delegate.
    * @throws TaskManagerDelegateFactoryServiceException when the task manager delegate can not be 
    *  retrieved from the Task Management System.  
    */
   public TaskManagerDelegate getTaskManagerDelegate() 
      throws TaskManagerDelegateFactoryServiceException
   {
      try
      {
         // Read on every call, never stored in init.
         String jndiName = Config.getParameters().getString(HTM_JNDI_NAME_CONFIG_SERVICE_KEY);
         TaskManagerDelegate taskManagerDelegate = TaskManagerDelegateFactory.getTaskManagerDelegate(jndiName);
         return taskManagerDelegate;
      }
      catch (CommunicationException commE)
      {
         // Each lookup failure gets its own message code, with the original exception as the
         // cause.
         throw new TaskManagerDelegateFactoryServiceExceptionImpl(Messages.ERROR_COMMUNICATION_EXCEPTION, commE);     
      }
      catch (CreateException ceE)
      {
         throw new TaskManagerDelegateFactoryServiceExceptionImpl(Messages.ERROR_CREATE_EXCEPTION, ceE);     
      }
      catch (NamingException nE)
      {
         throw new TaskManagerDelegateFactoryServiceExceptionImpl(Messages.ERROR_NAMING_EXCEPTION, nE);     
      }
   }
}
