package com.ibm.portal.events;

/**
 * Interface to implement an event listener for wire events.
 */
public interface WireAdministrationEventListener extends AdministrationEventListener 
{
}
