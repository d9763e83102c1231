package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.util.StringUtils;

/**
 * This class is used to process the logout process for non-authenticated users in
 * the portal. The processing for non-authenticated users is as follows: 
 * <ul>
 *   <li>The Subject is removed from the Portal's RunData.</li>
 * </ul>
 */
public class LogoutUserNoAuth extends LogoutUser
{
    /**
     * {@inheritDoc}
     * @see com.ibm.wps.engine.commands.LogoutUser#doPreLogout(RunData)
     */
    protected void doPreLogout( RunData aRunData ) throws WpsException 
    {
        // only run if this class is the configured logout command
        if ( !Tracker.COMMAND_LOGOUT.equals( CLASS_NAME ) )
        {
            // Thrown whenever a different class is the configured logout command.
            // LogoutUser.execute catches it and logs it, skips the logout steps, and still sends
            // the redirect.
            throw new WpsException(EngineMessages.INVALID_EXECUTION_ERROR);
        }
    }
    

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    static Class logoutUserNoAuthClass;
    /**
     * Compared with Tracker.COMMAND_LOGOUT on every logout, and resolved once when the class
     * loads.
     */
    private static final String CLASS_NAME = StringUtils.nameOf(logoutUserNoAuthClass != null ? logoutUserNoAuthClass
        : (logoutUserNoAuthClass = classForName("com.ibm.wps.engine.commands.LogoutUserNoAuth")));

    /**
     * Turns the checked ClassNotFoundException into an unchecked error for use in the static
     * initializer.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException _ex)
        {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

}
