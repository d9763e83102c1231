/*
 * Builds a numbered group for each call within one HTTP session, using a Counter kept as a session
 * attribute. The first call in a session stores a Counter at zero and yields group 0, and each
 * later call increments that Counter and yields a GroupOnInt for the new value, so the groups go
 * 0, 1, 2 and on. Without an existing session no group is made.
 */
package com.ibm.wps.state.keymanager.groups;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.keymanager.Group;
import com.ibm.wps.state.keymanager.GroupFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class GroupOnCounterFactory implements GroupFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";    
    
    static private final Logger LOGGER = LogManager.getLogManager().getLogger(GroupOnCounterFactory.class);

    /**
     * Using the class name as a prefix keeps this attribute key apart from other session
     * attributes.
     */
    private static final String COUNTER_SESSION_KEY = GroupOnCounterFactory.class.getName() + "#counter";

    public Group newGroup(HttpServletRequest httpServletRequest)
    {
        Group result = null;

        // Passing false means no session is created here, so a request without one takes the null
        // branch.
        HttpSession session = httpServletRequest.getSession(false);

        if(session != null)
        {
            // Locking on the class object makes the read, store and increment one step across all
            // sessions, so two concurrent requests in one session cannot read the same value and
            // get the same group number.
            synchronized(GroupOnCounterFactory.class)
            {
            Counter counter = (Counter)session.getAttribute(COUNTER_SESSION_KEY);

            if(counter == null)
            {
                // new session , set counter/group to zero
                session.setAttribute(COUNTER_SESSION_KEY, new Counter(0));
                result = new GroupOnInt(0);               
                
                if(LOGGER.isLogging(112))
                    LOGGER.text(112, "newGroup", "counter = 0");
                
            }
            else
            {
                // otherwise, increment counter
                counter.inc();
                result = new GroupOnInt(counter.getCounterValue());
                
                if(LOGGER.isLogging(112))
                    LOGGER.text(112, "newGroup", "counter = " + counter.getCounterValue());
            }
            }
        } else
        {
            LOGGER.text(100, "newGroup", "No session found.");
        }

        // This is null when there was no session, so callers must handle a null group.
        return result;
    }
}
