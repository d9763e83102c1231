package com.ibm.wps.services.transaction;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.TransactionControl;
import com.ibm.wps.command.TransactionException;
import com.ibm.wps.services.Service;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Implementations of this service create a control to perform transactions for a given authenticated user or request.
 */
public abstract class TransactionControlService extends Service {
    /**
     * The notice is private, so it is not inherited; the implementation class declares its own
     * identical copy. Any change to the wording has to be made in both classes to keep them the
     * same.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, " +
                                            "(C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government " +
                                            "Users Restricted Rights - Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with Acme Software.";

    /**
     *  Create a  control to perform transactions for the given
     *  portlet request.
     */
    public abstract TransactionControl getTransactionControl(PortletRequest aRequest)
            throws TransactionException;

    /**
     * Create a control to perform transactions for a given authenticated user
     */
    public abstract TransactionControl getTransactionControl(User aUser)
            throws TransactionException;
}
