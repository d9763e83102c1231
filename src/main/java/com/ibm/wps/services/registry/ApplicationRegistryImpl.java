/*
 * Caches portlet application definitions built from application descriptors, using the same
 * handler base as the portlet registry. Lookups and refreshes delegate to a nested handler. When a
 * cached application definition is replaced for a non-standard web application, or when a caller
 * reports changed settings through applicationSettingsChanged, the handler compares the earlier
 * parameter set with the current one. If they differ, it sends an application settings event to
 * each portlet of the application, skipping the portlet that started the change.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.om.definition.impl.PortletApplicationDefinitionImpl;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ServicesMessages;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.apache.pluto.om.Model;
import com.ibm.wps.datastore.ApplicationDescriptorHome;

public class ApplicationRegistryImpl extends ApplicationRegistry {
    private static final Logger logger = LogManager
          .getLogManager()
          .getLogger(
             ApplicationRegistryImpl.class);

    private final ApplicationRegistryHandler handler;

    public ApplicationRegistryImpl() {
        // The bucket is keyed by the ApplicationDescriptorHome class, and the handler builds its
        // cache from all the bucket's entries on construction.
        Bucket resources = ((RegistryService) ServiceManager.getService(RegistryService.class)).getBucket(ApplicationDescriptorHome.class);
        handler = new ApplicationRegistryHandler(resources);
    }

    public ApplicationRegistryImpl(Bucket resources) {
        handler = new ApplicationRegistryHandler(resources);
    }

    /** the compatibility portlet registry that is created after this one, see PortletRegistryServiceImpl */
    private PortletRegistry portletRegistry;

    void setPortletRegistry(PortletRegistry portletRegistry) {
        this.portletRegistry = portletRegistry;
    }

    /**
     * Returns null when no descriptor exists for the ID or building the definition fails.
     */
    public PortletApplicationDefinition getApplicationDefinition(ObjectID aID) {
        return (PortletApplicationDefinition) handler.getModel(aID);
    }

    /**
     * Reads the descriptor straight from the bucket, bypassing the model cache.
     */
    public ApplicationDescriptor getApplicationDescriptor(ObjectID aID) {
        return (ApplicationDescriptor) handler.getResource(aID);
    }

    public void refreshApplications() {
        handler.refreshAll();
    }

    public void refreshApplication(ObjectID aID) {
        handler.refresh(aID);
    }

    /**
     * aOrgSettings must hold the application parameters as they were before the change; the
     * definition reached through the portlet supplies the current ones, and this portlet is left
     * out of the notifications.
     */
    public void applicationSettingsChanged(final PortletDefinition aPortletDefinition, final ParameterSet aOrgSettings) {
        PortletApplicationDefinition appDefinition = (PortletApplicationDefinition) aPortletDefinition.getPortletApplicationDefinition();
        handler.modelChanged(appDefinition, aOrgSettings, aPortletDefinition);
    }

    private static class ApplicationRegistryHandler extends RegistryHandler {
        ApplicationRegistryHandler(Bucket resources) {
            super(resources, "ApplicationDescriptor");
        }

        /**
         * The cast assumes the bucket holds only ApplicationDescriptor entries.
         */
        protected Model createModel(Resource desc, Object... modelArguments) {
            PortletApplicationDefinitionImpl result = new PortletApplicationDefinitionImpl();
            result.init((ApplicationDescriptor) desc);
            return result;
        }

        /**
         * Reached from a cache rebuild under the handler's lock, only when an earlier definition
         * existed for the same ID.
         */
        protected void modelChanged(Model oldModel, Model newModel) {
            PortletApplicationDefinition newApplication = (PortletApplicationDefinition) newModel;

            // Applications whose web application definition is standard get no settings event.
            if (! ((WebApplicationDefinition) newApplication.getWebApplicationDefinition()).isStandard()) {
                final ParameterSet aOrgSettings = ((PortletApplicationDefinition) oldModel).getParameterSet();
                // A null initiator means every portlet of the application is notified.
                modelChanged(newApplication, aOrgSettings, null);
            }
        }

        protected void modelChanged(final PortletApplicationDefinition newModel, final ParameterSet aOrgSettings,
                final PortletDefinition aInitiator) {
            if (logger.isLogging(112))
                logger.entry(112, "modelChanged", new Object[]{newModel, aOrgSettings});

            ParameterSet newSettings = newModel.getParameterSet();
            // Null means the parameter sets did not differ, and nothing is sent.
            Map eventParams = RegistryUtils.computeSettingsDifference(aOrgSettings, newSettings);

            if (eventParams != null) {
                if (logger.isLogging(110))
                    logger.text(110, "checkApplicationSettings", "ApplicationRegistry: sending application "
                            + "settings change event: settings added: " + eventParams);

                // The read-only view wraps the same map, so each later put of portletDefinition
                // shows through it and every event names the portlet it is sent for.
                final Map unmodifiableEventParams = Collections.unmodifiableMap(eventParams);

                final ObjectID inID;

                if (aInitiator != null)
                    inID = aInitiator.getId();
                else
                    inID = null;

                // notify every portlet of the application except the one that initiated the change
                for (Iterator portletDefinitions = newModel.getPortletDefinitionList().iterator(); portletDefinitions
                        .hasNext();) {
                    PortletDefinition portletDefinition = (PortletDefinition) portletDefinitions.next();

                    // Portlets are compared by ID; with three portlets and one of them the
                    // initiator, two events are sent.
                    if (inID == null || !inID.equals(portletDefinition.getId())) {
                        try {
                            eventParams.put("portletDefinition", portletDefinition);

                            PortletContainerMgr.getContainer().perform(
                                    LegacyPortletContainer.Event.PORTLETAPPLICATION_SETTINGS_EVENT, null, null,
                                    unmodifiableEventParams);
                        } catch (Throwable t) {
                            // A failed send is logged and the loop goes on to the remaining
                            // portlets.
                            logger.message(100, "checkApplicationSettings",
                                    ServicesMessages.ERROR_NOT_SEND_EVENT, t);
                        }
                    }
                }
            }

            if (logger.isLogging(112))
                logger.exit(112, "modelChanged");
        }
    }

    /**
     * The unchecked cast to T lets any throwable be thrown without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
