/*
 * Declares a named Resource that reports its ResourceType, tracks logout state and last login
 * time, and stores navigational state strings by name.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;

import java.util.Collection;
import java.util.Date;

public interface PrincipalDescriptor extends Resource {
    String getName();
    void setName(String name);

    void clean();

    ResourceType getResourceType();

    boolean hasLoggedOut();
    void setLoggedOut(boolean loggedIn);

    Date getLastLoginTime();
    /**
     * The setter takes a long while the getter returns a Date.
     */
    void setLastLoginTime(long loginTime);

    Collection getNavigationalStates();
    void removeNavigationalState(String name);
    void removeNavigationalStates();
    String getNavigationalState(String name);
    void setNavigationalState(String name, String navigationalState);
}
