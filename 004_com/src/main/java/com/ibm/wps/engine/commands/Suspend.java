package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;

import javax.servlet.http.HttpSession;

/**
 * A command to suspend the current session.
 * 
 * This is a no-op if a session does not exist.
 */
public class Suspend extends Command
{
    /**
     * Suspend a session.
     */
    public void execute(RunData aRunData) throws WpsException
    {
        // Passing false avoids creating a session just to suspend it, so a request without a
        // session does nothing.
        HttpSession session = aRunData.getSession(false);
        if (session != null)
            Tracker.suspend(aRunData, null);
    }
}
