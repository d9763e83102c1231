package com.ibm.wps.config.util;

import java.io.Serializable;
import java.util.EventListener;
import java.util.EventObject;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Holds listeners without duplicates, as judged by equals, and notifies them in registration order
 * through a caller-supplied firer.
 */
public class EventMulticaster implements Serializable {
    private static final String COPYRIGHT = 
            "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and " +
            "5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights " +
            "reserved. US Government Users Restricted Rights - Use, " +
            "duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Example Corp.";

    private LinkedList listeners = new LinkedList();


    public synchronized void addListener(EventListener listener) {
        if (! listeners.contains(listener))
            listeners.add(listener);
    }
    
    public synchronized void removeListener(EventListener listener) {
        listeners.remove(listener);
    }
    
    public final boolean hasListeners() {
        return !listeners.isEmpty();
    }


    /**
     * Iterates over a clone so a listener may add or remove listeners while being notified. An
     * exception from one listener is dropped and the rest are still notified.
     */
    public void multicast(MulticasterEventFirer multicaster, EventObject event) {                
        if (!listeners.isEmpty()) {
            // Catch exceptions if any listener throws it			
            final LinkedList tmpList;
            synchronized (this) {
                tmpList = (LinkedList)listeners.clone();
            }
            Iterator iterator = tmpList.iterator();
            while(iterator.hasNext()) {
                try {
                    multicaster.fireEvent((EventListener)iterator.next(), event);
                }
                catch (Exception e) {
                    // Notification Events are informational - we can continue
                    // running regardless of what happened
                }
            }
        }
    }


}
