package com.ibm.portal.events;

import javax.servlet.http.HttpServletRequest;

/**
 * Interface that needs to be implemented for all user session event listeners.
 */
public interface UserSessionEventListener extends SessionEventListener {

    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Method that will be invoked whenever a login fails.
     * @param request the <code>HttpServletRequest</code> the current request.
     * @param loginFailureCode the login failure code.
     */
    void loginFailed(HttpServletRequest request, int loginFailureCode);
    
    /**
     * Gets invoked on logout.
     * @param request the <code>HttpServletRequest</code>
     */
    void end(HttpServletRequest request);
}
