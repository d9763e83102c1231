package com.ibm.portal.events;

/**
 * Interface to implement an event listener for virtual portal events.
 */
public interface VirtualPortalAdministrationEventListener extends AdministrationEventListener 
{
}
