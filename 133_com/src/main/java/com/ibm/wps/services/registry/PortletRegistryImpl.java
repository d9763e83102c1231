/*
 * Keeps portlet definitions in memory so that rendering the same portlet several times on a page
 * does not read the database each time. Every public method delegates to a nested handler built
 * over the bucket of portlet descriptors. A cache hit returns at once; a miss loads the descriptor
 * from the bucket, builds a definition and publishes a copied map that contains it. When the
 * handler is notified of a changed entry and both an old and a new definition exist, it compares
 * their init parameters and, for non-standard portlets, sends a portlet settings event through the
 * portlet container.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.impl.PortletDefinitionImpl;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ServicesMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.pluto.om.Model;

/**
 * Portlet Registry Implementation.
 * 
 * This Service keeps the PortletDefinitions in memory. So that multiple rendering of
 * the same portlet on a page do not each try to access the database.
 */
public class PortletRegistryImpl extends PortletRegistry {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44,"
            + " (C) Copyright Example Corp. 2001, 2005 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Corp.";

    /**
     * The logger is keyed to PortletRegistry, not to this class; the conditional resolves that
     * class once and stores it in portletRegistryClass, which the later declaration does not reset
     * because it has no initializer.
     */
    private static final Logger logger = LogManager
          .getLogManager()
          .getLogger(
             PortletRegistryImpl.portletRegistryClass == null ? (portletRegistryClass = classForName("com.ibm.wps.services.registry.PortletRegistry"))
                   : PortletRegistryImpl.portletRegistryClass);

    // Maps PortletDescriptor resources to PortletDefinition models
    private final PortletRegistryHandler handler;

    public PortletRegistryImpl() {
        // The bucket is keyed by the PortletDescriptorHome class; the handler constructor at once
        // builds definitions for all its entries and registers itself as the bucket's observer.
        Bucket resources = ((RegistryService) ServiceManager.getService(registryServiceClass == null ? (registryServiceClass = classForName("com.ibm.wps.services.registry.RegistryService"))
                : registryServiceClass)).getBucket(portletDescriptorHomeClass == null ? (portletDescriptorHomeClass = classForName("com.ibm.wps.datastore.PortletDescriptorHome"))
                : portletDescriptorHomeClass);
        handler = new PortletRegistryHandler(resources);

    }

    /**
     * Takes the bucket directly instead of looking it up through the service manager.
     */
    public PortletRegistryImpl(Bucket resources) {
        handler = new PortletRegistryHandler(resources);
    }

    /**
     * Returns null when the bucket has no descriptor for the ID, or when building the definition
     * fails with ResourceDeletedException.
     */
    public PortletDefinition getPortletDefinition(ObjectID pID) {
        return (PortletDefinition) handler.getModel(pID);
    }

    /**
     * Holds only definitions already cached; each cache update publishes a new map instead of
     * changing the old one, so the iterator reflects the cache as it was at the call.
     */
    public Iterator getPortletDefinitions() {
        Collection result = handler.getAllModels();
        if (logger.isLogging(111))
            logger.text(111, "getPortletDefinitions", "returning " + result.size() + " elements");
        return result.iterator();
    }

    public Iterator getPortletDefinitionsOfApplication(ApplicationDescriptor appDesc) {
        Collection result = handler.getPortletDefinitionsOfApplication(appDesc);

        if (logger.isLogging(111))
            logger.text(111, "getPortletDefinitionsOfApplication", "returning " + result.size()
                    + " elements");

        return result.iterator();
    }

    /**
     * Reads the raw descriptor from the bucket and does not touch the definition cache.
     */
    public PortletDescriptor getPortletDescriptor(ObjectID pID) {
        return (PortletDescriptor) handler.getResource(pID);
    }

    /**
     * The bucket reloads this entry; when it then calls getNotify with the ID, the handler
     * rebuilds only that definition, or drops it if the descriptor is gone.
     */
    public void refreshPortlet(ObjectID aID) {
        handler.refresh(aID);
    }

    public void refreshPortlets() {
        handler.refreshAll();
    }

    /**
     * Private class, because it is only used by the PortletRegistry.
     */
    private static class PortletRegistryHandler extends RegistryHandler {

        /**
         * The type name is used only to build the handler's toString text.
         */
        PortletRegistryHandler(Bucket resources) {
            super(resources, "PortletDescriptor");
        }

        /**
         * The cast assumes the bucket holds only PortletDescriptor entries.
         */
        protected Model createModel(Resource desc) {
            PortletDefinitionImpl result = new PortletDefinitionImpl();
            result.init((PortletDescriptor) desc);
            return result;
        }

        Collection getPortletDefinitionsOfApplication(ApplicationDescriptor appDesc) {

            if (logger.isLogging(112))
                logger.entry(112, "getPortletDefinitionsOfApplication", appDesc);

            List result = new ArrayList(10);

            ObjectID aID = appDesc.getObjectID();

            // scan all portlet descriptors for those belonging to the application
            Iterator portlets = iResourceBucket.getEntries();
            // Linear scan over every descriptor in the bucket, so cost grows with the total number
            // of portlets, not with the size of the application.
            while (portlets.hasNext()) {
                PortletDescriptor portlet = (PortletDescriptor) portlets.next();
                if (portlet.getApplicationDescriptorObjectID().equals(aID)) {
                    // getModel can return null for an entry that fails to build, so the list may
                    // then contain null.
                    result.add(getModel(portlet.getObjectID()));
                }
            }
            if (logger.isLogging(112))
                logger.exit(112, "getPortletDefinitionsOfApplication", result.iterator());
            return result;
        }

        /**
         * Runs under the handler's lock, and only when a rebuilt entry already had a cached
         * definition, so oldModel is never null here.
         */
        protected void modelChanged(Model oldModel, Model newModel) {
            if (logger.isLogging(112))
                logger.entry(112, "modelChanged", new Object[]{oldModel, newModel});

            // Standard portlets get no settings event.
            if (((PortletDefinition) newModel).isStandard()) {
                return;
            }

            ParameterSet aOrgSettings = (ParameterSet) ((PortletDefinition) oldModel).getInitParameterSet();

            ParameterSet newSettings = (ParameterSet) ((PortletDefinition) newModel).getInitParameterSet();

            // A null result means the parameters did not differ, so no event is sent.
            Map eventParams = RegistryUtils.computeSettingsDifference(aOrgSettings, newSettings);

            if (eventParams != null) {
                if (logger.isLogging(111))
                    logger.text(111, "modelChanged", "PortletRegistry: sending portlet settings "
                            + "change event: " + eventParams);

                try {
                    // The definition is added before the map is wrapped read-only, so receivers
                    // see it but cannot change the map.
                    eventParams.put("portletDefinition", newModel);
                    PortletContainerMgr.getContainer().perform(
                            LegacyPortletContainer.Event.PORTLET_SETTINGS_EVENT, null, null,
                            Collections.unmodifiableMap(eventParams));
                } catch (Throwable t) {
                    // A failure to send is logged and not thrown, so the cache update that called
                    // this keeps going.
                    logger.message(100, "modelChanged", ServicesMessages.ERROR_NOT_SEND_EVENT, t);
                }

            }
            if (logger.isLogging(112))
                logger.exit(112, "modelChanged");
        }

    }

    static Class portletRegistryClass;
    static Class portletDescriptorHomeClass;
    static Class registryServiceClass;

    /**
     * A missing class becomes a NoClassDefFoundError carrying the original cause, and the outer
     * catch rethrows any failure without wrapping it.
     */
    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable failure) {
            throw rethrowUnchecked(failure);
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable leave without a throws clause; the
     * RuntimeException return type lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
