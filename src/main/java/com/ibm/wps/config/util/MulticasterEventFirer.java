package com.ibm.wps.config.util;

import java.util.EventListener;
import java.util.EventObject;

////////////////////////////////////////////////////////////////////////////////
//
//
//      Purpose:     An interface that is used to fire an event using the
//                   multicaster fired through the EventMulticaster so that it
//                   know know which listener to fire the event to.
//
//
//      How to use:  The interface should be implemented as an internal class
//                   in the class where the fireEvent() is needed. See the
//                   EventMulticaster header for a description of how to use
//                   the MulticasterEventFirer and EventMulticaster classes.
//
//
////////////////////////////////////////////////////////////////////////////////


/**
 * An interface that is used to fire an event using the
 * multicaster fired through the EventMulticaster so that it
 * know know which listener to fire the event to.
 */
public interface MulticasterEventFirer {
  /**
   * EventMulticaster.multicast calls implementations once per registered listener, passing the
   * same event each time. The implementation casts the listener to its own type. Exceptions it
   * throws are swallowed by the multicaster, so a failed cast only skips that listener.
   */
  static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, " +
  "5724-E76, 5724-E77, " +
  "(C) Copyright IBM Corp. 2001, 2003 - " +
  "All Rights reserved. US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted by GSA ADP " +
  "Schedule Contract with IBM Corp.";

  /**
   *  An interface that should be implemented as an internal class that fires
   *  the appropriate event.
   *
   *@param eventListener the listener of the event
   *@param e             the event to be fired
   */
  void fireEvent(EventListener eventListener, EventObject e);
}
