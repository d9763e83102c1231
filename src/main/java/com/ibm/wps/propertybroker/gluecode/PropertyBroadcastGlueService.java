/*
 * Initializes the portal's property broker support when the service starts. Impl.init first
 * obtains the JSR property broker service through a JNDI portlet service home, then the legacy
 * property broker service through the portlet service registry, and finally registers a new
 * broadcast event phase listener with the EventBroker. Each lookup has its own catch block that
 * only logs the failure at level 110, so neither lookup can stop the other or the listener
 * registration.
 */
package com.ibm.wps.propertybroker.gluecode;

import com.ibm.portal.WpsException;
import com.ibm.portal.events.PortletEventPhaseEventListener;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.standard.service.BroadcastEventPhaseListenerImpl;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistry;
import com.ibm.wps.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Glue code Service implementation that creates a broadcast event phase listener
 * and hooks it up with the EventBroker.
 */
public abstract class PropertyBroadcastGlueService extends Service
{
    private static final String COPYRIGHT = "Licensed Materials - " +
    "Property of IBM, (C) Copyright IBM " +
    "Corp. 2005 - All Rights reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";


    public PropertyBroadcastGlueService ()
    {
    }

    /**
     * Concrete service class; the enclosing abstract class adds nothing beyond a public
     * no-argument constructor.
     */
    public static class Impl extends PropertyBroadcastGlueService
    {
        private static final String COPYRIGHT = "Licensed Materials - " +
        "Property of IBM, (C) Copyright IBM " +
        "Corp. 2005 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";

        private static final Logger LOGGER = LogManager.getLogManager ().getLogger (PropertyBroadcastGlueService.Impl.class);
        /**
         * Method name passed to the entry, text and exit trace calls of init.
         */
        private static final String MTHini = "init";

        public void init (Properties props) throws WpsException
        {
            if (LOGGER.isLogging (112))
                LOGGER.entry (112, MTHini, props);

            // look up the JSR property broker service via JNDI to initialize it
            try
            {
                Context ctxt = new InitialContext ();
                String name = "portletservice/com.ibm.portal.propertybroker.service.PropertyBrokerService";
                PortletServiceHome pbshome = (PortletServiceHome) ctxt.lookup (name);
                // The returned service is discarded. Any exception here, from the naming lookup,
                // the cast or the service call, is caught below, and init goes on to the legacy
                // lookup.
                pbshome.getPortletService (com.ibm.portal.propertybroker.service.PropertyBrokerService.class);
            }
            catch (Exception x)
            {
                // ignore: no support for the portlet service
                if (LOGGER.isLogging (110))
                    LOGGER.text (110, MTHini, "failed to init property broker (JSR)", x);
            }
            // initialize the legacy property broker service as well
            try
            {
                // As with the JSR lookup, the result is not kept, and a failure here is only
                // logged.
                PortletServiceRegistry.getPortletService (com.ibm.wps.pb.service.PropertyBrokerService.class);
            }
            catch (Exception x)
            {
                // ignore: no support for the portlet service
                if (LOGGER.isLogging (110))
                    LOGGER.text (110, MTHini, "failed to init property broker (legacy)", x);
            }

            // create listener and hook up with event broadcaster
            PortletEventPhaseEventListener pepel = new BroadcastEventPhaseListenerImpl ();
            // Registration happens whatever the two lookups did. Each call to init adds another
            // listener instance to the broker.
            EventBroker.addListener (pepel);

            if (LOGGER.isLogging (112))
                LOGGER.exit (112, MTHini);
        }
    }
}
