package com.ibm.portal.events;

/**
 * Interface to implement an event listener for Navigation events.
 */
public interface NavigationAdministrationEventListener extends TreeAdministrationEventListener 
{
}
