package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.Identifiable;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;

/**
 * hasWebModuleCreated reports whether a WebModuleDescriptor is associated, so callers can test it
 * before using getWebModuleDescriptor.
 */
public interface ApplicationStub extends Identifiable {

    /**
     * Returns the <code>WebModuleDescriptor</code> for this remote portlet application.
     * @return WebModuleDescriptor
     */
    public WebModuleDescriptor getWebModuleDescriptor();

    /**
     * Returns <code>true</code>, if there is an associated <code>WebModuleDescriptor</code> to this 
     * stub, <code>false</code>, else.
     * @return boolean
     */
    public boolean hasWebModuleCreated();

    /**
     * Returns the <code>ApplicationDescriptor</code> for this remote portlet application.
     * @return ApplicationDescriptor
     */
    public ApplicationDescriptor getApplicationDescriptor();
}
