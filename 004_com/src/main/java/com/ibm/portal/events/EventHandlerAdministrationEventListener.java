package com.ibm.portal.events;

/**
 * Listener which gets notified if an event handler is saved, deleted or
 * modified
 * 
 */
public interface EventHandlerAdministrationEventListener extends
    AdministrationEventListener {

  /**
   * Declares no methods of its own; listeners get only the inherited administration callbacks.
   */
  String COPYRIGHT = 
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
    "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
    "reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Portal Works.";
}
