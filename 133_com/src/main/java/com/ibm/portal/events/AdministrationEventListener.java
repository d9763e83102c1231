/*
 * Callback contract for administration outcomes: created, modified and deleted each receive a User
 * and an ObjectID, while administrationFailed also receives the WpsException.
 */
package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;

import java.util.EventListener;

public interface AdministrationEventListener extends EventListener 
{

    public void created(User user, ObjectID id);

    public void modified(User user, ObjectID id);

    public void deleted(User user, ObjectID id);
    
    public void administrationFailed(User user, ObjectID id, WpsException ex); 
        
}
