package com.ibm.portal.events;

/**
 * Interface to implement an event listener for MappingURL events.
 */
public interface MappingURLAdministrationEventListener extends AdministrationEventListener 
{
}
