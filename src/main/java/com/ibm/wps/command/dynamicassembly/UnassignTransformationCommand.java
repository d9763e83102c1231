/*
 * Removes the transformation from a content node. execute finds the node as a page instance and
 * asks the transformation instance home for the instance that belongs to that page. If there is
 * one, it clears the page's link, stores the page and then deletes the instance.
 */
package com.ibm.wps.command.dynamicassembly;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.datastore.TransformationInstanceHome;
import com.ibm.wps.puma.User;

/**
 * Takes a content node's transformation away: unlinks the node from its transformation instance
 * and deletes the instance.
 */
public class UnassignTransformationCommand extends AbstractCommand {

    private ObjectID iNodeID = null;
    private User iUser = null;

    public void setNodeID(ObjectID id) {
        iNodeID = id;
    }

    public void setUser(User user) {
        iUser = user;
    }

    public boolean isReadyToCallExecute() {
        return iNodeID != null && iUser != null;
    }

    public void execute() throws CommandException {
        if (!isReadyToCallExecute())
            throwMissingParameterException(FrameworkCommandMessages.MISSING_PARAMETER);
        try {
            PageInstance page = (PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null).find(iNodeID);
            // If the node is not found or has no transformation instance, there is nothing to do,
            // and the command still ends with CMD_OK.
            TransformationInstance instance = page == null ? null : ((TransformationInstanceHome) ResourceHomeFactory
                    .getResourceHome(TransformationInstanceHome.class, null)).findByPageInstance(page);
            if (instance != null) {
                // The page is unlinked and stored before the instance is deleted, so the stored
                // page no longer names the instance when it goes.
                page.setTransformationInstanceObjectID(null);
                page.store();
                instance.delete();
            }
            commandStatus = CMD_OK;
        } catch (Exception e) {
            throwCommandFailedException(e);
        }
    }

    public void reset() {
        iNodeID = null;
        iUser = null;
        super.reset();
    }
}
