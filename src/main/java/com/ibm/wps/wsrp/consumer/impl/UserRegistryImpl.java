/*
 * Stores users per producer in a shared portal cache, reached through a lazily created single
 * instance. Each operation first rejects null arguments. It then builds a string key from the
 * producer ID and the user ID, so the same user ID under two producers gives two separate entries.
 * addUser inserts only when no entry exists under the key, and removeUser reads the entry before
 * invalidating it.
 */
package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.wsrp.consumer.User;
import com.ibm.wps.wsrp.consumer.UserRegistry;

public class UserRegistryImpl implements UserRegistry {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Static, so every caller shares the one cache, which is obtained when the class loads.
     */
    private static final Cache userCache = CacheManager.getCacheFactory().getCache("wsrp.cache.user");

    private static UserRegistry instance = null;

    private UserRegistryImpl() {
    }

    public static UserRegistry getInstance() {
        // The instance is created on the first call and returned on every later call.
        if (instance == null)
            instance = new UserRegistryImpl();
        return instance;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.wsrp.consumer.UserRegistry#getUser(java.lang.String, com.ibm.portal.ObjectID)
     */
    public User getUser(String userID, ObjectID producerID) {
        
        if(userID == null)
            throw new IllegalArgumentException("UserID must not be null.");

        if(producerID == null)
            throw new IllegalArgumentException("ProducerID must not be null.");
        
        // Returns whatever the cache holds for the key, or null when it holds nothing.
        return (User) userCache.get(getKey(userID, producerID));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.wsrp.consumer.UserRegistry#removeUser(java.lang.String, com.ibm.portal.ObjectID)
     */
    public User removeUser(String userID, ObjectID producerID) {

        if(userID == null)
            throw new IllegalArgumentException("UserID must not be null.");

        if(producerID == null)
            throw new IllegalArgumentException("ProducerID must not be null.");

        // The entry is read before invalidation so the caller gets back the removed user, or null
        // if none was cached.
        User user = (User) userCache.get(getKey(userID, producerID));

        userCache.invalidate(getKey(userID, producerID));

        return user;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.wsrp.consumer.UserRegistry#addUser(com.ibm.wps.wsrp.consumer.User, com.ibm.portal.ObjectID)
     */
    public User addUser(User user, ObjectID producerID) {
        
        if(user == null)
            throw new IllegalArgumentException("User must not be null.");

        if(producerID == null)
            throw new IllegalArgumentException("ProducerID must not be null.");
        
        String userID = user.getUserID();
        
        if(userID != null) {
            // Insert-if-absent: returns null after inserting. If an entry already exists, it
            // returns the user that was passed in, not the cached one, and leaves the cached entry
            // unchanged. For example, adding the same user twice returns null the first time and
            // the user the second time.
            if (userCache.get(getKey(userID, producerID)) == null) {
                userCache.put(getKey(userID, producerID), user);
                return null;
            }
            else{
                return user;
            }
        } 
        else {
            throw new IllegalArgumentException("UserID must not be null.");
        }
    }

    /**
     * Builds the cache key from the producer ID and the user ID.
     */
    private Object getKey(String userID, ObjectID producerID) {
        StringBuffer buffer = new StringBuffer();
        // The producer ID comes first. For example, a producer ID whose toString gives "P1" and
        // the user "alice" produce the key "P1_alice".
        return buffer.append(producerID.toString()).append("_").append(userID).toString();
    }
}
