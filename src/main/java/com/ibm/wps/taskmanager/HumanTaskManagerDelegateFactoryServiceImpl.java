/*
 * Portlet service that hands out human task manager delegates by passing a JNDI name to
 * HumanTaskManagerDelegateFactory. The no-argument lookup takes the name from the portal
 * configuration and the other takes it from the caller; both map the factory's three checked
 * exceptions, for communication, EJB creation and naming failures, to a
 * TaskManagerDelegateFactoryServiceExceptionImpl holding a matching message code and the original
 * cause. The service keeps no state, so init and destroy do nothing and lookups need no call order
 * after construction.
 */
package com.ibm.wps.taskmanager;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.task.api.CommunicationException;
import com.ibm.task.api.HumanTaskManagerDelegate;
import com.ibm.task.api.HumanTaskManagerDelegateFactory;
import com.ibm.wps.portletservice.taskmanager.HumanTaskManagerDelegateFactoryService;
import com.ibm.wps.services.config.Config;

import java.util.prefs.Preferences;

import javax.ejb.CreateException;
import javax.naming.NamingException;

public class HumanTaskManagerDelegateFactoryServiceImpl implements HumanTaskManagerDelegateFactoryService, com.ibm.portal.portlet.service.taskmanager.HumanTaskManagerDelegateFactoryService, PortletServiceProvider {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Configuration key under which the default JNDI name is looked up by the no-argument method.
     */
    private static final String HTM_JNDI_NAME_CONFIG_SERVICE_KEY = "processintegration.htmJndiName";

    public HumanTaskManagerDelegateFactoryServiceImpl() {
    }

    /**
     * The passed preferences are ignored; nothing here must be set up before a lookup.
     */
    public synchronized void init(Preferences preferences)
        throws PortletServiceUnavailableException {
    }

    public void destroy() {
    }

    /**
     * The name is read from the configuration on each call rather than stored in the service.
     */
    public HumanTaskManagerDelegate getHumanTaskManagerDelegate()
        throws TaskManagerDelegateFactoryServiceException {
        try {
            return HumanTaskManagerDelegateFactory.getHumanTaskManagerDelegate(Config.getParameters().getString(HTM_JNDI_NAME_CONFIG_SERVICE_KEY));
        } catch (CommunicationException except) {
            // Each catch keeps the original exception as the cause, so its stack trace stays
            // reachable from the service exception, while the message code says which kind of
            // failure occurred.
            throw new TaskManagerDelegateFactoryServiceExceptionImpl(com.ibm.wps.processintegration.messages.ProcessIntegrationMessages.ERROR_COMMUNICATION_EXCEPTION_0, except);
        } catch (CreateException except) {
            throw new TaskManagerDelegateFactoryServiceExceptionImpl(com.ibm.wps.processintegration.messages.ProcessIntegrationMessages.ERROR_CREATE_EXCEPTION_0, except);
        } catch (NamingException except) {
            throw new TaskManagerDelegateFactoryServiceExceptionImpl(com.ibm.wps.processintegration.messages.ProcessIntegrationMessages.ERROR_NAMING_EXCEPTION_0, except);
        }
    }
    
    /**
     * Uses the caller's name as given, with no check of its own; what an empty or null name does
     * is left to the factory.
     */
    public HumanTaskManagerDelegate getHumanTaskManagerDelegate(String jndiName)
        throws TaskManagerDelegateFactoryServiceException {
        try {
            return HumanTaskManagerDelegateFactory.getHumanTaskManagerDelegate(jndiName);
        } catch (CommunicationException except) {
            throw new TaskManagerDelegateFactoryServiceExceptionImpl(com.ibm.wps.processintegration.messages.ProcessIntegrationMessages.ERROR_COMMUNICATION_EXCEPTION_0, except);
        } catch (CreateException except) {
            throw new TaskManagerDelegateFactoryServiceExceptionImpl(com.ibm.wps.processintegration.messages.ProcessIntegrationMessages.ERROR_CREATE_EXCEPTION_0, except);
        } catch (NamingException except) {
            throw new TaskManagerDelegateFactoryServiceExceptionImpl(com.ibm.wps.processintegration.messages.ProcessIntegrationMessages.ERROR_NAMING_EXCEPTION_0, except);
        }
    }
}
