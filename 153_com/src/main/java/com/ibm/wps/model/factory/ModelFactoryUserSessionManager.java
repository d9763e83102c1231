/*
 * Tracks which session IDs belong to which user and maps each session ID back to its user, so a
 * session can be dropped knowing only its ID. A HashMap from user ID to ModelFactoryUserSession is
 * guarded by a read/write lock, while a ConcurrentHashMap from session ID to user ID is used
 * without that lock. Adding a session creates the per-user entry on first use, and removing a
 * user's last session drops the entry. Readers take the read lock only to look up the entry, then
 * synchronize on the entry itself to wrap its collections.
 */
package com.ibm.wps.model.factory;

import com.ibm.portal.ObjectID;
import com.ibm.utilities.collections.lists.Lists;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Thread safe management class to manage the sessionIDs for the Portal users.
 * 
 * Threads are blocked where necessary so that concurrent changes are not lost.
 * 
 */
public class ModelFactoryUserSessionManager
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ModelFactoryUserSessionManager.class);
    
    /**
     * A plain HashMap, so it relies on the lock: lookups in getUserSession take the read lock, and
     * every put and remove happens while the write lock is held.
     */
    private final Map<ObjectID, ModelFactoryUserSession> userSessionData = new HashMap<ObjectID, ModelFactoryUserSession>();
    
    /**
     * Maps a session ID to its owning user. It is updated outside the read/write lock.
     */
    private final Map<String, ObjectID> sessionIdMapping = new ConcurrentHashMap<String, ObjectID>();
    
    /**
     * Cached trace flag for level 112. The add and remove methods refresh it, so the two getters
     * use whatever value the last such call saw.
     */
    private boolean isLogging = LOGGER.isLogging(112);
    
    //watch the different order to avoid deadlocks
    private final ReadWriteLock rwl = new ReentrantReadWriteLock();
    
    /**
     * Called both with no lock held and from inside the write lock. A ReentrantReadWriteLock lets
     * the thread holding the write lock also take the read lock, so the nested call does not
     * block. Returns null when the user has no entry.
     */
    private final ModelFactoryUserSession getUserSession(ObjectID userID)
    {
        ModelFactoryUserSession retVal = null;
        
        rwl.readLock().lock(); // allow multiple threads to get
        retVal = this.userSessionData.get(userID);
        rwl.readLock().unlock();
        
        return retVal;
    }
    

    /**
     * Returns the session IDs of a user
     * the user data in this cache are synchronized in this function
     * @param userID
     * @return an unmodifiable list of session ids of the user
     */
    public Iterable<String> getSessionIDsOfUserID(ObjectID userID)
    {
        if(isLogging)
        {
            LOGGER.entry(112, "getSessionIDsOfUserID", new Object[] {userID});
        }

        Iterable<String> retVal;
        
        ModelFactoryUserSession tmpUserSessionData = getUserSession(userID);
        
        if(tmpUserSessionData == null)
        {
            retVal = Collections.emptyList();
            if(isLogging)
            {
                LOGGER.text(112, "getSessionIDsOfUserID", "User was not found");
                LOGGER.text(112, "getSessionIDsOfUserID", "userSessionData is: {0}", new Object[] {this.userSessionData});
            }
        }
        else
        {
            synchronized(tmpUserSessionData)
            {
                // Holding the session monitor keeps other code that synchronizes on this object
                // from changing it while the result is built by Lists.unmodifiableList.
                retVal = Lists.unmodifiableList(tmpUserSessionData.getSessionIDs());
            }
        }
        
        if(isLogging)
        {
            LOGGER.exit(112, "getSessionIDsOfUserID", retVal);
        }

        return retVal;        
    }
    
    /**
     * Returns the active markups for the user.
     * The user data in this cache are synchronized in this function and the 
     * returned collection is unmodifiable
     * @param userID
     * @return unmodifiable collection with active markups
     */
    public Collection<String> getActiveMarkupsOfUserID(ObjectID userID)
    {
        if(isLogging)
        {
            LOGGER.entry(112, "getActiveMarkupsOfUserID", new Object[] {userID});
        }

        Collection<String> retVal;
        
        ModelFactoryUserSession tmpUserSessionData = getUserSession(userID);
        
        if(tmpUserSessionData == null)
        {
            // A user with no entry gets an empty result rather than null, the same as in
            // getSessionIDsOfUserID.
            retVal = Collections.emptyList();
            if(isLogging)
            {
                LOGGER.text(112, "getActiveMarkupsOfUserID", "User was not found");
                LOGGER.text(112, "getActiveMarkupsOfUserID", "userSessionData is: {0}", new Object[] {this.userSessionData});
            }
        }
        else
        {
            synchronized(tmpUserSessionData)
            {
                // Same pattern as for session IDs. Because usedMarkups has no synchronized
                // wrapper, this monitor is what orders access to it.
                retVal = Lists.unmodifiableList(tmpUserSessionData.getUsedMarkups());
            }
        }
        
        if(isLogging)
        {
            LOGGER.exit(112, "getActiveMarkupsOfUserID", retVal);
        }

        return retVal;
    }
    
    public void addSessionForUser(ObjectID userID, String sessionID)
    {
        // The trace flag is read again so that a change in logging configuration takes effect from
        // the next add or remove call.
        isLogging = LOGGER.isLogging(112);

        if(isLogging)
        {
            LOGGER.entry(112, "addSessionForUser", new Object[] {userID, sessionID});
        }
        
        ModelFactoryUserSession tmpUserSessionData = getUserSession(userID);
        
        if(tmpUserSessionData == null)
        {
            rwl.writeLock().lock(); //only one thread to write
            // Checked again under the write lock because another thread may have created the entry
            // after the unlocked lookup. For example, two threads adding s1 and s2 for a new user
            // both see null; the first creates the entry with s1, and the second finds it here and
            // adds s2.
            tmpUserSessionData = getUserSession(userID);
            if(tmpUserSessionData == null)
            {
                tmpUserSessionData = new ModelFactoryUserSession(userID, sessionID);
                this.userSessionData.put(userID, tmpUserSessionData);
            }
            else
            {
                synchronized(tmpUserSessionData) // other threads may not save anything to this object
                {
                    tmpUserSessionData.addSessionID(sessionID);
                }
            }
            rwl.writeLock().unlock();
        }
        else
        {
            rwl.writeLock().lock(); // the entry may have been dropped since the read
            // The re-check covers an entry removed after the unlocked read. In that case a new
            // entry is created with this session instead of adding to an object no longer in the
            // map.
            tmpUserSessionData = getUserSession(userID);
            if(tmpUserSessionData == null)
            {
                tmpUserSessionData = new ModelFactoryUserSession(userID, sessionID);
                this.userSessionData.put(userID, tmpUserSessionData);
            }
            else
            {
                synchronized(tmpUserSessionData) // other threads may not save anything to this object
                {
                    tmpUserSessionData.addSessionID(sessionID);
                }
            }
            rwl.writeLock().unlock();
        }
        
        // Recorded after the user entry exists, so removeSession can later resolve this ID to its
        // user.
        this.sessionIdMapping.put(sessionID, userID);
        
        if(isLogging)
        {
            LOGGER.exit(112, "addSessionForUser");
        }
    }

    public void removeSessionForUser(ObjectID userID, String sessionID)
    {
        isLogging = LOGGER.isLogging(112);

        if(isLogging)
        {
            LOGGER.entry(112, "removeSessionForUser", new Object[] {userID, sessionID});
        }
        
        // Acts only if the session ID was still mapped, so removing the same ID a second time does
        // nothing. The user ID passed in, not the mapped one, selects the entry to change. The
        // unlocked lookup skips the write lock when the user has no entry.
        if((this.sessionIdMapping.remove(sessionID) != null) && (getUserSession(userID) != null))
        {
            rwl.writeLock().lock();
            ModelFactoryUserSession tmpUserSessionData = getUserSession(userID);
            if(tmpUserSessionData != null)
            {
                tmpUserSessionData.removeSessionID(sessionID);
                // Dropping the entry once its last session is gone keeps users with no sessions
                // out of the map, and a later addSessionForUser starts a fresh entry.
                if(tmpUserSessionData.getSessionIDs().isEmpty())
                {
                    this.userSessionData.remove(userID);
                }
            }
            rwl.writeLock().unlock();
        }

        if(isLogging)
        {
            LOGGER.exit(112, "removeSessionForUser");
        }

    }
    
    /**
     * Removes all session information for the session
     * @param sessionID
     * @return the userID for which the session has been unregistered or null if no user was found
     */
    public ObjectID removeSession(String sessionID)
    {
        isLogging = LOGGER.isLogging(112);

        if(isLogging)
        {
            LOGGER.entry(112, "removeSession", new Object[] {sessionID});
        }
        
        // The mapping supplies the owner, so the caller needs only the session ID. A null result
        // means the ID was never added or was already removed.
        ObjectID userID = this.sessionIdMapping.remove(sessionID);
        
        if(userID != null)
        {
            rwl.writeLock().lock();
            ModelFactoryUserSession tmpUserSessionData = getUserSession(userID);
            if(tmpUserSessionData != null)
            {
                tmpUserSessionData.removeSessionID(sessionID);
                if(tmpUserSessionData.getSessionIDs().isEmpty())
                {
                    this.userSessionData.remove(userID);
                }
            }
            rwl.writeLock().unlock();
        }
        else
        {
            if(isLogging)
            {
                LOGGER.text(112, "removeSession", "The session-id [{0}] is unknown", new Object[] {sessionID});
            }
        }

        if(isLogging)
        {
            LOGGER.exit(112, "removeSession", userID);
        }
        
        return userID;
    }


	public String toString() {
		return "ModelFactoryUserSessionManager [userSessionData="
				+ this.userSessionData + "]";
	}

}
