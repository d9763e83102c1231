package com.ibm.wps.wsrp.consumer;

import com.ibm.portal.ObjectID;
import com.ibm.wps.wsrp.exception.WSRPException;

/**
 * Looks up the user session state for one producer and one user. Lookup failures surface as
 * WSRPException.
 */
public interface SessionHandler
{
	
	final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Method to access the UserSessionMgr representing the session state for a given producer and user.
     * 
     * @param sessionIdentifier The identifier for the session.
     * @param userKey The key of the user.
     * @return the user session
     */
    public UserSessionMgr getUserSession(ObjectID sessionIdentifier, String userKey) throws WSRPException;
}
