package com.ibm.portal.events;

/**
 * Interface to implement an event listener for component events.
 */
public interface ComponentAdministrationEventListener extends TreeAdministrationEventListener 
{
}
