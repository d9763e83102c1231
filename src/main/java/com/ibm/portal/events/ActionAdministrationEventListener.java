package com.ibm.portal.events;

/**
 * Interface to implement an event listener for action events.
 */
public interface ActionAdministrationEventListener extends AdministrationEventListener
{
}
