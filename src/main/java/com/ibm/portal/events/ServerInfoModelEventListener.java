package com.ibm.portal.events;

/**
 * Listener for the administration of server info objects (created, modified, deleted).
 */
public interface ServerInfoModelEventListener extends AdministrationEventListener
{
}
