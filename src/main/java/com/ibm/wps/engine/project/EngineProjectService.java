/*
 * Service that connects EngineModelDraftEventListener to the event broker. init gathers
 * PumaService, PumaHome (through JNDI), ProjectIdentificationService, and the page and portlet
 * administration listeners. It wraps them in a Dependencies object, builds the draft listener and
 * registers it with EventBroker. destroy unregisters that same instance, so it relies on init
 * having completed.
 */
package com.ibm.wps.engine.project;

import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.um.PumaHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.project.ProjectIdentificationService;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

public class EngineProjectService extends Service
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(EngineProjectService.class);
    /**
     * Holds the listener between init and destroy, so destroy removes exactly the instance init
     * added. It stays null if init failed before construction.
     */
    private EngineModelDraftEventListener draftEventListener;

    public EngineProjectService()
    {
        if(LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "EngineProjectService");
            LOGGER.exit(112, "EngineProjectService");
        }
    }

    protected void init(Properties properties)
        throws Exception
    {
        boolean isLogging = LOGGER.isLogging(112);
        if(isLogging)
            LOGGER.entry(112, "init", properties);
        final PumaService pumaService = (PumaService)ServiceManager.getService(PumaService.class);
        Context context = new InitialContext();
        final PumaHome pumaHome;
        try
        {
            // The context is closed in the finally block even if the lookup throws. The exception
            // then leaves init before any listener is registered.
            pumaHome = (PumaHome)context.lookup("portal:service/usermanagement/Puma");
        }
        finally
        {
            context.close();
        }
        final ProjectIdentificationService projectIdSvc = (ProjectIdentificationService)ServiceManager.getService(ProjectIdentificationService.class);
        // Both listeners come from EventBroker.getTrigger. The draft listener calls them for each
        // affected object.
        final PageAdministrationEventListener pageListener = (PageAdministrationEventListener)EventBroker.getTrigger(PageAdministrationEventListener.class);
        final PortletAdministrationEventListener portletListener = (PortletAdministrationEventListener)EventBroker.getTrigger(PortletAdministrationEventListener.class);
        // Returns the final locals captured above, so the listener's collaborators are fixed as of
        // this init call.
        EngineModelDraftEventListener.Dependencies dependencies = new EngineModelDraftEventListener.Dependencies() {

            public PumaService getPumaService()
            {
                return pumaService;
            }

            public PumaHome getPumaHome()
            {
                return pumaHome;
            }

            public ProjectIdentificationService getProjectIdentificationService()
            {
                return projectIdSvc;
            }

            public PageAdministrationEventListener getPageAdministrationEventListener()
            {
                return pageListener;
            }

            public PortletAdministrationEventListener getPortletAdministrationEventListener()
            {
                return portletListener;
            }
        };
        draftEventListener = new EngineModelDraftEventListener(dependencies);
        // Registration happens only after every dependency was obtained, so the listener never
        // receives notifications while half-built.
        EventBroker.addListener(draftEventListener);
        if(isLogging)
            LOGGER.exit(112, "init");
    }

    protected void destroy()
        throws Exception
    {
        boolean isLogging = LOGGER.isLogging(112);
        if(isLogging)
            LOGGER.entry(112, "destroy");
        // Removes the instance that init registered.
        EventBroker.removeListener(draftEventListener);
        if(isLogging)
            LOGGER.exit(112, "destroy");
    }

}
