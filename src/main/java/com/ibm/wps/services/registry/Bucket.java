package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.IntFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A registry bucket holding entries keyed by ObjectID and notifying its observers of changes.
 * <br>
 */
public abstract class Bucket<E> {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
    		+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US "
    		+ "Government Users Restricted Rights - Use, duplication or "
    		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
    // the refresh time of the bucket
    protected Integer iReloadValue = null;
    
    // the observer of the bucket
    protected List<Observer> iObservers = new ArrayList<Observer>();
    
    // whether this bucket is active or not
    protected boolean active = false;
    
    /**
     * Get the entry with the given id
     * 
     * @param pid ObjectID for primary key of the entry to lookup
     * @return the entry for that key
     */
    public abstract E getEntry(ObjectID pid);

    /**
     * Get an iterator for iterating over all the entries
     * @return an iterator for the bucket's entries
     */
    public abstract Iterator<E> getEntries();

    /**
     * Reload the entry with the given id
     * 
     * @param pid ObjectID of the entry to reload
     */
    public abstract void reload(ObjectID pid);
    
    /**
     * Add an Observer to watch this bucket for changes
     * @param o the observer
     */
    public void addObserver(Observer o) {
        // The observer list is guarded by its own monitor, and clear and sendNotification lock the
        // same object. Adding the same observer twice registers it twice, so it is then notified
        // twice.
        synchronized (iObservers) {
            iObservers.add(o);
        }
    }

    /**
     * Whether the bucket has been activated
     * @return true if the bucket is active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Activate/initialize the bucket.
     */
    public void activate() {
        active = true;
    }
    
    /**
     * Clear all the Observers from this bucket.
     */
    protected void clear() {
        // Removes observers only. Entries, the reload time and the active flag are left untouched.
        synchronized (iObservers) {
            iObservers.clear();
        }
    }
    
    /**
     * Deactivate the bucket.
     */
    protected void deactivate() {
        active = false;
    }
    
    /**
     * Reload the contents of the bucket.
     */
    protected abstract void reload();

    /**
     * Set the time to wait between reloading of the bucket.
     * 
     * @param reloadTimeInMillis the time to wait between reloads
     */
    protected void setReloadTime(int reloadTimeInMillis) {
        // Stores the value as an Integer obtained from IntFactory. Until this is called,
        // getReloadTime returns null.
        iReloadValue = IntFactory.SINGLETON.get(reloadTimeInMillis);
    }
    
    /**
     * Get the amount of time for this bucket to wait between automatic reloads.
     * @return the time between automatic reloads
     */
    protected Integer getReloadTime() {
        // Returns null while no reload time has been set.
        return iReloadValue;
    }

    /**
     * Notify the observers about changes to the given entry. 
     * 
     * @param id the id of the changed entry
     */
    protected void sendNotification(ObjectID id) {
        List<Observer> obs;
        
        synchronized (iObservers) {
            // Copy under the lock, then notify outside it. An observer can then add observers or
            // clear the bucket from getNotify without changing this loop, and no lock is held
            // during callbacks.
            obs = new ArrayList<Observer>(iObservers);
        }
        
        for (Observer o : obs) {
            // Observers are called in registration order on the caller's thread. An exception
            // thrown by one stops the remaining notifications.
            o.getNotify(this,id);            
        }
    }
    
}
