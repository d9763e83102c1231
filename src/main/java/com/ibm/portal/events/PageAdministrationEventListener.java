package com.ibm.portal.events;

/**
 * Interface to implement an event listener for page events.
 */
public interface PageAdministrationEventListener extends TreeAdministrationEventListener 
{
}
