package com.ibm.wps.config.util;

import java.io.Serializable;
import java.util.EventListener;
import java.util.EventObject;
import java.util.Iterator;
import java.util.LinkedList;

////////////////////////////////////////////////////////////////////////////////
//
//
//      Purpose:     A utility class designed to provide an "event filter"
//                   that allows an implemented class to fire events without
//                   having to implement the standard addXXXListener() and
//                   removeXXXListener() methods. The "event filter" also
//                   handles the individual firing of events to a set of
//                   listeners.
//
//
//      How to use:  The standard use of this class goes as follows:
//                      1. Instantiate a new object in a member variable
//                         (i.e. protected EventMulticaster myEv = new
//                         EventMulticaster();)
//                      2. Implement an e.g. addMyClassListener() method that
//                         looks like the following code fragment:
//
//      public synchronized void addMyClassListener (MyClassListener l)
//      {
//        myEv.addListener(l);
//      }
//
//                      3. Implement an e.g. removeMyClassListener() method
//                         that looks like the following code fragment:
//
//      public synchronized void removeMyClassListener (MyClassListener l)
//      {
//        myEv.removeListener(l);
//      }
//
//                      4. Use the following code fragment to fire an event:
//
//                      final MyClassEvent f = new MyClassEvent (this);
//
//      public void doFireEvent()
//      {
//        class FireClassEvent implements MulticasterEventFirer
//        {
//          public void fireEvent(EventListener eventListener, EventObject e)
//          {
//            ((MyClassListener)eventListener).xxxxxHappened(f);
//          }
//        }
//
//        myEv.multicast(new FireClassEvent(), f);
//      }
//
////////////////////////////////////////////////////////////////////////////////


/**
 *  Class com.ibm.wps.config.util.EventMulticaster
 *
 *@see        java.io.Serializable
 */
public class EventMulticaster implements Serializable {
    private static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, " +
  "5724-E76, 5724-E77, " +
  "(C) Copyright IBM Corp. 2001, 2003 - " +
  "All Rights reserved. US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted by GSA ADP " +
  "Schedule Contract with IBM Corp.";

  /**
   * Stores the listeners that have been registered with the event multicaster
   */
  private LinkedList listeners;

  /**
   * Creates a new EventMulticaster object that can then be used to register
   * classes as listeners.
   */
  public EventMulticaster()
  {
    listeners = new LinkedList ();
  }

  /**
   * Adds a listener.
   *
   * @param thisListener the the thisListener to register with the multicaster
   */
  public synchronized void addListener( EventListener thisListener )
  {
    // Duplicates by equals() are ignored, so a listener added twice is notified once and is gone
    // after one removeListener call.
    if (listeners.contains(thisListener) == false)
    {
      listeners.add(thisListener);
    }
  }

  /**
   * Removes a listener.
   *
   * @param thisListener the the thisListener to un-register from the multicaster
   */
  public synchronized void removeListener( EventListener thisListener )
  {
    // Removes the first equal entry. Removing a listener that was never added does nothing.
    listeners.remove(thisListener);
  }

  /**
   * Reports whether any listeners exist for this multicaster
   *
   * @return <code>true</code> if there exists at least one listener
   * for this multicaster
   */
  public final boolean hasListeners()
  {
    // Reads the list without the lock that addListener and removeListener take.
    return (listeners.isEmpty() == false);
  }

  /**
   * Multicasts a particular event to all the listeners registered for
   * this multicaster using the supplied event firer.
   *
   *@param f the multicaster event firer used for multicasting the event
   *@param evt the event to be multicast
   */
  public void multicast( MulticasterEventFirer f, EventObject evt )
  {
    // With no listeners nothing is fired and the list is not copied.
    if (listeners.isEmpty() == false)
    {
      // Iterates a shallow clone, so a listener may add or remove listeners while being notified
      // without a ConcurrentModificationException. Such changes take effect from the next
      // multicast.
      LinkedList copy;
      synchronized (this)
      {
        copy = (LinkedList)listeners.clone();
      }
      Iterator iter = copy.iterator();
      while (iter.hasNext())
      {
        try
        {
          // An exception from one listener is swallowed so the remaining listeners still get the
          // event. Errors are not caught and end the loop.
          f.fireEvent((EventListener)(iter.next()), evt);
        }
        catch (Exception e)
        {
        }
      }
    }
  }
}
