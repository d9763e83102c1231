/*
 * Wraps one stored user-session record, a UserSessionDO, and exposes it by user ID and markup
 * string, along with a table of state, mode and selection for each navigation node. The static
 * finders validate their IDs, call the shared UserSessionPersister.INSTANCE and wrap the data
 * objects it returns. delete, store and clear hand the wrapped object back to that same persister.
 * The getters and setters for state, mode and selection all read and write one ComponentStateDO
 * per node key in the DO's componentInstanceState map, and none of them calls the persister.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class UserSession extends BackendObject
{

    // /////////////////////////////////////////////////////////////////
    // Public class methods - finders, persister etc. //
    // /////////////////////////////////////////////////////////////////

    private static UserSession convertFind(UserSessionDO aDO)
    {
        if (aDO == null)
        {
            return null;
        }
        return new UserSession(aDO);
    }

    private static UserSession[] convertFindAll(List aList)
    {
        // Never returns null: a null or empty list becomes a zero-length array. Otherwise each
        // element, which must be a UserSessionDO, is wrapped in list order; a list of three DOs
        // gives an array of three wrappers at indexes 0 to 2.
        if (aList == null || aList.size() == 0)
        {
            return new UserSession[0];
        }
        UserSession[] result = new UserSession[aList.size()];
        int i = 0;
        Iterator it = aList.iterator();
        while (it.hasNext())
        {
            result[i++] = new UserSession((UserSessionDO) it.next());
        }
        return result;
    }

    public static UserSession find(ObjectID aOID) throws DataBackendException
    {
        // The ID is checked against UNSPECIFIED, the same resource type the persister's Mapping
        // reports for session rows. The cast requires the ID to be the util ObjectID type; any
        // other implementation throws ClassCastException.
        checkResourceType( aOID, ResourceType.UNSPECIFIED);
        UserSessionDO aDO = UserSessionPersister.INSTANCE.find((com.ibm.wps.util.ObjectID) aOID);
        return convertFind(aDO);
    }

    public static UserSession[] findAll(ObjectID userDescriptorObjectID)
            throws DataBackendException
    {
        // Lists a user's sessions by filtering the USER_DESC_OID column, so every markup of that
        // user comes back. A user without sessions yields an empty array, not null.
        checkResourceType(userDescriptorObjectID, ResourceType.USER);
        List list = UserSessionPersister.INSTANCE
                .findAllByUser((com.ibm.wps.util.ObjectID) userDescriptorObjectID);
        return convertFindAll(list);
    }

    public static UserSession find(ObjectID userDescriptorObjectID, String markup)
            throws DataBackendException
    {
        checkResourceType( userDescriptorObjectID, ResourceType.USER);
        // The ID check runs before the markup check, and an empty markup string is rejected the
        // same way as null.
        if (markup == null || markup.length() == 0)
        {
            throw new IllegalArgumentException("Markup must not be null or empty String!");
        }
        UserSessionDO aDO = UserSessionPersister.INSTANCE
                .findByUserAndMarkup((com.ibm.wps.util.ObjectID) userDescriptorObjectID, markup);
        return convertFind(aDO);
    }
    
    public static UserSession findOrCreate(ObjectID userDescriptorObjectID, String markup)
        throws DataBackendException
    {
    	// Uses the same validation as find(user, markup), then delegates to the persister's
    	// findOrCreate, which pairs the query with a candidate DO for this user and markup.
    	// convertFind still maps a null result to null.
    	checkResourceType( userDescriptorObjectID, ResourceType.USER);
    	if (markup == null || markup.length() == 0)
    	{
    		throw new IllegalArgumentException("Markup must not be null or empty String!");
    	}
    	UserSessionDO aDO = UserSessionPersister.INSTANCE
    	.findOrCreate((com.ibm.wps.util.ObjectID) userDescriptorObjectID, markup);
    	return convertFind(aDO);
    }

    /**
     * Loads every stored user session - use with care
     *
     * @return all stored user sessions
     * @throws DataBackendException
     */
    public static UserSession[] findAll() throws DataBackendException
    {
        // Goes through convertFindAll, so an empty table gives an empty array.
        List list = UserSessionPersister.INSTANCE.findAll();
        return convertFindAll(list);
    }

    public void delete() throws DataBackendException, ConcurrentModificationException
    {
        UserSessionPersister.INSTANCE.delete(this.iUserSessionDO);
    }

    public void store() throws DataBackendException, ConcurrentModificationException
    {
        UserSessionPersister.INSTANCE.store(this.iUserSessionDO, true);
    }

    public void clear() throws DataBackendException, ConcurrentModificationException
    {
        // The session must already be stored. The persister then deletes only the dependent
        // component-state data through deleteDependants, and the session row itself stays.
        checkIsStored(this);
        UserSessionPersister.INSTANCE.clear(this.iUserSessionDO);
    }

    public UserSession(ObjectID userDescriptorObjectID, String aMarkup)
    {
        // Java requires the delegating constructor call to come first, so a fresh empty DO is
        // attached through setDO before the arguments are validated. If validation throws, the
        // half-built wrapper is discarded along with the exception.
        this(new UserSessionDO());
        checkResourceType(userDescriptorObjectID, ResourceType.USER);
        if (aMarkup == null || aMarkup.length() == 0)
        {
            throw new IllegalArgumentException("Markup must not be null or empty String!");
        }
        // Same cast rule as the finders: an ObjectID that is not the util type fails here with
        // ClassCastException.
        this.iUserSessionDO.userDescriptorObjectID = (com.ibm.wps.util.ObjectID) userDescriptorObjectID;
        this.iUserSessionDO.markup = aMarkup;
    }

    private UserSession(UserSessionDO aUserSessionDO)
    {
        setDO(aUserSessionDO);
    }

    protected void setDO(UserSessionDO aUserSessionDO)
    {
        // Two references point to the same DO: the base class's copy and the typed iUserSessionDO
        // that every accessor here reads. An override must call this method, or the two references
        // will disagree.
        super.setDO(aUserSessionDO);
        this.iUserSessionDO = aUserSessionDO;
    }

    public ObjectID getUserDescriptorObjectID()
    {
        return this.iUserSessionDO.userDescriptorObjectID;
    }

    public String getMarkup()
    {
        return this.iUserSessionDO.markup;
    }

    public Collection getComponentInstanceObjectIDs()
    {
        // Delegates to the map's getCleanedSelectors, so the result is whatever selectors that map
        // reports.
        return this.iUserSessionDO.componentInstanceState.getCleanedSelectors();
    }

    public int getComponentInstanceState(ObjectID aComponentInstanceObjectID)
    {
        // Returns -1 when the node has no entry. A node that only has a mode or a selection set
        // also reports -1, because a new ComponentStateDO starts with state -1. So -1 cannot tell
        // an unset state from an absent entry.
        checkResourceType(aComponentInstanceObjectID, ResourceType.NAVIGATION_NODE);
        UserSessionDO.ComponentStateDO componentStateDO = (UserSessionDO.ComponentStateDO) this.iUserSessionDO.componentInstanceState
                .get(aComponentInstanceObjectID);
        if (componentStateDO != null)
        {
            return componentStateDO.state;
        }
        else
        {
            return -1;
        }
    }

    public void setComponentInstanceState(ObjectID aComponentInstanceObjectID, int aState)
    {
        checkResourceType(aComponentInstanceObjectID, ResourceType.NAVIGATION_NODE);
        // Get-or-create: an existing entry keeps its mode and selection, and only its state
        // changes. A missing entry is created with mode -1 and no selection. The put runs in both
        // cases, and for a new entry it is what adds the entry to the map.
        UserSessionDO.ComponentStateDO componentStateDO = (UserSessionDO.ComponentStateDO) this.iUserSessionDO.componentInstanceState
                .get(aComponentInstanceObjectID);
        if (componentStateDO == null)
        {
            componentStateDO = new UserSessionDO.ComponentStateDO();
        }
        componentStateDO.state = aState;
        this.iUserSessionDO.componentInstanceState.put(aComponentInstanceObjectID,
                componentStateDO);
    }

    public int getComponentInstanceMode(ObjectID aComponentInstanceObjectID)
    {
        // Mirrors getComponentInstanceState for the mode field, with the same -1 meaning for an
        // absent or unset value.
        checkResourceType(aComponentInstanceObjectID, ResourceType.NAVIGATION_NODE);
        UserSessionDO.ComponentStateDO componentStateDO = (UserSessionDO.ComponentStateDO) this.iUserSessionDO.componentInstanceState
                .get(aComponentInstanceObjectID);
        if (componentStateDO != null)
        {
            return componentStateDO.mode;
        }

        return -1;
    }

    public void setComponentInstanceMode(ObjectID aComponentInstanceObjectID, int aMode)
    {
        checkResourceType(aComponentInstanceObjectID, ResourceType.NAVIGATION_NODE);
        // Same get-or-create pattern as setComponentInstanceState, but only mode changes; the
        // state and selection of an existing entry are kept.
        UserSessionDO.ComponentStateDO componentStateDO = (UserSessionDO.ComponentStateDO) this.iUserSessionDO.componentInstanceState
                .get(aComponentInstanceObjectID);
        if (componentStateDO == null)
        {
            componentStateDO = new UserSessionDO.ComponentStateDO();
        }
        componentStateDO.mode = aMode;
        this.iUserSessionDO.componentInstanceState.put(aComponentInstanceObjectID,
                componentStateDO);
    }
    
    public ObjectID getSelectionObjectID(ObjectID aRootObjectID)
    {
        checkResourceType(aRootObjectID, ResourceType.NAVIGATION_NODE);
        // The root node's entry in the same map also carries its selected child. Null means either
        // no entry or no selection recorded.
        UserSessionDO.ComponentStateDO componentStateDO = (UserSessionDO.ComponentStateDO) this.iUserSessionDO.componentInstanceState
                .get(aRootObjectID);
        if (componentStateDO != null)
        {
            return componentStateDO.selectionOID;
        }
        else
        {
            return null;
        }
    }

    public void setSelectionObjectID(ObjectID aRootObjectID, ObjectID aSelectionChildObjectID)
    {
        // Both IDs are checked as navigation nodes before the map is touched. The selection lives
        // in the root's entry, so a root that is also given a state or mode shares one
        // ComponentStateDO for all three values. The child ID must be the util ObjectID type, or
        // the cast throws.
        checkResourceType(aRootObjectID, ResourceType.NAVIGATION_NODE);
        checkResourceType(aSelectionChildObjectID, ResourceType.NAVIGATION_NODE);
        UserSessionDO.ComponentStateDO componentStateDO = (UserSessionDO.ComponentStateDO) this.iUserSessionDO.componentInstanceState
                .get(aRootObjectID);
        if (componentStateDO == null)
        {
            componentStateDO = new UserSessionDO.ComponentStateDO();
        }
        componentStateDO.selectionOID = (com.ibm.wps.util.ObjectID) aSelectionChildObjectID;
        this.iUserSessionDO.componentInstanceState.put(aRootObjectID, componentStateDO);
    }
    
    public void removeComponentInstance(ObjectID aComponentInstanceObjectID)
    {
        checkResourceType(aComponentInstanceObjectID, ResourceType.NAVIGATION_NODE);
        // Drops the node's whole entry, so its state, mode and selection are lost together.
        this.iUserSessionDO.componentInstanceState.remove(aComponentInstanceObjectID);
    }

    public void removeComponentInstances()
    {
        // Empties the in-memory map only; unlike clear(), it does not call the persister.
        this.iUserSessionDO.componentInstanceState.clear();
    }

    // /////////////////////////////////////////////////////////////////
    // Internal - DataObject only //
    // /////////////////////////////////////////////////////////////////

    private UserSessionDO iUserSessionDO;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
