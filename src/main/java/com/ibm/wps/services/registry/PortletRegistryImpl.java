/*
 * Exposes portlet definitions by delegating to an inner RegistryHandler over the bucket of
 * PortletDescriptor resources that the registry service provides. The handler builds a
 * PortletDefinitionImpl model from each descriptor. Its list queries scan all descriptors under a
 * lock on the bucket and filter by application or servlet ID. When the handler reports a changed
 * model for a non-standard portlet, the change in init parameters is sent to the legacy portlet
 * container as a settings event. Every list query returns a newly built list, so callers never see
 * the handler's internal collections.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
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

/**
 * 
 * This is the ServicesManager PortletRegistry implementation.
 *
 */
public class PortletRegistryImpl extends PortletRegistry
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger log = LogManager.getLogManager().getLogger(PortletRegistryImpl.class);
    /**
     * A second logger named after the handler class, so handler tracing is enabled separately from
     * registry-level tracing.
     */
    private static final Logger logh = LogManager.getLogManager().getLogger(PortletRegistryHandler.class);
    
    private final PortletRegistryHandler handler;

    public PortletRegistryImpl(ServletRegistry sreg)
    {
        // The bucket is fetched for PortletDescriptorHome, and it is the only resource source the
        // handler reads.
        Bucket bucket = ((RegistryService) ServiceManager.getService(RegistryService.class)).getBucket(PortletDescriptorHome.class);
        handler = new PortletRegistryHandler(bucket, sreg);
        // Initialising the handler once, here, before the registry is used by any caller.
        handler.init();
    }

    /**
     * @see com.ibm.wps.services.registry.PortletRegistry#getPortletDefinition(com.ibm.portal.ObjectID)
     */
    public PortletDefinition getPortletDefinition(ObjectID oid)
    {
        return handler.getModel(oid);
    }

    /**
     * Wraps the handler's list in an iterator; the element count is logged only when level 111 is
     * enabled.
     */
    public Iterator<PortletDefinition> getPortletDefinitionsOfApplication(ObjectID oid)
    {
        Collection<PortletDefinition> list = handler.getPortletDefinitionsOfApplication(oid);
        if (log.isLogging(111)) log.text(111,"getPortletDefinitionsOfApplication", "returning " + list.size() + " elements");
        return list.iterator();
    }

    /**
     * @see com.ibm.wps.services.registry.PortletRegistry#getPortletDefinitionsOfServletDefinition(com.ibm.portal.ObjectID)
     */
    public Iterator<PortletDefinition> getPortletDefinitionsOfServletDefinition(ObjectID oid)
    {
        Collection<PortletDefinition> list = handler.getPortletDefinitionsOfServletDefinition(oid);
        if (log.isLogging(111)) log.text(111,"getPortletDefinitionsOfServletDefinition", "returning " + list.size() + " elements");
        return list.iterator();
    }

    /**
     * Returns the same kind of new list as the iterator variant, without logging.
     */
    public Collection<PortletDefinition> getPortletDefinitionCollectionOfServletDefinition(ObjectID oid)
    {
        return handler.getPortletDefinitionsOfServletDefinition(oid);
    }

    /**
     * @see com.ibm.wps.services.registry.PortletRegistry#getPortletDefinitions()
     */
    public Iterator<PortletDefinition> getPortletDefinitions()
    {
        Collection<PortletDefinition> list = handler.getPortletDefinitions();
        if (log.isLogging(111)) log.text(111,"getPortletDefinitions", "returning " + list.size() + " elements");
        return list.iterator();
    }

    public void refreshPortlets()
    {
        handler.refreshAll();
    }
    
    /**
     * @see com.ibm.wps.services.registry.PortletRegistry#refreshPortlet(com.ibm.portal.ObjectID)
     */
    public void refreshPortlet(ObjectID oid)
    {
        handler.refresh(oid);
    }

    public PortletDescriptor getPortletDescriptor(ObjectID oid)
    {
        return handler.getResource(oid);
    }

    private class PortletRegistryHandler
            extends RegistryHandler<PortletDescriptor, PortletDefinition>
    {

        PortletRegistryHandler(Bucket bucket, ServletRegistry sreg)
        {
            super(bucket, "PortletDescriptor");
        }

        /**
         * The extra args are not used; each call builds a new definition initialised from the
         * descriptor.
         */
        protected PortletDefinition createModel(PortletDescriptor rd, Object... args)
        {
            PortletDefinitionImpl pd = new PortletDefinitionImpl();
            pd.init(rd);
            return pd;
        }
        
        protected Collection<PortletDefinition> getPortletDefinitionsOfApplication(ObjectID oid)
        {
            if (logh.isLogging(112)) logh.entry(112,"getPortletDefinitionsOfApplication",oid);

            // Starts empty and is returned empty when no descriptor matches.
            List<PortletDefinition> list = new ArrayList<PortletDefinition>(10);

            // Holding the bucket's monitor keeps the scan consistent with other code that
            // synchronises on iResourceBucket while it changes the resources.
            synchronized (iResourceBucket)
            {
                for (Iterator<PortletDescriptor> it = getResources(); it.hasNext();)
                {
                    PortletDescriptor pd = it.next();
                    // Matching uses equals on each descriptor's application ID, so a null oid
                    // matches nothing.
                    if (pd.getApplicationDescriptorObjectID().equals(oid))
                    {
                        // The model is fetched by ID through the handler rather than built from pd
                        // here, so the handler's own model lookup is used.
                        list.add(getModel(pd.getObjectID()));
                    }
                }
            }

            if (logh.isLogging(112)) logh.exit(112,"getPortletDefinitionsOfApplication",list.iterator());
            return list;
        }

        protected Collection<PortletDefinition> getPortletDefinitionsOfServletDefinition(ObjectID oid)
        {
            if (logh.isLogging(112)) logh.entry(112,"getPortletDefinitionsOfServletDefinition",oid);

            List<PortletDefinition> list = new ArrayList<PortletDefinition>(10);

            synchronized (iResourceBucket)
            {
                for (Iterator<PortletDescriptor> it = getResources(); it.hasNext();)
                {
                    PortletDescriptor pd = it.next();
                    if (pd.getServletDescriptorObjectID().equals(oid))
                    {
                        list.add(getModel(pd.getObjectID()));
                    }
                }
            }

            if (logh.isLogging(112)) logh.exit(112,"getPortletDefinitionsOfApplication",list.iterator());
            return list;
        }
        
        /**
         * Same scan as the filtered queries, but with no filter, giving one model per descriptor
         * in the bucket.
         */
        protected Collection<PortletDefinition> getPortletDefinitions()
        {
            if (logh.isLogging(112)) logh.entry(112,"getPortletDefinitions");

            List<PortletDefinition> list = new ArrayList<PortletDefinition>(10);

            synchronized (iResourceBucket)
            {
                for (Iterator<PortletDescriptor> it = getResources(); it.hasNext();)
                {
                    PortletDescriptor pd = it.next();
                    list.add(getModel(pd.getObjectID()));
                }
            }

            if (logh.isLogging(112)) logh.exit(112,"getPortletDefinitionsOfApplication",list.iterator());
            return list;
        }        

        /**
         * Called with the previous and the rebuilt model. Standard portlets are skipped. For the
         * rest, a non-null map from computeSettingsDifference means the init parameters differ,
         * and it triggers a settings event.
         */
        protected void modelChanged(PortletDefinition oldPD, PortletDefinition newPD)
        {
            if (logh.isLogging(112)) logh.entry(112,"modelChanged", new Object[]{oldPD, newPD});

            if (newPD.isStandard()) return;

            // Send portlet settings event on portlet settings changes.
            Map<String, Object> eventProperties = PortletSettingsEventHelper.computeSettingsDifference((ParameterSet) oldPD.getInitParameterSet(),(ParameterSet) newPD.getInitParameterSet());
            if (eventProperties != null)
            {
                if (logh.isLogging(111)) logh.text(111,
                        "modelChanged",
                        "PortletRegistry: sending portlet settings change event: " + eventProperties);
                try
                {
                    // The new definition is added to the helper's map before wrapping, so the map
                    // returned must be mutable. The container only gets a read-only view.
                    eventProperties.put("portletDefinition", newPD);
                    PortletContainerMgr.getContainer().perform(LegacyPortletContainer.Event.PORTLET_SETTINGS_EVENT, null, null, Collections.unmodifiableMap(eventProperties));
                }
                catch (Throwable t)
                {
                    // Any failure in the container is logged and swallowed, so a broken event does
                    // not abort the model update.
                    logh.message(100, "modelChanged", ServicesMessages.ERROR_NOT_SEND_EVENT, t);
                }
            }

            if (logh.isLogging(112)) logh.exit(112,"modelChanged");
        }

    }
}
