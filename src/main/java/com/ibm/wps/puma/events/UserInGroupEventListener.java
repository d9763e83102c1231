package com.ibm.wps.puma.events;

import com.ibm.wps.puma.Group;

import java.util.EventListener;
import java.util.List;

/**
 *  Listener for users being added to or removed from a group.
 */
public interface UserInGroupEventListener extends EventListener
{
    /**
     * Interface fields are implicitly public static final, so every listener implementation
     * inherits this constant. Per the method docs, both callbacks run after the membership change.
     */
    public final static String COPYRIGHT = 
        "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Acme Corp. 2001, 2005 - All Rights reserved."+
        " US Government Users Restricted Rights" + 
        " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    
    /**
     * <p> This event is thrown after users are added to a group class. </p>
     *
     * @param group represents the state of the group.
     * @param memberIDs the members added to the group.
     */
    void usersAdded(Group group, List memberIDs);
    
    /**
     * <p> This event is thrown after users are removed from a group. </p>
     *
     * @param group represents the state of the group.
     * @param memberIDs the members removed from the group.
     */
    void usersRemoved(Group group, List memberIDs);
}
