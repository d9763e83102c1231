/*
 * Moves a composition's page under a new parent composition. The setters fill the new parent key,
 * and isReadyToCallExecute and getMissingParameter check it alongside the superclass inputs, so a
 * setter must run before execute. execute loads the moving, target and old parent pages and checks
 * move permission and derivation. It then rejects a cycle, re-parents and stores the page, and
 * moves the matching protected resource in access control. Afterwards both parents are reported to
 * the listener, and backend or concurrent-modification failures are wrapped as command failures.
 */
package com.ibm.wps.command.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.ac.MoveProtectedResourceCommand;
import com.ibm.wps.command.util.CompositionUtil;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.HashSet;

/**
 * Moves a composition to a new parent composition.
 */
public class TransferCompositionCommand extends AbstractCompositionCommand {
    
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5724-E77, and 5655-M44, " + "" +
        "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
        "" +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Target parent's ID; null until a setter runs, and execute will not proceed while it is null.
     */
    protected ObjectID iNewParentCompositionKey = null;

    /**
     * The trace logger.
     */
    private static final Logger trcLog = 
        LogManager.getLogManager().getLogger(
                SwapCompositionCommand.class);
    
    /* (non-Javadoc)
     * @see com.ibm.wps.command.composition.AbstractCompositionCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        boolean superValue = super.isReadyToCallExecute();
        // Ready only when the superclass inputs are present and both the new parent key and the
        // model context are set.
        boolean thisClassValue = (iNewParentCompositionKey != null && iModelContext != null);
        return (superValue && thisClassValue);
    }

    protected String getMissingParameter(){
        String rval = super.getMissingParameter();
        // The superclass's missing parameter takes precedence. Only when it reports none are this
        // class's inputs checked, new parent first, so with both unset "NewParentComposition" is
        // returned.
        if (rval == null){
            if (iNewParentCompositionKey == null){
                rval = "NewParentComposition";
            } else if (iModelContext == null) {
                rval = "ModelContext";
            }
        }
        return rval;
        }
    
    public void reset() {
        super.reset();
    }

    public void setNewParentComposition( ObjectKey key) {
        // Only the ObjectID is kept; the key object itself is not retained.
        iNewParentCompositionKey = key.getObjectID();
    }

    public void setNewParentComposition( ContentNode aComposition) {
        iNewParentCompositionKey = aComposition.getObjectID();
    }

    private void assertPermission(PageInstance aMovingPage, PageInstance aTargetPage) throws CommandException {
        // Move permissions are built for the specific pair of moving and target access-control
        // IDs.
        PermissionCollection perCol = getAC().getNodePermissionFactory().getMoveNodePermissions(getACID(aMovingPage),getACID(aTargetPage));
        // An implicit page is never movable, whatever the permissions; the error message then
        // carries "DERIVED", otherwise an empty string.
        boolean pageIsMovable = !aMovingPage.isImplicit();
        if (!(pageIsMovable && hasPermission(perCol))){
            throwMissingAccessRightsException(FrameworkCommandMessages.NO_PERMISSION_4,
                    new Object[]{"TransferCompositionCommandCommand", getUser().getID(), ObjectIDUtils.dump(aTargetPage.getObjectID()),
                                 (pageIsMovable?"":"DERIVED")});
        }        
    }
    
    public void execute() throws CommandException {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111,"TransferCompositionCommand.execute");
            trcLog.text(111, "TransferCompositionCommand.execute","MovingComposition={0}, NewParentComposition= {1}",
                new Object[]{ObjectIDUtils.dump(iCompositionKey),ObjectIDUtils.dump(iNewParentCompositionKey)});
        }

        if(!isReadyToCallExecute()) {
            throwMissingParameterException(FrameworkCommandMessages.MISSING_INPUT_PARAMETER_2,
                new Object[]{"TransferCompositionCommand",getMissingParameter()});
        }
        
        try{
            super.execute();
            
            PageInstance movingPage = getPageInstance(iCompositionKey);
            PageInstance targetPage = getPageInstance(iNewParentCompositionKey);
            // The old parent is loaded from the moving page's current content parent before
            // re-parenting, so it can still be notified after the move.
            PageInstance oldParentPage = getPageInstance(movingPage.getContentParentObjectID());
            assertPermission(movingPage, targetPage);
            // check for circles
            if (!oldParentPage.equals(iNewParentCompositionKey)){            
                // A true result from assertNoCycles is treated as a cycle and reported with both
                // keys; a fresh HashSet of initial capacity 10 is passed on each call.
                if (CompositionUtil.get().assertNoCycles(movingPage.getObjectID(), targetPage.getObjectID(), new HashSet(10))){
                    throwParameterException(FrameworkCommandMessages.CYCLIC_2, new Object[]{iCompositionKey, iNewParentCompositionKey});
                }
                // Parent and ordinal are both set before store so they are persisted together; the
                // ordinal is derived from the target page.
                movingPage.setContentParent(targetPage);
                movingPage.setOrdinal(calculateOrdinal(targetPage));
                movingPage.store();
                // Only after the page is stored is the protected resource moved under the target
                // in access control, run as the same user, so the access tree follows the content
                // tree.
                MoveProtectedResourceCommand mcmd = new MoveProtectedResourceCommand();
                mcmd.setResource(movingPage.getObjectID());
                mcmd.setParentResource(targetPage.getObjectID());
                mcmd.setUser(getUser());
                mcmd.execute();
            } else {
                throwParameterException(FrameworkCommandMessages.INVALID_INPUT_PARAMETER_3,
                    new Object[]{"TransferCompositionCommand", "Composition", "( == NewParentComposition)"});
            }
            // Status 1 is set only once the move path has finished without an exception.
            commandStatus = 1;
            // Both the target and the old parent are notified, since each one's set of children
            // changed.
            listener.contentModified(getUser(), targetPage.getObjectID());
            listener.contentModified(getUser(), oldParentPage.getObjectID());
            if (trcLog.isLogging(111)) trcLog.exit(111,"TransferCompositionCommand.execute");
        } catch (DataBackendException e) {
        	// Backend and concurrent-modification errors map to the same BACKEND_1 message, with
        	// the original exception attached as the cause.
        	throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
        		new Object[]{"TransferCompositionCommand.execute"},e);
        } catch (ConcurrentModificationException e) {
        	throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, 
        		new Object[]{"TransferCompositionCommand.execute"},e);
        }
    }
}
