/*
 * Holds, for one user ID, the session IDs registered for that user and a separate collection of
 * markups. The user ID is fixed at construction. Session IDs change through addSessionID and
 * removeSessionID. The getters return the fields themselves, so a caller that changes a returned
 * collection changes this object.
 */
package com.ibm.wps.model.factory;

import com.ibm.portal.ObjectID;
import com.ibm.utilities.collections.sets.SetOnList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Class to store and handle all sessionIDs for a specific user,
 * together with the markups used by the user.
 * 
 */
public class ModelFactoryUserSession
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
    private final ObjectID userID;
    private Collection<String> sessionIDs;
    private Collection<String> usedMarkups;
    
    public ModelFactoryUserSession(ObjectID userID)
    {
        this(userID, null);
    }
    
    public ModelFactoryUserSession(ObjectID userID, String sessionID)
    {
        this.userID = userID;
        // Collections.synchronizedSet makes each single add, remove or isEmpty call synchronized
        // even when the caller does not hold this object's monitor; the initial capacity is 2.
        this.sessionIDs = Collections.synchronizedSet(new SetOnList(new ArrayList<String>(2)));
        // This collection has no synchronized wrapper, so access to it must be synchronized by the
        // caller; the manager reads it while holding this object's monitor.
        this.usedMarkups = new SetOnList(new ArrayList<String>(1));
        // The one-argument constructor passes null here, which leaves the set empty.
        if(sessionID != null)
        {
            this.sessionIDs.add(sessionID);
        }
    }

    public ObjectID getUserID()
    {
        return userID;
    }

    public Collection<String> getSessionIDs()
    {
        return sessionIDs;
    }

    public Collection<String> getUsedMarkups()
    {
        return usedMarkups;
    }

	public String toString() {
		return "ModelFactoryUserSession [userID=" + userID + ", sessionIDs="
				+ sessionIDs + ", usedMarkups=" + usedMarkups + "]";
	}
    
	

	public void removeSessionID(String sessionID) {
		sessionIDs.remove(sessionID);
	}

	public void addSessionID(String sessionID) {
		sessionIDs.add(sessionID);
	}
        
}
