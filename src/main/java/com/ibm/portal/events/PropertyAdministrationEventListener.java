package com.ibm.portal.events;

/**
 * Interface to implement an event listener for property events.
 */
public interface PropertyAdministrationEventListener extends AdministrationEventListener 
{
}
