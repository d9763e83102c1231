package com.ibm.portal.app.extensions;

import com.ibm.portal.ListModel;

/**
 * This interface needs to be implemented in case a component is interested to be notified when a new member is added
 * to a group.
 *
 *
 */
public interface Membership
{

    /**
     * Defines the extension point name in the portal runtime. 
     */
    public static final String EXTENSION_POINT = "com.ibm.portal.app.extensions.Membership";

    /**
     * The method is called whenever a new member is added to a group. The implementing class needs to check which group was updated and
     * react accordingly.
     * 
     * @param application the application id
     * @param instances the affected instances
     * @param memberId the id of the added member
     */
    public void memberAdded(String application, ListModel instances, String memberId);
}
