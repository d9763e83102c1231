package com.ibm.portal.events;

import javax.servlet.http.HttpServletRequest;

/**
 * A user session event listener must implement this interface to receive session events defined by the base event
 * listener interface {@link SessionEventListener} as well as the events 'login-failed' and 'end'
 * 
 * <p>
 * In case a session event listener fails to process an intended event, the session event listener has to handle this
 * exception case on its own or notify the administrator about this failure.
 * </p>
 */
public interface UserSessionEventListener extends SessionEventListener
{

    /**
     * defines a copyright statement.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The login failed method is called after a login process has failed for various reasons, like incorrect user or
     * password. The 'errorCode' describes the reason of the failure.
     */
    public void loginFailed(HttpServletRequest request, int errorCode);

    /**
     * The end method is called when a user session ends. The logged in user cannot be accessed anymore.
     */

    public void end(HttpServletRequest request);

}
