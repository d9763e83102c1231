/*
 * Home for portlet instances that checks arguments, turns collections of instances or components
 * into OID lists and hands the work to the PortletInstancePersister taken in the constructor. The
 * create and duplicate methods build new in-memory instances and set their descriptor, parent or
 * preferences scope without calling the persister. findWithDescends walks parent-child links level
 * by level, with one persister query per level. The unbound and bind methods just delegate or
 * check, because with a single domain an instance needs no separate binding step.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.PortletInstanceInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PortletInstanceHomeImpl extends ResourceHomeImpl implements
        PortletInstanceInternalHome {

    private static final Logger logger = LogManager.getLogManager().getLogger(
            PortletInstanceHomeImpl.class);

    /**
     * Constructor.
     */
    public PortletInstanceHomeImpl(DomainDataStore dataStore) {
        super();

        // Every finder below casts this inherited field to PortletInstancePersister.
        persister = PortletInstancePersister.getPersister();
    }

    public PortletInstance findByComponentInstance(
            ComponentInstance aComponentInstance) throws DataBackendException {

        // A component without a portlet instance OID yields null rather than a lookup.
        if (aComponentInstance.getPortletInstanceObjectID() == null) {
            return null;
        } else {
            return (PortletInstance) find(aComponentInstance.getPortletInstanceObjectID());
        }
    }

    /**
     * Null input is rejected. Empty input gives an empty list without a query. Components with no
     * portlet instance OID are skipped, so the result can be shorter than the input.
     */
    public List findByComponentInstances(Collection componentInstances) throws DataBackendException {
        if (componentInstances == null)
            throw new IllegalArgumentException("ComponentInstances must not be null!");

        if (componentInstances.size() == 0)
            return new ArrayList(0);

        List oIDs = new ArrayList(componentInstances.size());
        Iterator iter = componentInstances.iterator();
        ObjectIDImpl piid;
        // The loop is bounded by size() while it advances the iterator, so each element is visited
        // once.
        for (int i = 0; i < componentInstances.size(); i++) {
            piid = (ObjectIDImpl) ((ComponentInstance) iter.next())
                    .getPortletInstanceObjectID();
            if (piid != null)
                oIDs.add(piid);
        }

        return ((PortletInstancePersister) persister).find(oIDs);
    }

    public List findByPortletDescriptor(PortletDescriptor aPortletDescriptor)
            throws DataBackendException {

        // checkIsStored runs before the descriptor OID is cast and passed to the persister.
        checkIsStored(aPortletDescriptor);

        return ((PortletInstancePersister) persister)
                .findByPortletDescriptorOID((ObjectIDImpl) aPortletDescriptor
                        .getObjectID());
    }

    public List getOIDsByPortletDescriptor(PortletDescriptor aPortletDescriptor) throws DataBackendException {

        checkIsStored(aPortletDescriptor);

        return ((PortletInstancePersister) persister)
                .getOIDsByPortletDescriptor((ObjectIDImpl) aPortletDescriptor.getObjectID());
    }

    /**
     * Null is rejected and empty returns an empty list at once. Otherwise each page goes through
     * checkIsStored before its OID is added to the single batched query.
     */
    public List findByPageInstances(Collection pages)
            throws DataBackendException {

        if (pages == null) {
            throw new IllegalArgumentException("List must not be null!");
        }
        if (pages.isEmpty()) {
            return new ArrayList(0);
        }

        List oIDs = new ArrayList(pages.size());

        Iterator iter = pages.iterator();
        while (iter.hasNext()) {
            PageInstance page = (PageInstance) iter.next();
            checkIsStored(page);
            oIDs.add(page.getObjectID());
        }

        return ((PortletInstancePersister) persister).findByPages(oIDs);
    }

    public List findByAncestorComponents(Collection componentInstanceOIDs)
            throws DataBackendException {

        if (componentInstanceOIDs == null) {
            throw new IllegalArgumentException("ObjectsIDs must not be null!");
        }
        if (componentInstanceOIDs.size() == 0) {
            return new ArrayList(0);
        }

        // The persister takes a List, so the collection is copied into an ArrayList.
        return ((PortletInstancePersister) persister)
                .findByAncestorComponents(new ArrayList(componentInstanceOIDs));
    }

    public List findProducerOffered() throws DataBackendException {

        return ((PortletInstancePersister) persister).findProducerOffered();
    }

    public List findPoolInstances(boolean poolInstances) throws DataBackendException {

        return ((PortletInstancePersister) persister).findPoolInstances(poolInstances);
    }

    public List findProvided() throws DataBackendException {

        return ((PortletInstancePersister) persister).findProvided();
    }

    // ************************* Create a PortletInstance *******************************

    /**
     * This method creates a transient PortletInstance with the given PortletDescriptor.
     */
    public PortletInstance create(PortletDescriptor aPortletDescriptor) {

        checkIsStored(aPortletDescriptor);

        return new PortletInstanceImpl((PortletInstancePersister) persister,
                aPortletDescriptor);
    }

    /**
     * This method creates a transient PortletInstance of the PortletDescriptor with the given ID.
     */
    public PortletInstance create(ObjectID portletDescriptorObjectID) {
        // Unlike the descriptor overloads, this one sets only the descriptor OID and skips
        // checkIsStored.
        PortletInstanceImpl instance = new PortletInstanceImpl((PortletInstancePersister) persister);
        instance.setPortletDescriptorObjectID(portletDescriptorObjectID);
        return instance;
    }

    /**
     * Creates a new PortletInstance which shares it's sessionScope with the given PortletInstance.
     * 
     * In order to get the sessionScope if this method is given null as second parameter the method
     * {@link #create(PortletDescriptor)create(aPortletDescriptor)} should be used.
     * 
     * @param aPortletDescriptor The PortletDescriptor for the creation of the new PortletInstance.
     * @param sessionScope The PortletInstance to takeover the sessionScope from.
     */
    public PortletInstance create(PortletDescriptor aPortletDescriptor,
            PortletInstance sessionScope) {

        checkIsStored(aPortletDescriptor);

        return new PortletInstanceImpl((PortletInstancePersister) persister,
                aPortletDescriptor, sessionScope);
    }


    /**
     * The new instance gets the given parent and a null preferences scope.
     */
    public PortletInstance create(PortletDescriptor aPortletDescriptor, ObjectID parentObjectID) {
        PortletInstance instance = create(aPortletDescriptor);
        instance.setParentObjectIDAndPreferencesScope(parentObjectID, null);
        return instance;
    }

    /**
     * checkIsStored runs on the source instance before it copies itself.
     */
    public PortletInstance duplicate(PortletInstance pi) throws DataBackendException {
        checkIsStored(pi);
        return pi.duplicate();
    }

    /**
     * The parent is checked before the copy is made. The copy then takes the parent's OID and
     * keeps the preferences scope of the instance it was copied from.
     */
    public PortletInstance duplicate(PortletInstance pi, PortletInstance parent) throws DataBackendException {
        checkIsStored(parent);
        PortletInstance copy = duplicate(pi);
        copy.setParentObjectIDAndPreferencesScope(parent.getObjectID(), pi.getPreferencesScope());
        return copy;
    }

    /**
     * Copies the instance and points the copy at another descriptor, which must be stored.
     */
    public PortletInstance duplicate(PortletInstance pi, PortletDescriptor pd) throws DataBackendException {
        checkIsStored(pd);
        PortletInstanceImpl copy = (PortletInstanceImpl) duplicate(pi);
        copy.setPortletDescriptorObjectID(pd.getObjectID());
        return copy;
    }

    public PortletInstance findByParentAndPreferencesScope(PortletInstance parent, ObjectID contentNodeCollabOID)
            throws DataBackendException {
        checkIsStored(parent);
        // Both OIDs go through toImpl before they reach the persister.
        return ((PortletInstancePersister) persister).findByParentAndPreferencesScope(
                toImpl(parent.getObjectID()), toImpl(contentNodeCollabOID));
    }

    public List findByPreferencesScope(ObjectID collabOID) throws DataBackendException {
        return ((PortletInstancePersister) persister).findByPreferencesScope(toImpl(collabOID));
    }

    /**
     * Gives an empty list when the component has no portlet instance. Otherwise the instance
     * itself comes first, followed by all its descendants.
     */
    public List findWithDescendsByComponentInstance(ComponentInstance ci) throws DataBackendException {
        PortletInstance instance = findByComponentInstance(ci);
        if (instance == null)
            return new ArrayList(0);
        List parents = new ArrayList(1);
        parents.add(instance);
        return new ArrayList(findWithDescends(parents));
    }

    /** The given instances and, level by level, every instance derived from them. */
    public Collection findWithDescends(Collection parentPortletInstances) throws DataBackendException {
        // The result starts with the given instances, and level holds the OIDs whose children are
        // queried next. Example: start [A]; findByParents([A]) returns B and C, so the result is
        // [A,B,C]; the next query on [B,C] returns D, giving [A,B,C,D]; an empty level then ends
        // the loop.
        List result = new ArrayList(parentPortletInstances);
        List level = new ArrayList();
        for (Iterator iter = parentPortletInstances.iterator(); iter.hasNext(); )
            level.add(((PortletInstance) iter.next()).getObjectID());
        while (!level.isEmpty()) {
            List children = ((PortletInstancePersister) persister).findByParents(level);
            level = new ArrayList();
            for (Iterator iter = children.iterator(); iter.hasNext(); ) {
                PortletInstance child = (PortletInstance) iter.next();
                // a root is its own session scope: it is no child of itself
                if (child.getParentObjectID() != null && !result.contains(child)) {
                    result.add(child);
                    level.add(child.getObjectID());
                }
            }
        }
        return result;
    }

    /** No page holds a web content placement in this data store, so no instance is rendered in one. */
    public Collection findDoPlacementInstances() throws DataBackendException {
        // Always empty: nothing in this store is placed in a web content placement.
        return new ArrayList(0);
    }

    /**
     * Collects the OIDs of the given objects and returns only the OIDs of the instances that find
     * actually loads.
     */
    public Collection getOIDsOfExistingResources(Collection<? extends Identifiable> oids) throws DataBackendException {
        List oidList = new ArrayList(oids.size());
        for (Iterator iter = oids.iterator(); iter.hasNext(); )
            oidList.add(((Identifiable) iter.next()).getObjectID());
        List result = new ArrayList(oidList.size());
        for (Iterator iter = find(oidList).iterator(); iter.hasNext(); )
            result.add(((PortletInstance) iter.next()).getObjectID());
        return result;
    }

    public void deleteByPortletDescriptorOIDs(Collection<? extends Identifiable> oids) throws DataBackendException {
        List oidList = new ArrayList(oids.size());
        for (Iterator iter = oids.iterator(); iter.hasNext(); )
            oidList.add(((Identifiable) iter.next()).getObjectID());
        // The persister is not called when there are no OIDs to delete.
        if (!oidList.isEmpty())
            ((PortletInstancePersister) persister).deleteByPortletDescriptorOIDs(oidList);
    }

    /** With a single data store domain, an instance is bound to it from the start. */
    public PortletInstance createUnbound(PortletDescriptor portletDescriptor) {
        // Same as create: the instance is transient and goes through the same descriptor check.
        return create(portletDescriptor);
    }

    public PortletInstance createUnbound(PortletDescriptor portletDescriptor, PortletInstance parent) {
        return create(portletDescriptor, parent);
    }

    public PortletInstance createUnbound(PortletDescriptor portletDescriptor, ObjectID parentID) {
        return create(portletDescriptor, parentID);
    }

    public void bind(PortletInstance instance) throws DataBackendException {
        // Only null is rejected. A non-null instance needs no further binding here.
        if (instance == null)
            throw new IllegalArgumentException("PortletInstance must not be null!");
    }

}
