/*
 * Holds one user session for one markup, with a state, a mode and a selection for each navigation
 * node, all kept in a DependantMap keyed by the node's ObjectIDImpl. The getters return -1 or null
 * for a node without an entry. Each setter fetches or creates the node's single ComponentStateDO,
 * changes one field and puts the entry back under the node's key. Node and selection IDs are
 * checked to be navigation nodes before use. clear() is the only method here that calls the
 * persister, and it requires the session to be stored.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.UserSession;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * One USER_SESSION row: a user's session for one markup, with the state, mode and selection of
 * each navigation node kept as dependant COMP_INST_STATE rows. Setters change only memory until
 * store() runs.
 */
public class UserSessionImpl extends ResourceImpl implements UserSession
{
    private ObjectIDImpl userDescriptorObjectID;
    private String markup;
    /**
     * Holds one entry per node, keyed by the ObjectIDImpl that toImpl returns; the package reaches
     * it through getComponentInstanceStateMap.
     */
    private DependantMap componentInstanceState = new DependantMap();

    /** Empty session, filled by the persister. */
    UserSessionImpl(UserSessionPersister persister)
    {
        super(persister);
    }

    /**
     * Used for a new session; the other constructor leaves user and markup null until the setters
     * fill them.
     */
    UserSessionImpl(UserSessionPersister persister, ObjectIDImpl userDescriptorObjectID, String markup)
    {
        super(persister);
        this.userDescriptorObjectID = userDescriptorObjectID;
        this.markup = markup;
    }

    public ObjectID getUserDescriptorObjectID()
    {
        return userDescriptorObjectID;
    }

    void setUserDescriptorObjectID(ObjectIDImpl userDescriptorObjectID)
    {
        this.userDescriptorObjectID = userDescriptorObjectID;
    }

    public String getMarkup()
    {
        return markup;
    }

    void setMarkup(String markup)
    {
        this.markup = markup;
    }

    DependantMap getComponentInstanceStateMap()
    {
        return componentInstanceState;
    }

    /** Removes the stored component states; the session row stays. */
    public void clear() throws DataBackendException, ConcurrentModificationException
    {
        // Fails for a session that was never stored, before the persister is asked to remove
        // anything.
        checkIsStored(this);
        ((UserSessionPersister) persister).clear(this);
    }

    public Collection getComponentInstanceObjectIDs()
    {
        return componentInstanceState.getCleanedSelectors();
    }

    public int getComponentInstanceState(ObjectID aComponentInstanceObjectID)
    {
        ComponentStateDO componentState = get(aComponentInstanceObjectID);
        // Returns -1 when the node has no entry, and also when its entry was created only by
        // setting a mode or selection.
        return componentState == null ? -1 : componentState.state;
    }

    public void setComponentInstanceState(ObjectID aComponentInstanceObjectID, int aState)
    {
        ComponentStateDO componentState = getOrNew(aComponentInstanceObjectID);
        componentState.state = aState;
        // The put is needed for a new entry, which getOrNew does not place in the map; for an
        // existing entry it stores the same object again.
        componentInstanceState.put(ResourceHomeImpl.toImpl(aComponentInstanceObjectID), componentState);
    }

    public int getComponentInstanceMode(ObjectID aComponentInstanceObjectID)
    {
        ComponentStateDO componentState = get(aComponentInstanceObjectID);
        return componentState == null ? -1 : componentState.mode;
    }

    public void setComponentInstanceMode(ObjectID aComponentInstanceObjectID, int aMode)
    {
        ComponentStateDO componentState = getOrNew(aComponentInstanceObjectID);
        // Example: setting mode 2 on a node with no entry gives an entry with state -1, mode 2 and
        // selection null.
        componentState.mode = aMode;
        componentInstanceState.put(ResourceHomeImpl.toImpl(aComponentInstanceObjectID), componentState);
    }

    public ObjectID getSelectionObjectID(ObjectID aComponentInstanceObjectID)
    {
        ComponentStateDO componentState = get(aComponentInstanceObjectID);
        return componentState == null ? null : componentState.selectionOID;
    }

    /** The selection is kept under the root node's key, not under the selected child's. */
    public void setSelectionObjectID(ObjectID aComponentInstanceObjectID, ObjectID aSelectionObjectID)
    {
        // The selection must itself be a navigation node; the node key is checked afterwards in
        // get.
        checkResourceType(aSelectionObjectID, ResourceType.NAVIGATION_NODE);
        ComponentStateDO componentState = getOrNew(aComponentInstanceObjectID);
        componentState.selectionOID = ResourceHomeImpl.toImpl(aSelectionObjectID);
        componentInstanceState.put(ResourceHomeImpl.toImpl(aComponentInstanceObjectID), componentState);
    }

    public void removeComponentInstance(ObjectID aComponentInstanceObjectID)
    {
        checkResourceType(aComponentInstanceObjectID, ResourceType.NAVIGATION_NODE);
        // Drops the node's state, mode and selection together, since they share one entry.
        componentInstanceState.remove(ResourceHomeImpl.toImpl(aComponentInstanceObjectID));
    }

    public void removeComponentInstances()
    {
        componentInstanceState.clear();
    }

    private ComponentStateDO get(ObjectID aComponentInstanceObjectID)
    {
        // Every read and write goes through here, so each accessor rejects an ID that is not a
        // navigation node.
        checkResourceType(aComponentInstanceObjectID, ResourceType.NAVIGATION_NODE);
        return (ComponentStateDO) componentInstanceState.get(ResourceHomeImpl.toImpl(aComponentInstanceObjectID));
    }

    /** State, mode and selection share one entry per node; a new entry keeps the other defaults. */
    private ComponentStateDO getOrNew(ObjectID aComponentInstanceObjectID)
    {
        ComponentStateDO componentState = get(aComponentInstanceObjectID);
        return componentState == null ? new ComponentStateDO() : componentState;
    }

    /** The state, mode and selection of one navigation node, -1 and null where not set. */
    static class ComponentStateDO
    {
        ObjectID selectionOID = null;
        int state = -1;
        int mode = -1;
    }
}
