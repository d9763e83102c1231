/*
 * Accepts a producer stub only if the user holds edit, view or delete permission on that producer,
 * chosen by the permission code. accept builds the permission collection for the stub's object ID
 * through the WSRP consumer permission factory, then asks the access-control service whether the
 * principal holds it. Unknown codes and authorization data errors both reject the producer.
 */
package com.ibm.wps.wsrp.consumer.util;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ac.AccessControl;

public class ConsumerProducersPACFilter extends AbstractPACFilter {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * These hide the base codes; with AbstractPACFilter's values, its PERM_EDIT (2) would check
     * delete here and its PERM_DELETE (3) would reject everything.
     */
    public static final int PERM_EDIT = 0;
    public static final int PERM_VIEW = 1;
    public static final int PERM_DELETE = 2;

    protected AccessControl iAccessControl;
    protected ACPrincipal iPrincipal;
    protected int iPermission;

    public ConsumerProducersPACFilter(User aUser, int aPermission) {
        super(aUser, aPermission);
        // these fields hide the base class ones, so take over their values
        iAccessControl = super.iAccessControl;
        iPrincipal = super.iPrincipal;
        iPermission = aPermission;
    }

    /**
     * Each element is cast to ProducerStub, so an element of any other type throws
     * ClassCastException.
     */
    public boolean accept(Object o) {
        boolean rc = false;
        PermissionCollection permCol;
        if (iPermission == PERM_EDIT) {
            permCol = iAccessControl
                .getWSRPConsumerPermissionFactory()
                .getEditProducerPermissions(((ProducerStub) o).getObjectID());
        } else if (iPermission == PERM_VIEW) {
            permCol = iAccessControl
                .getWSRPConsumerPermissionFactory()
                .getViewProducerPermissions(((ProducerStub) o).getObjectID());
        } else if (iPermission == PERM_DELETE) {
            permCol = iAccessControl
                .getWSRPConsumerPermissionFactory()
                .getDeleteProducerPermissions(((ProducerStub) o).getObjectID());
        } else {
            // Any other code, for example 3, produces no permission collection and the producer is
            // rejected.
            permCol = null;
        }
        if (permCol != null) {
            try {
                rc = iAccessControl.hasPermission(iPrincipal, permCol);
            } catch (AuthorizationDataException ex) {
                // An authorization data error rejects the producer instead of propagating to the
                // iterator.
                rc = false;
            }
        } else {
            rc = false;
        }

        return rc;
    }
}
