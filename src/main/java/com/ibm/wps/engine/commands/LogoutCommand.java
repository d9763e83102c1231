package com.ibm.wps.engine.commands;

import javax.servlet.http.HttpSession;

/**
 * 
 * LogoutCommand interface 
 * 
 * Implement it if you plan to write your own logout command. You must at least implement the onUserSessionTimeout method
 * that is called if the user log off command was initiated by a session timeout.
 * You may also choose to extend the LogoutUser command class.
 * 
 * 
 */
public interface LogoutCommand
{

	/**
	 * Copyright statement
	 */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * see the description of this interface
     * @param session
     */
    void onUserSessionTimeout(HttpSession session);
}
