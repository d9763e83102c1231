/*
 * Links a content node to a new transformation instance. After the definition ID, node ID and user
 * are set, execute looks up the node as a page instance and the definition as a transformation
 * descriptor. It then creates and stores an instance of that definition, points the page at it,
 * stores the page and keeps the instance's ID for getCreatedEntityID. reset clears all four fields
 * so the command can be reused.
 */
package com.ibm.wps.command.dynamicassembly;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptorHome;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.datastore.TransformationInstanceHome;
import com.ibm.wps.puma.User;

/**
 * Assigns a transformation to a content node: creates the node's transformation instance of the
 * given transformation definition and links the node to it.
 */
public class AssignTransformationCommand extends AbstractCommand {

    private ObjectID iTransformationDefinitionID = null;
    private ObjectID iNodeID = null;
    private User iUser = null;
    /**
     * Null until execute succeeds, and cleared again by reset.
     */
    private ObjectID iCreatedEntityID = null;

    public void setTransformationDefinitionID(ObjectID id) {
        iTransformationDefinitionID = id;
    }

    public void setNodeID(ObjectID id) {
        iNodeID = id;
    }

    public void setUser(User user) {
        iUser = user;
    }

    /** The object ID of the transformation instance that execute created. */
    public ObjectID getCreatedEntityID() {
        return iCreatedEntityID;
    }

    public boolean isReadyToCallExecute() {
        return iTransformationDefinitionID != null && iNodeID != null && iUser != null;
    }

    public void execute() throws CommandException {
        if (!isReadyToCallExecute())
            throwMissingParameterException(FrameworkCommandMessages.MISSING_PARAMETER);
        try {
            PageInstance page = (PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null).find(iNodeID);
            TransformationDescriptor definition = (TransformationDescriptor) ResourceHomeFactory
                    .getResourceHome(TransformationDescriptorHome.class, null).find(iTransformationDefinitionID);
            // If either lookup returns null, the command stops here, before anything is created or
            // stored.
            if (page == null || definition == null)
                throwCommandException(FrameworkCommandMessages.MISSING_PARAMETER, new Object[0]);
            TransformationInstance instance = ((TransformationInstanceHome) ResourceHomeFactory
                    .getResourceHome(TransformationInstanceHome.class, null)).create(definition);
            // The instance is stored before the page takes its ID, so the page is stored only
            // after the instance it names.
            instance.store();
            page.setTransformationInstanceObjectID(instance.getObjectID());
            page.store();
            iCreatedEntityID = instance.getObjectID();
            commandStatus = CMD_OK;
        } catch (CommandException e) {
            throw e;
        } catch (Exception e) {
            throwCommandFailedException(e);
        }
    }

    public void reset() {
        iTransformationDefinitionID = null;
        iNodeID = null;
        iUser = null;
        iCreatedEntityID = null;
        super.reset();
    }
}
