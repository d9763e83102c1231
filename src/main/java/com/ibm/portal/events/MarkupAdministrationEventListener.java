package com.ibm.portal.events;

/**
 * Interface to implement an event listener for markup events.
 */
public interface MarkupAdministrationEventListener extends AdministrationEventListener 
{
}
