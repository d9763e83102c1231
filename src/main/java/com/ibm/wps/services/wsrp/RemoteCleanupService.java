/*
 * Base for a portal service that listens for portlet administration events. Only deletions are
 * handed to subclasses, through the abstract deleted method. Creation, modification and failure
 * notifications are ignored by default.
 */
package com.ibm.wps.services.wsrp;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.services.Service;

/**
 * Combines the service lifecycle with the listener interface, so one instance can be managed as a
 * service and registered for events.
 */
public abstract class RemoteCleanupService extends Service implements PortletAdministrationEventListener
{
    private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
                                                      "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights " +
                                                      "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * A no-op; a subclass must override it to react to creation.
     */
    public void created(User aSubject, ObjectID aObjectID)
    {
        // empty
    }

    /**
     * Subclasses decide what cleanup a deletion triggers.
     */
    public abstract void deleted(User aSubject, ObjectID aObjectID);

    public void modified(User aSubject, ObjectID aObjectID)
    {
        // empty
    }

    /**
     * Failed administration actions are ignored here; the exception is not logged or rethrown.
     */
    public void administrationFailed(User aSubject, ObjectID aObjectID, WpsException e)
    {
        // empty
    }
}
