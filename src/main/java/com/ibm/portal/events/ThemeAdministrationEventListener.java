package com.ibm.portal.events;

/**
 * Interface to implement an event listener for theme events.
 */
public interface ThemeAdministrationEventListener extends AdministrationEventListener 
{
}
