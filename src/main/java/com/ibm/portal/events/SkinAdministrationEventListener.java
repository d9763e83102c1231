package com.ibm.portal.events;

/**
 * Interface to implement an event listener for skin events.
 */
public interface SkinAdministrationEventListener extends AdministrationEventListener 
{
}
