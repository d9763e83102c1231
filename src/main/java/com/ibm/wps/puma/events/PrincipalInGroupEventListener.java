package com.ibm.wps.puma.events;

import com.ibm.portal.um.Group;
import com.ibm.portal.um.Principal;

import java.util.EventListener;
import java.util.List;

/**
 * A Principal group membership event listener
 */
public interface PrincipalInGroupEventListener extends EventListener {
    /** The copyright statement. */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    

    /**
     * Indicates that the Principals have been added to the group
     *  
     * @param group - the group object to which the principals have been added 
     * @param principals - the Principal objects that were added to the group.
     */
    public void principalsAdded(Group group, List<? extends Principal> principals);

    /**
     * Indicates that Principals have been removed from the group
     *  
     * @param group - the group object from which the principals have been removed 
     * @param principals - the Principal objects that were removed from the group.
     */
    public void principalsRemoved(Group group, List<? extends Principal> principals);

    /**
     * Indicates that there was a group membership change for the specified Principal.
     * 
     * @param member - the Principal whose membership has been changed
     */
    public void membershipChanged(Principal member);
}
