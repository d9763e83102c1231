package com.ibm.portal.app.events;

import java.util.EventListener;

/**
 * This Eventlistener can be implemented by components which have a 
 * persistent model and maintain caches for their persistent data.
 *
 *
 */
public interface ApplicationDeletionEventListener extends EventListener
{
    /**
     * Method is called when the application with the <code>applicationId</code>
     * is marked as deleted. This means the components should stop using any cache entries
     * they have.
     * 
     * @param applicationId the id of the application marked as deleted
     */
    public void markedAsDeleted(String applicationId);
    
    /**
     * Method is called when the application with the <code>applicationId</code>
     * is deleted. This means, that the components should delete any persistent data
     * they hold.
     * 
     * @param applicationId the id of the deleted application
     */
    public void deleted(String applicationId);
}
