package com.ibm.portal.events;

/**
 * Interface to implement an event listener for Client events.
 */
public interface ClientAdministrationEventListener extends AdministrationEventListener 
{
}
