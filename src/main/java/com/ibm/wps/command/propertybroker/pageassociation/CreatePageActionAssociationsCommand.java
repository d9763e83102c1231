/*
 * Creates one page-action association per supplied settings stub. Inputs are validated first, then
 * (unless access-control checks are suspended) the caller's permissions for every stub. Each stub
 * then becomes a new datastore association whose version, extra data and localized texts are
 * copied from the stub, after which it is stored and announced as created.
 * setPageActionAssociations must be called before execute, and reset clears the stubs again.
 * Concurrent-modification, backend and authorization failures set commandStatus to 2 and are
 * rethrown as command exceptions.
 */
package com.ibm.wps.command.propertybroker.pageassociation;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.PBPageActionAssociation;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Map;

 public class CreatePageActionAssociationsCommand extends AbstractPageActionAssociationsCmd {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
    +"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
    +"US Government Users Restricted Rights - Use, duplication or disclosure "
    +"restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static String cmdName = "CreatePageActionAssociationsCommand";

     /**
      * Held exactly as passed to the setter; the array is not copied, so later changes by the
      * caller are seen by execute.
      */
     private PageActionAssociationSettings[] iStubs = null;
    
         
     private static final Logger logger = 
        LogManager.getLogManager().getLogger( CreatePageActionAssociationsCommand.class );

    public void setPageActionAssociations(PageActionAssociationSettings[] stubs) {
        iStubs = stubs;
    }

    public void reset() {
        super.reset();
        iStubs = null;
    }

    public void execute() throws CommandException {
        if (logger.isLogging(111)) {
            logger.entry(111, cmdName);
            logger.text(111, cmdName,
                        "Given Parameters:, user= [{0}] , stubs= [{1}]",
                        new Object[]{getUser(), PageActionAssociationStubLogger.dump(iStubs)})
;
        }
        // The reported missing parameter is User when no user is set and PageActionAssociations
        // otherwise.
        if (!isReadyToCallExecute()) {
            String missingParam = "User";
            if (getUser() != null) {
                missingParam = "PageActionAssociations";
            }
            // throws CommandException
            throwMissingParameterException(FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2,
                                           new Object[]{cmdName, missingParam});
        }

        try {
            // Permissions for all stubs are checked before the loop creates anything, so a single
            // denied stub stops the whole batch before any association is created.
            assertPermission();

            for (int n=0;n<iStubs.length;n++) {
                PageActionAssociationSettings stub = iStubs[n];

                PBPageActionAssociation elem =
                    super.newPBPageActionAssociation(stub.getPageId(),
                                                     stub.getActionId(),
                                                     stub.getPortletInstanceId());

                // Copies version, extra data and locale titles and descriptions onto the fresh
                // element; the returned modified flag is ignored because a new element is always
                // stored.
                super.updatePBPageActionAssociation(elem, stub);
                elem.store();
                // The created event is fired only after store returned, using the object ID of the
                // stored element.
                super.fireCreated(elem.getObjectID());
            }
        } catch (ConcurrentModificationException e) {
            commandStatus = 2;
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[]{cmdName}, e);
        } catch (DataBackendException e) {
            commandStatus = 2;
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                        new Object[]{cmdName}, e);
        } catch (AuthorizationDataException e) {
            commandStatus = 2;
            throwMissingAccessRightsException(FrameworkCommandMessages.PP_INVALID_ACCESS_2,
                                              new Object[]{cmdName, getUser().getID()}, e);
        }
        if (logger.isLogging(111)) {
            logger.exit(111, cmdName);
        }
    }

    public boolean isReadyToCallExecute() {
        if ( ! super.isReadyToCallExecute()) {
            return false;
        }
        if ( iStubs == null ) {
            return false;
        }
        // Every stub needs page, action and portlet instance IDs, because creation and the
        // permission check use all three; an empty array passes, and execute then creates nothing.
        for (int n=0;n<iStubs.length;n++) {
            if ( iStubs[n] == null ) {
                return false;
            }
            if (iStubs[n].getPageId() == null) {
                return false;
            }
            if (iStubs[n].getActionId() == null) {
                return false;
            }
            if (iStubs[n].getPortletInstanceId() == null) {
                return false;
            }
        }
        return true;
    }

    private void assertPermission()
        throws AuthorizationDataException, DataBackendException {

        // With checks suspended, no permission is verified at all.
        if (isACCheckSupsended()) return;

        // One query maps each stub's portlet instance ID to its portlet definition ID, which is
        // needed both for the permission lookup and for the error message.
        Map pdefs = super.queryPortletDefinitionIDs(
                new ObjectIDCollection(
                        (PageActionAssociationStub[]) iStubs,
                        new ObjectIDCollection.Visitor() {
                            public Object visit( PageActionAssociationStub o ) {
                                return o.getPortletInstanceId();
                            }
                        }));

        ACPrincipal prinicipal = getAC().createPrincipal(getUser());

        // The first stub lacking permission throws AuthorizationDataException, which execute
        // reports as missing access rights.
        for (int n=0;n<iStubs.length;n++) {
            PermissionCollection perCol
                    = getAC().getPropertyBrokerPermissionFactory().
                getCreatePageActionAssociationPermissions( (ObjectID) pdefs.get(iStubs[n].getPortletInstanceId()),
                                                              iStubs[n].getPortletInstanceId(),
                                                              iStubs[n].getPageId());

            if (! getAC().hasPermission(prinicipal, perCol)) {
                throw new AuthorizationDataException(
                        FrameworkCommandMessages.PP_MISSING_PAA_PERMISSIONS_4,
                        new Object[]{cmdName,
                                     getUser().getID(),
                                     iStubs[n].getPageId(),
                                    (ObjectID) pdefs.get(iStubs[n].getPortletInstanceId())});
            }
        }
    }

}
