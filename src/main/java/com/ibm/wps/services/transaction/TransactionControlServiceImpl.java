/*
 * Supplies transaction controls by wrapping each portlet request or user in a new
 * TransactionControlImpl, one fresh object per call, with no caching or state shared between
 * calls. Both factory methods bracket the construction with entry and exit trace records at level
 * 112, written only when the logger reports that level enabled. Initialization only writes a trace
 * line and reads none of the passed properties.
 */
package com.ibm.wps.services.transaction;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.TransactionControl;
import com.ibm.wps.command.TransactionException;
import com.ibm.wps.command.transaction.TransactionControlImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 *  Implementations of the class creates a control to perform transactions for a
 *  given authenticated user or request.
 */
public class TransactionControlServiceImpl extends TransactionControlService {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, "
                                            + "(C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government "
                                            + "Users Restricted Rights - Use, duplication or disclosure restricted by "
                                            + "GSA ADP Schedule Contract with Acme Software.";

    /* Logger for tracing this service. */
    private final static Logger log = LogManager.getLogManager()
            .getLogger(TransactionControlServiceImpl.class);

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.services.Service#init(com.ibm.wps.util.Properties)
     */
    protected void init(Properties aProperties) throws Exception {
        // This local logger is fetched for the same class as the static field, and within init it
        // is the one the calls below use.
        Logger log = LogManager.getLogManager()
                .getLogger(TransactionControlServiceImpl.class);
        // The isLogging check keeps the trace call from running unless this level is active.
        if (log.isLogging(112)) {
            log.text(112, "init()", "Service initialization.");
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.services.transaction.TransactionControlService#getTransactionControl(org.apache.jetspeed.portlet.PortletRequest)
     */
    public TransactionControl getTransactionControl(PortletRequest aRequest)
            throws TransactionException {
        if (log.isLogging(112)) {
            log.entry(112, "getTransactionControl()");
        }

        // If construction throws, the exit trace below is skipped, leaving an entry record without
        // a matching exit.
        TransactionControl ctl = new TransactionControlImpl(aRequest);

        if (log.isLogging(112)) {
            log.exit(112, "getTransactionControl()");
        }
        // A new control is returned on each call, and this service keeps no reference to it.
        return ctl;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wps.services.transaction.TransactionControlService#getTransactionControl(com.ibm.portal.puma.User)
     */
    public TransactionControl getTransactionControl(User aUser)
            throws TransactionException {
        if (log.isLogging(112)) {
            log.entry(112, "getTransactionControl()");
        }

        // This mirrors the request overload, and only the constructor argument differs; both trace
        // the same method name, so the trace output does not show which overload ran.
        TransactionControl ctl = new TransactionControlImpl(aUser);

        if (log.isLogging(112)) {
            log.exit(112, "getTransactionControl()");
        }
        return ctl;
    }
}
