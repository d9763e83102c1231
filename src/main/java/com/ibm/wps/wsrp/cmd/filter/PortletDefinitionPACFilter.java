/*
 * Accepts a portlet definition only when the filter's user holds the permission level chosen at
 * construction. accept maps that level to a permission collection from the access control's
 * portlet-definition factory, then asks access control whether the principal has it. A failure
 * while building the collection or while checking it rejects the object, so errors filter objects
 * out instead of propagating.
 */
package com.ibm.wps.wsrp.cmd.filter;

import com.ibm.portal.Identifiable;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class PortletDefinitionPACFilter extends AbstractPACFilter {

    private static Logger logger = LogManager.getLogManager().getLogger(PortletDefinitionPACFilter.class);

    public PortletDefinitionPACFilter(User aUser, int aPermission) {
        super(aUser, aPermission);
    }    
    
    public boolean accept(Object o) {
        if (logger.isLogging(112)) {
            logger.entry(112, "accept(Object)", new Object[] { new Integer(iPermission), o, iPrincipal });
        }

        PermissionCollection permCol = null;
        boolean rc = false;
        try {
	            switch (iPermission) {
	                // PERM_NONE accepts without a check, even for null or non-Identifiable
	                // objects, and returns before the exit log.
	                case PERM_NONE:
	                    // give access without perm check
	                    return true;
	                case PERM_VIEW:
	                    // The cast needs o to implement Identifiable; a ClassCastException or
	                    // NullPointerException is caught below and rejects the object.
	                    permCol = iAccessControl.getPortletDefinitionPermissionFactory().getViewPortletDefinitionInformationPermissions(((Identifiable)o).getObjectID());
	                    break;
	                case PERM_EDIT:
	                    permCol = iAccessControl.getPortletDefinitionPermissionFactory().getEditPortletDefinitionPermissions(((Identifiable)o).getObjectID());
	                    break;
	                case PERM_DELETE:
	                    permCol = iAccessControl.getPortletDefinitionPermissionFactory().getDeletePortletDefinitionPermissions(((Identifiable)o).getObjectID());
	                    break;
	                // The constructor stores only levels 0 to 3; any other value leaves permCol
	                // null and rc false.
	                default:
	                    // permission value not defined
	                    permCol = null;
	                    break;
	            }
        } catch (Exception e) {
            logger.message(100, "accept(Object)", WsrpCommandMessages.CMD_UNKNOWN_ERROR_1, new Object[] { e.getMessage() }, e);
            // Clearing permCol makes a failed lookup skip the permission check below, so the
            // object is rejected.
            permCol = null;	// ensure null permCol
        }
        if (permCol != null) {
            try {
                rc = iAccessControl.hasPermission(iPrincipal, permCol);
            } catch (AuthorizationDataException ex) {
                logger.message(101, "accept(Object)", WsrpCommandMessages.AUTH_FAILED_1, new Object[] { iPrincipal }, ex);
                // A failed authorization lookup counts as no permission rather than being
                // rethrown.
                rc = false;
            }
        }
            
        if (logger.isLogging(112)) {
            logger.exit(112, "accept(Object)", new Boolean(rc));
        }
        return rc;
    }
}
