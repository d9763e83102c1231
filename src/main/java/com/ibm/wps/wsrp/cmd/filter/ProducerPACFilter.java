/*
 * Decides whether a user holds a view, edit or delete permission on a WSRP producer object. The
 * permission code passed to the constructor selects which permission collection the consumer
 * permission factory builds for the object's ID. The inherited access control then checks the
 * principal against that collection. Code 0 accepts everything; unknown codes and any lookup or
 * authorization failure reject.
 */
package com.ibm.wps.wsrp.cmd.filter;

import com.ibm.portal.Identifiable;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class ProducerPACFilter extends AbstractPACFilter {
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(ProducerPACFilter.class);

    public ProducerPACFilter(User aUser, int aPermission) {
        super(aUser, aPermission);
    }

    /**
     * For codes 1 to 3 the object must be Identifiable; a failed cast is caught by the generic
     * handler below and ends in rejection.
     */
    public boolean accept(Object anObject) {
        if (logger.isLogging(112))
            logger.entry(112, "accept(Object)", new Object[] { new Integer(iPermission), anObject, iPrincipal });
        boolean rc = false;
        PermissionCollection permCol = null;

        try {
            switch (iPermission) {
            case 0:
                // Returns before any lookup, so this path also skips the exit trace.
                return true;
            case 1:
                permCol = iAccessControl.getWSRPConsumerPermissionFactory()
                        .getViewProducerPermissions(((Identifiable) anObject).getObjectID());
                break;
            case 2:
                permCol = iAccessControl.getWSRPConsumerPermissionFactory()
                        .getEditProducerPermissions(((Identifiable) anObject).getObjectID());
                break;
            case 3:
                permCol = iAccessControl.getWSRPConsumerPermissionFactory()
                        .getDeleteProducerPermissions(((Identifiable) anObject).getObjectID());
                break;
            default:
                // An unknown code leaves the collection null, so for example code 4 yields false
                // without any access check.
                permCol = null;
                break;
            }
        } catch (Exception e) {
            // unknown error
            logger.message(100, "accept(Object)", WsrpCommandMessages.CMD_UNKNOWN_ERROR_1, new Object[] { e.getMessage() }, e);
            permCol = null;
        }
        // A null collection, from an unknown code or a failed lookup, keeps the result false.
        if (permCol != null) {
            try {
                rc = iAccessControl.hasPermission(iPrincipal, permCol);
            } catch (AuthorizationDataException ade) {
                // Missing or unreadable authorization data is logged with the principal and counts
                // as a denial.
                logger.message(101, "accept(Object)", WsrpCommandMessages.AUTH_FAILED_1, new Object[] { iPrincipal }, ade);
                rc = false;
            }
        }

        if (logger.isLogging(112))
            logger.exit(112, "accept(Object)", new Boolean(rc));
        return rc;
    }
}
