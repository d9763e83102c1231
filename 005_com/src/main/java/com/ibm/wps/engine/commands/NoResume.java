package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;

import javax.servlet.http.HttpSession;

/**
 * This command tells the tracker not to resume the previous state,
 * provided the request has a session.
 */
public class NoResume extends Command
{
    /**
     * @see com.ibm.wps.engine.Command#execute(com.ibm.wps.engine.RunData)
     */
    public void execute( RunData aRunData ) throws WpsException
    {
        // Passing false never creates a session. Without an existing session this command does
        // nothing.
        HttpSession session = aRunData.getSession(false);
        if ( session != null )
        {
            Tracker.noResume(aRunData);
        }
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
