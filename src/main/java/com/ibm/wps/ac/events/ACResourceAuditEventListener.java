/*
 * Notifies a listener with a protected resource just before that resource is deleted.
 */
package com.ibm.wps.ac.events;

import com.ibm.wps.datastore.ac.ProtectedResource;

import java.util.EventListener;

public interface ACResourceAuditEventListener extends EventListener
{
    public void resourceAboutToBeDeleted(ProtectedResource resource);
            
}
