/*
 * Serves portlet application definitions from a named cache and loads them from the application
 * descriptor store on a miss. getApplicationDefinition checks the cache first. On a miss it finds
 * the descriptor, and createAndPutModel builds the definition, caches it and reports it to the
 * settings event helper. The two refresh methods remove cached entries so that the next lookup
 * reloads them from the store. getApplicationDescriptor uses the same lookup path, and
 * applicationSettingsChanged passes portlet setting changes to the event helper.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.ApplicationDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.portlet.ApplicationDescriptorProvider;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.impl.PortletApplicationDefinitionImpl;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;

/**
 * Application registry service that caches portlet application definitions.
 * 
 */
public class ApplicationRegistryImpl2 extends ApplicationRegistry
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger log = LogManager.getLogManager().getLogger(ApplicationRegistryImpl2.class);

    /**
     * Shared by every lookup; entries are removed here only through refreshApplication or
     * refreshApplications.
     */
    private final Cache<ObjectID, PortletApplicationDefinition> modelCache;

    private final ApplicationDescriptorInternalHome appHome;

    public ApplicationRegistryImpl2()
    {
        // Both collaborators are fetched once at construction, and the home is cast to the
        // internal home type, so the factory must return that type for ApplicationDescriptorHome.
        modelCache = CacheManager.getCacheFactory().getCache("com.ibm.wps.pe.applicationregistry"); //$NON-NLS-1$
        appHome = (ApplicationDescriptorInternalHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.services.registry.ApplicationRegistry#getApplicationDefinition(com.ibm.portal.ObjectID)
     */
    public PortletApplicationDefinition getApplicationDefinition(ObjectID oid)
    {
        if (log.isLogging(111))
        {
            log.entry(111, "getApplicationDefinition", oid);
        }
        assert ObjectModelRegistry.hasType(oid, ObjectTypeConstants.PORTLET_APPLICATION_DEFINITION);
        // A null here means a cache miss; definitions that could not be built are never cached, so
        // they are looked up in the store again on each call.
        PortletApplicationDefinition model = modelCache.get(oid);
        if (model == null)
        {
            if (log.isLogging(112))
            {
                log.text(112, "getModel", "looking up database for oid " + oid);
            }
            try
            {
                // When no descriptor exists for the oid, find may return null; the method then
                // returns null without caching anything.
                ApplicationDescriptor appDescriptor = appHome.find(oid);
                if (appDescriptor != null)
                {
                    model = createAndPutModel(appDescriptor);
                }
            }
            catch (DataBackendException e)
            {
                // A backend failure is logged and swallowed, so callers get the same null result
                // as for an unknown application.
                log.message(100, "getPortletDefinition", GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            }
        }
        if (log.isLogging(111))
        {
            log.entry(111, "getApplicationDefinition", model);
        }
        return model;
    }
    
    private PortletApplicationDefinition createAndPutModel(ApplicationDescriptor appDescriptor)
    {
        // A non-null JSR version marks a descriptor this registry builds no definition for;
        // returning before the put keeps such applications out of the cache.
        if (appDescriptor.getJsrVersion() != null)
        {
            // this is a JSR portlet app, which has no object model here
            if (log.isLogging(110))
            {
                log.text(110, "createAndPutModel", 
                        "Application object model not supported for JSR web modules: " + appDescriptor);
                log.stackTrace(112, "createAndPutModel", "requestor");
            }
            return null;
        }
        PortletApplicationDefinitionImpl model = new PortletApplicationDefinitionImpl();
        model.init(appDescriptor);
        if (log.isLogging(111))
        {
            log.text(111, "createAndPutModel", "Adding resource to DB cache: " + model);
        }
        // The entry is keyed by the id the initialized model reports, and refreshApplication must
        // be given that id to invalidate it.
        modelCache.put(model.getObjectID(), model);
        // Runs on every fresh load, after caching, so the helper sees each definition as it is
        // reloaded from the store.
        PortletSettingsEventHelper.getInstance().checkApplicationChange(model);
        return model;
    }

    
    public void refreshApplications()
    {
        // Have to empty the cache entirely here.
        modelCache.clear();
    }

    /**
     * Removes one entry; the next getApplicationDefinition for that id reloads it from the store
     * and repeats the change check.
     */
    public void refreshApplication(ObjectID appID)
    {
        modelCache.invalidate(appID);
    }
    
    /**
     * Returns the descriptor of the given application, or null if none is available.
     */
    public ApplicationDescriptor getApplicationDescriptor(ObjectID appID)
    {
        PortletApplicationDefinition appDef = getApplicationDefinition(appID);
        // Definitions that do not implement ApplicationDescriptorProvider give null, the same
        // result as a missing application.
        if (appDef != null && appDef instanceof ApplicationDescriptorProvider)
        {
            return ((ApplicationDescriptorProvider)appDef).getApplicationDescriptor();
        }
        return null;
    }
    
    /**
     * Notifies the provider that settings in a portlet application have changed.
     * @param def the definition of the modified portlet.
     * @param newsettings a parameter set containing the changed settings.
     */
    public void applicationSettingsChanged(PortletDefinition def, ParameterSet newsettings)
    {
        // The cast assumes the portlet's application definition is a PortletApplicationDefinition;
        // any other type throws a ClassCastException before the helper is called.
        PortletApplicationDefinition appDef = (PortletApplicationDefinition)def.getPortletApplicationDefinition();
        PortletSettingsEventHelper.getInstance().checkApplicationChange(appDef, newsettings, def);
    }

}
