package com.ibm.wps.taskmanager;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.task.api.CommunicationException;
import com.ibm.task.api.HumanTaskManagerDelegate;
import com.ibm.task.api.HumanTaskManagerDelegateFactory;
import com.ibm.wps.portletservice.taskmanager.HumanTaskManagerDelegateFactoryService;
import com.ibm.wps.processintegration.messages.Messages;
import com.ibm.wps.services.config.Config;

import java.util.prefs.Preferences;

import javax.ejb.CreateException;
import javax.naming.NamingException;

/**
 * Stateless portlet service, so init and destroy have nothing to do. Every call asks the delegate
 * factory again with the configured JNDI name, and nothing is cached here.
 */
public class HumanTaskManagerDelegateFactoryServiceImpl implements HumanTaskManagerDelegateFactoryService, com.ibm.portal.portlet.service.taskmanager.HumanTaskManagerDelegateFactoryService, PortletServiceProvider
{

   public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

   /**
    * Config key whose value is the JNDI name handed to HumanTaskManagerDelegateFactory.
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
    * Get the human task manager delegate. 
    * @return The human task manager delegate.
    * @throws TaskManagerDelegateFactoryServiceException when the human task manager delegate can not be 
    *  retrieved from the Human Task Management System.  
    */
   public HumanTaskManagerDelegate getHumanTaskManagerDelegate() 
		throws TaskManagerDelegateFactoryServiceException
   {
      try
      {
         // The name is read from Config on every call instead of once in init.
         String jndiName = Config.getParameters().getString(HTM_JNDI_NAME_CONFIG_SERVICE_KEY);
         HumanTaskManagerDelegate humanTaskManagerDelegate = HumanTaskManagerDelegateFactory.getHumanTaskManagerDelegate(jndiName);
         return humanTaskManagerDelegate;
      }
      catch (CommunicationException commE)
      {
         // Communication, creation and naming failures each map to their own message code. The
         // original exception is kept as the cause.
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
