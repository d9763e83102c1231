/*
 * Delivers PropertyChangeEvents to a list of registered PropertyChangeListeners. Registration
 * changes the list under the object's lock, and multicast delivers to a copy taken under that same
 * lock.
 */
package com.ibm.wps.config.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Same as <code>EventMulticaster</code> except specifically for multicasting
 * property change events instead of the more generic event types.
 */


public class PropertyMulticaster implements Serializable {
    private static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, " +
  "5724-E76, 5724-E77, " +
  "(C) Copyright IBM Corp. 2001, 2003 - " +
  "All Rights reserved. US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted by GSA ADP " +
  "Schedule Contract with IBM Corp.";

  private LinkedList listeners;

  public PropertyMulticaster() {
    listeners = new LinkedList ();
  }

  public synchronized void addListener(PropertyChangeListener thisListener) {
    // Duplicates, as judged by equals, are ignored, so a listener receives each event at most
    // once.
    if (listeners.contains(thisListener) == false) {
      listeners.add(thisListener);
    }
  }

  public synchronized void removeListener(PropertyChangeListener thisListener) {
    listeners.remove(thisListener);
  }

  public final boolean hasListeners() {
    return (listeners.isEmpty() == false);
  }

  public void multicast(PropertyChangeEvent evt) {
    if (listeners.isEmpty() == false) {
      LinkedList copy;
      synchronized (this) {
        // The copy is iterated outside the lock, so a listener that adds or removes listeners
        // inside propertyChange changes only later deliveries.
        copy = (LinkedList)listeners.clone();
      }
      Iterator iter = copy.iterator();

      while (iter.hasNext()) {
        // An exception from one listener is discarded, and the remaining listeners still receive
        // the event.
        try {
          ((PropertyChangeListener)(iter.next())).propertyChange(evt);
        }
        catch (Exception e) {
        }
      }
    }
  }
}
