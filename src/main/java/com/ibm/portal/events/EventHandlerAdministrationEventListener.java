package com.ibm.portal.events;

/**
 * Interface to implement an event listener for EventHandler events.
 */
public interface EventHandlerAdministrationEventListener extends AdministrationEventListener 
{
}
