/*
 * Gives callers one place to find, create and bind component instances; all queries go to the
 * single ComponentInstancePersister fetched in the constructor. Most finders first check that
 * their argument is stored, then unwrap its ObjectID and pass it to the matching persister query.
 * Each call casts the inherited persister field to ComponentInstancePersister, so that field must
 * keep holding one. The create methods only build ComponentInstanceImpl objects around that
 * persister, optionally with a page and a parent component; the unbound variants forward to
 * create, and bind only rejects null.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.ComponentInstanceInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class is a facade of the persister. The functionality needed (create())
 * for the ComponentInstance is managed by this class.
 */


public class ComponentInstanceHomeImpl extends ResourceHomeImpl<ComponentInstance>
    implements ComponentInstanceInternalHome
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ComponentInstanceHomeImpl(DomainDataStore dataStore)
    {
        super();
        // Fetched once here. Every method below casts this inherited field to
        // ComponentInstancePersister, so storing any other persister type in it would make each
        // call throw ClassCastException.
        persister = ComponentInstancePersister.getPersister();
    }

    public List findByPortletInstance(PortletInstance aPortletInstance) throws DataBackendException
    {
        // The portlet instance must be stored; checkIsStored runs before its ObjectID is cast to
        // ObjectIDImpl and handed to the persister.
        checkIsStored(aPortletInstance);
        return ((ComponentInstancePersister)persister).findByPortletInstance((ObjectIDImpl)aPortletInstance.getObjectID());
    }

    public List findOIDsByPortletInstanceOIDs(Collection portletInstanceOIDs) throws DataBackendException
    {
        // No stored check or conversion happens here: the collection of OIDs goes to the persister
        // exactly as given.
        return ((ComponentInstancePersister)persister).findOIDsByPortletInstanceOIDs(portletInstanceOIDs);
    }

    public List findByPageInstance(PageInstance aPageInstance) throws DataBackendException
    {
        // The page must be stored; the query goes to the persister's findByPage with the page's
        // ObjectID.
        checkIsStored(aPageInstance);
        return ((ComponentInstancePersister)persister).findByPage((ObjectIDImpl)aPageInstance.getObjectID());
    }


    public List findByAncestors(Collection components) throws DataBackendException
    {
        // A null collection is an error, while an empty one returns a fresh empty list without
        // touching the persister.
        if (components == null)
            throw new IllegalArgumentException("ObjectsIDs must not be null!");
        if (components.isEmpty())
            return new ArrayList(0);
        List oIDs = new ArrayList(components.size());
        for (Iterator iter = components.iterator(); iter.hasNext();)
        {
            // Every element must be a ComponentInstanceImpl, otherwise the cast throws
            // ClassCastException, and it must be stored. For two components, the persister
            // receives a two-element OID list in iteration order.
            ComponentInstanceImpl ci = (ComponentInstanceImpl) iter.next();
            checkIsStored(ci);
            oIDs.add((ObjectIDImpl)ci.getObjectID());
		}
        return ((ComponentInstancePersister)persister).findByAncestors(oIDs);
    }

    public List findAllAncestors(Collection components) throws DataBackendException
    {
        // Input handling matches findByAncestors step for step; only the persister query at the
        // end differs.
        if (components == null)
            throw new IllegalArgumentException("ObjectsIDs must not be null!");
        if (components.isEmpty())
            return new ArrayList(0);

		// build up a list of OIDs from the specified component portlets
        List oIDs = new ArrayList(components.size());
        for (Iterator iter = components.iterator(); iter.hasNext();)
        {
            ComponentInstanceImpl ci = (ComponentInstanceImpl) iter.next();
            checkIsStored(ci);
            oIDs.add((ObjectIDImpl)ci.getObjectID());
        }

        return ((ComponentInstancePersister)persister).findAllAncestors(oIDs);
    }

    public List findSiblings(ComponentInstance comp) throws DataBackendException
    {
        checkIsStored(comp);
        // Siblings are read as the children of comp's parent, limited to comp's page instance.
        // Both IDs come straight from comp's own fields, so comp must carry its parent and page
        // references.
        return ((ComponentInstancePersister)persister).findChildren(
                  (ObjectIDImpl)comp.getParentObjectID(),
                  (ObjectIDImpl)comp.getPageInstanceObjectID());
    }

    public List findChildren(ComponentInstance comp) throws DataBackendException
    {
        checkIsStored(comp);
        // This single-argument query uses comp's own ObjectID as the parent key and passes no page
        // restriction.
        return ((ComponentInstancePersister)persister).findChildren(
                  (ObjectIDImpl)comp.getObjectID());
    }

    public ComponentInstance create(PageInstance aPageInstance, String aComponentDescriptor)
    {
        // Only the page must be stored; the descriptor is passed through unchecked. The new
        // instance is built in memory, and this method makes no store call.
        checkIsStored(aPageInstance);
        return new ComponentInstanceImpl((ComponentInstancePersister)persister, aPageInstance.getObjectID(), aComponentDescriptor);
    }

    public ComponentInstance create(PageInstance aPageInstance, String aComponentDescriptor, ComponentInstance aComponentInstance)
    {
        // The parent is checked before the page, so an unstored parent fails first. Its ObjectID
        // is set through setParentObjectID, which checks the resource type but leaves
        // parentObjectID_dirty false.
        checkIsStored(aComponentInstance);
        ComponentInstanceImpl componentInstanceImpl = (ComponentInstanceImpl)create(aPageInstance, aComponentDescriptor);
        componentInstanceImpl.setParentObjectID((ObjectIDImpl)aComponentInstance.getObjectID());
        return componentInstanceImpl;
    }

    public ComponentInstance create()
    {
        // Page, descriptor and parent stay null until set on the returned instance.
        return new ComponentInstanceImpl((ComponentInstancePersister)persister);
    }

    public boolean existsByPortletInstanceOID(ObjectID aOID) throws DataBackendException
    {
        // No stored check applies here; the OID is only cast to ObjectIDImpl.
        return ((ComponentInstancePersister)persister).existsByPortletInstanceOID((ObjectIDImpl)aOID);
    }

    public List getOIDsByPageOIDs(Collection pageOIDs) throws DataBackendException
    {
        return ((ComponentInstancePersister)persister).getOIDsByPageOIDs(pageOIDs);
    }

    /**
     * Deletes the ComponentInstance objects of the given PortletDescriptor OID.
     */

    public void deleteByPortletDescriptorOID(ObjectID aOID) throws DataBackendException
    {
        ((ComponentInstancePersister)persister).deleteByPortletDescriptorOID((ObjectIDImpl)aOID);
    }

    public List getOIDsByPortletDescriptorOID(ObjectID aOID) throws DataBackendException
    {
        return ((ComponentInstancePersister)persister).getOIDsByPortletDescriptorOID(toImpl(aOID));
    }

    public int getLargestOrdinalByParent(ObjectID parentObjectID) throws DataBackendException
    {
        // Null is rejected here, before the ID is converted and the persister is called.
        if (parentObjectID == null)
            throw new IllegalArgumentException("ObjectID must not be null!");
        return ((ComponentInstancePersister)persister).getLargestOrdinalByParent(toImpl(parentObjectID));
    }

    /** With a single data store domain, a component is bound to it from the start. */
    public ComponentInstance createUnbound(PageInstance aPageInstance, String aComponentDescriptor)
    {
        return create(aPageInstance, aComponentDescriptor);
    }

    public ComponentInstance createUnbound(PageInstance aPageInstance, String aComponentDescriptor, ComponentInstance aComponentInstance)
    {
        return create(aPageInstance, aComponentDescriptor, aComponentInstance);
    }

    public ComponentInstance createUnbound()
    {
        return create();
    }

    public void bind(ComponentInstance instance) throws DataBackendException
    {
        // Only the null check runs; the instance is left unchanged and nothing is sent to the
        // persister.
        if (instance == null)
            throw new IllegalArgumentException("ComponentInstance must not be null!");
    }

}
