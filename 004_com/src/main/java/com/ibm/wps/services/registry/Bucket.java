package com.ibm.wps.services.registry;

import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The Bucket class is an utility class that can be used to build a memory image of a persistent store.
 * A bucket implementation observes the the managed objects and refreshes the image if needed.
 * A registry implementation uses one or multiple buckets to expose the informations stored in persistent stores
 * through fast accessible memory objects.
 */

public abstract class Bucket {
   /**
   * Retrieves an entry by it's object id.
   * @param aOID The object id of the related entry
   * @return The entry or null if no matching wps id can be found.
   */
    public abstract  Object getEntry(ObjectID aOID);

/**
   * Enumerates over the managed entries.
   * @return Iterator.
   */
    public abstract Iterator getEntries();


/**
* Add an observer to be informed if the observed list gets changed.
*
*/
public void addObserver(Observer aObserver){
	// The list is guarded by its own lock. Adding the same observer twice means it is notified
	// twice.
	synchronized(iObservers){
   	iObservers.add(aObserver);
   }
}

/**
* initiate a reload of the cache.
* @param aOID Specify which part to reload.
*/
   public abstract void reload(ObjectID aOID);

    /**
   * trigger the reload
   */
   protected abstract void reload();

   protected void setReloadTime(int aValue) {
      // Stays null until this is called, so getReloadTime can return null.
      iReloadValue = new Integer(aValue);
   }


   protected Integer getReloadTime() {
      return iReloadValue;
   }

/**
   * Informs the installed listener
   */
   protected void sendNotification() {
      Iterator it = null;
   	// iterate over a copy so that observers added during the notification
      // do not disturb the running notification

   	synchronized(iObservers) {
   		it = new ArrayList(iObservers).iterator();
      }
   	while (it.hasNext()) {
      	Observer obs = (Observer) it.next();
      	// Observers run on the calling thread outside the lock. An exception from one observer
      	// skips all remaining observers.
      	obs.getNotify(this);
      }
   }




   protected Integer iReloadValue = null;
	protected List iObservers = new ArrayList();
}
