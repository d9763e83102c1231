/*
 * Serves portlet definitions straight from the datastore homes and keeps built
 * PortletDefinitionImpl models in a named cache keyed by object ID. A single lookup checks the
 * cache first and queries the portlet descriptor home only on a miss. List lookups always query
 * the homes, then reuse a cached model for each descriptor where one exists. Each newly built
 * model is cached, and non-standard ones are passed to the settings event helper. The refresh
 * methods only drop cache entries, so the next lookup rebuilds them. Backend errors are logged and
 * turn into null or empty results.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.internal.PortletDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.portlet.PortletDescriptorProvider;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.impl.PortletDefinitionImpl;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class PortletRegistryImpl2 extends PortletRegistry
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger log = LogManager.getLogManager().getLogger(PortletRegistryImpl2.class);

    private final Cache<ObjectID, PortletDefinition> modelCache;

    private final PortletDescriptorInternalHome portHome;

    private final ServletDescriptorHome servHome;

    public PortletRegistryImpl2()
    {
        modelCache = CacheManager.getCacheFactory().getCache("com.ibm.wps.pe.portletregistry");

        portHome = (PortletDescriptorInternalHome) ResourceHomeFactory
                .getResourceHome(PortletDescriptorHome.class, null);
        servHome = (ServletDescriptorHome) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class, null);
    }

    /**
     * @see com.ibm.wps.services.registry.PortletRegistry#getPortletDefinition(com.ibm.portal.ObjectID)
     */
    public PortletDefinition getPortletDefinition(ObjectID oid)
    {
        if (log.isLogging(112))
            log.entry(112, "getPortletDefinition", oid);

        // Checked only when assertions are enabled; without them, an ID of another type is simply
        // looked up.
        assert ObjectModelRegistry.hasType(oid, ObjectTypeConstants.PORTLET_DEFINITION);

        PortletDefinition pd = modelCache.get(oid);
        if (pd == null)
        {
            if (log.isLogging(112))
                log.text(112, "getModel", "looking up database for oid " + oid);

            try
            {
                // A missing descriptor is not cached, so repeated lookups of an unknown ID query
                // the database every time.
                PortletDescriptor rd = (PortletDescriptor) portHome.find(oid);
                if (rd != null)
                {
                    pd = createAndPutModel(rd);
                }
            }
            catch (DataBackendException e)
            {
                // A backend failure leaves pd null, so the caller sees the same result as for an
                // unknown ID.
                log.message(100, "getPortletDefinition", GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            }
        }

        if (log.isLogging(112))
            log.exit(112, "getPortletDefinition", pd);

        return pd;
    }

    /**
     * @see com.ibm.wps.services.registry.PortletRegistry#getPortletDefinitionsOfServletDefinition(com.ibm.portal.ObjectID)
     */
    public Iterator<PortletDefinition> getPortletDefinitionsOfServletDefinition(ObjectID oid)
    {
        if (log.isLogging(111))
            log.entry(111, "getPortletDefinitionsOfServletDefinition", oid);

        assert ObjectModelRegistry.hasType(oid, ObjectTypeConstants.SERVLET_DEFINITION);

        Collection<PortletDefinition> models = null;
        try
        {
            ServletDescriptor rd = servHome.find(oid);
            if (rd != null)
            {
                Collection<PortletDescriptor> rds = portHome.findByServletDescriptor(rd);
                models = convertToModel(rds);
            }
        }
        catch (DataBackendException e)
        {
            log.message(100, "getPortletDefinition", GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }

        if (log.isLogging(111))
            log.exit(111, "getPortletDefinitionsOfServletDefinition", oid);

        if (models != null)
        {
            return models.iterator();
        }
        else
        {
            return Collections.<PortletDefinition> emptyList().iterator();
        }
    }

    public Collection<PortletDefinition> getPortletDefinitionCollectionOfServletDefinition(ObjectID oid)
    {
        // Unlike the iterator variant, this returns null when the servlet definition is unknown or
        // the backend fails. An existing servlet with no portlets gives an empty collection.
        assert ObjectModelRegistry.hasType(oid, ObjectTypeConstants.SERVLET_DEFINITION);

        Collection<PortletDefinition> models = null;
        try
        {
            ServletDescriptor rd = servHome.find(oid);
            if (rd != null)
            {
                models = convertToModel(portHome.findByServletDescriptor(rd));
            }
        }
        catch (DataBackendException e)
        {
            log.message(100, "getPortletDefinitionCollectionOfServletDefinition", GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }
        return models;
    }

    /**
     * @see com.ibm.wps.services.registry.PortletRegistry#getPortletDefinitions()
     */
    public Iterator<PortletDefinition> getPortletDefinitions()
    {
        if (log.isLogging(111))
            log.entry(111, "getPortletDefinitions");

        Collection<PortletDefinition> models = null;
        try
        {
            Collection<PortletDescriptor> rds = portHome.findAll();
            models = convertToModel(rds);
        }
        catch (DataBackendException e)
        {
            log.message(100, "getPortletDefinition", GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }

        if (log.isLogging(111))
            log.exit(111, "getPortletDefinitions");

        if (models != null)
        {
            return models.iterator();
        }
        else
        {
            return Collections.<PortletDefinition> emptyList().iterator();
        }
    }

    /**
     * rds must be non-null. Order follows the descriptors, and each element goes through the cache
     * via getModel.
     */
    private Collection<PortletDefinition> convertToModel(
            Collection<PortletDescriptor> rds)
    {
        Collection<PortletDefinition> models = new ArrayList<PortletDefinition>(rds.size());
        for (Iterator<PortletDescriptor> it = rds.iterator(); it.hasNext();)
        {
            PortletDescriptor rd = it.next();
            models.add(getModel(rd));
        }
        return models;
    }

    /**
     * A cached model wins over the descriptor just read, so a list may hold an older model than
     * the database until refreshPortlet or refreshPortlets drops it.
     */
    private PortletDefinition getModel(PortletDescriptor pd)
    {
        PortletDefinition model = modelCache.get(pd.getObjectID());
        if (model == null)
        {
            model = createAndPutModel(pd);
        }
        return model;
    }

    /**
     * The model is cached before the settings check, so the helper sees the same instance that
     * later lookups return.
     */
    private PortletDefinition createAndPutModel(PortletDescriptor pd)
    {
        PortletDefinitionImpl pdi = new PortletDefinitionImpl();
        pdi.init(pd);
        if (log.isLogging(111))
            log.text(111, "createAndPutModel", "Adding resource to DB cache: " + pdi);
        modelCache.put(pdi.getObjectID(), pdi);

        if (!pdi.isStandard())
        {
            PortletSettingsEventHelper.getInstance().checkPortletDefinitionChange(pdi);
        }

        return pdi;
    }

    /**
     * Drops every cached model; nothing is reloaded until the next lookup.
     */
    public void refreshPortlets()
    {
        modelCache.clear();
    }

    /**
     * @see com.ibm.wps.services.registry.PortletRegistry#refreshPortlet(com.ibm.portal.ObjectID)
     */
    public void refreshPortlet(ObjectID oid)
    {
        modelCache.invalidate(oid);
    }

    /**
     * Goes through getPortletDefinition, so it uses and fills the same cache and logs backend
     * errors the same way.
     */
    public PortletDescriptor getPortletDescriptor(ObjectID oid)
    {
        // Null when getPortletDefinition finds no definition.
        final PortletDefinition definition = getPortletDefinition(oid);
        if (definition == null)
            return null;
        return ((PortletDescriptorProvider) definition).getPortletDescriptor();
    }

}
