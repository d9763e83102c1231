/*
 * Resumes the tracked session state through Tracker when an HTTP session already exists, choosing
 * the forced variant when a request attribute asks for it.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;

import javax.servlet.http.HttpSession;

/**
 * Attempts to resume the user's session.
 */
public class Resume extends Command
{

	/**
	 * Request attribute name; only a Boolean equal to TRUE selects the forced resume, and a
	 * missing or FALSE value uses the plain one.
	 */
	public static final String
		ATTRIBUTE_FORCE_RESUME = "is.forced.Resume";
	
	/**
	 * @see com.ibm.wps.engine.Command#execute(RunData)
	 */
	public void execute(RunData aRunData)
		throws WpsException
	{
        // Passing false does not create a session, so a request without one is left untouched.
        HttpSession s = aRunData.getSession(false);
        if (s != null)
        {
			Boolean b = (Boolean) aRunData.getAttribute(ATTRIBUTE_FORCE_RESUME);
			if (b!=null && b.equals(Boolean.TRUE))
				Tracker.resume(aRunData, true);
			else
	        	Tracker.resume(aRunData);
        }
    }


	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor Ltd., 5724-E76 and 5724-E77, (C) Copyright Example Vendor Ltd. 2001, 2003" +
			" - All Rights reserved. US Government Users Restricted Rights -" +
			" Use, duplication or disclosure restricted by GSA ADP Schedule" +
			" Contract with Example Vendor Ltd.";

}
