package com.ibm.wps.command.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.ComponentCreationCommand;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.util.ObjectIDUtils;

/**
 * This command is used to move a component under a new parent container.
 *
 */
public class TransferComponentCommand extends AbstractComponentCommand
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    //Local attributes.
    private ObjectKey iNewParentKey = null;
    private ComponentCreationCommand iNewParentCommand = null;

    //Trace to the log file.
    private static final Logger logger = LogManager.getLogManager().getLogger(TransferComponentCommand.class);

    /**
     * Either a key or a creation command counts as a destination. Which one is actually
     * used is settled in execute.
     */
    public boolean isReadyToCallExecute()
    {
        boolean superValue = super.isReadyToCallExecute();
        boolean thisClassValue = (iNewParentKey != null || iNewParentCommand != null);
        return (superValue && thisClassValue);
    }

    /**
     * Set the new parent Component which the component shall be placed under.
     */
    public void setNewParent(ObjectKey key)
    {
        iNewParentKey = key;
    }

    /**
     * Set the new parent Component which the component shall be placed under.
     */
    public void setNewParent(ComponentCreationCommand command)
    {
        // The command is read only during execute, after super.execute, and then replaces the key.
        iNewParentCommand = command;
    }

    public void reset()
    {
        super.reset();
    }

    public void execute() throws CommandException
    {
        //Trace input parameters.
        if (logger.isLogging(111))
        {
            logger.entry(111, "TransferComponentCommand.execute");
            super.traceCommandUsage(new StringBuffer().append("iNewParent: '").append(ObjectIDUtils.dump(iNewParentKey)).append("'").toString());
        }

        //Make sure we've set objectKey for the Component that shall be transfered.
        //And that a destination has been set.
        if (!isReadyToCallExecute())
        {
            throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[]{"TransferComponentCommand.execute"});
        }

        // hand-off to the super-class
        super.execute();

        //Get the destination component if that has been set as a modelobject creation command.
        if (iNewParentCommand != null)
        {
            // This runs after super.execute, so the creation command has to have produced its
            // component by then.
            iNewParentKey = ObjectKey.getObjectKey(iNewParentCommand.getComponentID());
        }

        //Get the Component that shall be addded to the new parent (AbstractComponentCommand has found it on the page).
        ComponentInstance component = iComponentInstance;
        //Get the new parent, which we shall move this component under.
        ComponentInstance newParent = findComponentInstance(iPageInstance, iNewParentKey.getObjectID());

        //Make sure existence.
        if (component == null || newParent == null)
        {
            if (component == null)
            {
                throwCommandFailedException(FrameworkCommandMessages.NOCOMP_3, new Object[]{"TransferComponentCommand.execute", ObjectIDUtils.dump(iCompositionKey), ObjectIDUtils.dump(iComponentKey)});
            }
            else
            {
                throwCommandFailedException(FrameworkCommandMessages.NOCOMP_3, new Object[]{"TransferComponentCommand.execute", ObjectIDUtils.dump(iCompositionKey), ObjectIDUtils.dump(iNewParentKey)});
            }
        }

        // throw exception if we don't have a container
        if ("Control".equals(newParent.getComponentDescriptor()))
        {
            throwCommandFailedException(FrameworkCommandMessages.CPADD_2, new Object[]{"TransferComponentCommand.execute", ObjectIDUtils.dump(iNewParentKey)});
        }

        //Now get the old parent.
        ObjectID oldParent = component.getParentObjectID();

        // if we don't have an old parent, we can't transfer anything
        if (oldParent == null)
        {
            // A component without a parent, such as a composition root, cannot be moved.
            throwParameterException(FrameworkCommandMessages.TCCNOTX_1, new Object[]{"TransferComponentCommand.execute"});
        }

        //The component must have either PEREMISSION_PERSONALIZE or PEREMISSION_MODIFY, same need
        //for the new parent container.
        ObjectID acid = getACID(component);
        if ((!hasPersonalizePermission(acid) && !hasModifyPermission(acid)) || (!hasPersonalizePermission(getACID(newParent)) && !hasModifyPermission(getACID(newParent))))
        {
            // Only the component and the new parent are checked here. The old parent is
            // covered by the root check that follows.
            throwMissingAccessRightsException(FrameworkCommandMessages.TCCNPMX_2, new Object[]{"TransferComponentCommand.execute", ((Principal) getUser()).getId()});
        }

        //We must have access rights on the roots intrinsic rights, if access on a root is missing. Raise an exception.
        // A parent passes if the user may modify its instance root or if the parent is flagged modifiable.
        if (!hasModifyPermission(getInstanceRootACID(component)) && !isComponentModifiable(oldParent))
        {
            throwMissingAccessRightsException(FrameworkCommandMessages.RCCNOMD_3, new Object[]{"TransferComponentCommand.execute", ((Principal) getUser()).getId(), ObjectIDUtils.dump(oldParent)});
        }

        if (!hasModifyPermission(getInstanceRootACID(newParent)) && !isComponentModifiable(newParent.getObjectID()))
        {
            throwMissingAccessRightsException(FrameworkCommandMessages.RCCNOMD_3, new Object[]{"TransferComponentCommand.execute", ((Principal) getUser()).getId(), ObjectIDUtils.dump(newParent.getObjectID())});
        }

        // Without modify on the component, a shadow copy is always made. A layer is added as well
        // when the component belongs to this composition, or when the composition itself is not
        // modifiable. With modify on the component, a shadow copy is needed only when the component
        // comes from another composition.
        boolean ownComponent = iPageInstance.getObjectID().equals(acid);
        if (!hasModifyPermission(acid))
        {
            if (ownComponent || !hasModifyPermission(getACID(iPageInstance)))
            {
                createLayer();
            }
            createShadow();
        }
        else if (!ownComponent)
        {
            createShadow();
        }

        //New Check if the new parent is a child of the component.
        if (componentIsChildOf(newParent, component.getObjectID()) || componentIsChildOf(newParent, iComponentInstance.getObjectID()))
        {
            // It rejects the move if the new parent is the component or lies anywhere below it.
            throwParameterException(FrameworkCommandMessages.TXXNOLN_3, new Object[]{"TransferComponentCommand.execute", ObjectIDUtils.dump(iComponentKey), ObjectIDUtils.dump(iNewParentKey)});
        }

        //Now take care of instances: the (possibly shadowed) component goes under the new parent,
        //after its last child.
        component = iComponentInstance;
        component.setParent(newParent);
        component.setOrdinal(calculateOrdinal(newParent, iPageInstance));

        // Store the component's instance state.
        try
        {
            // The topology event fires only after the store succeeds. Any failure is reported as a
            // backend error.
            component.store();

            // Notify that the topology was modified.
            listener.modified(getUser(), component.getObjectID());
            triggerPageModified();
        }
        catch (Exception exc)
        {
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[]{"TransferComponentCommand.execute"}, exc);
        }

        //If no exception has been raised we can claim success.
        commandStatus = 1;

        if (logger.isLogging(111)) { logger.exit(111, "TransferComponentCommand.execute"); }
    }

    /**
     * Checks if the parameter component exists as child on any level under the parameter parent component.
     * @return <code>true</code> if the component is a child of the parent.
     */
    private boolean componentIsChildOf(ComponentInstance aPoChild, ObjectID aPoParent) throws CommandException
    {
        if (logger.isLogging(111)) { logger.entry(111, "TransferComponentCommand.componentIsChildOf", new Object[]{aPoChild, aPoParent}); }

        boolean result = false;

        //First make sure any parent exists, we don't want NullPointerExceptions.
        if (aPoChild.getParentObjectID() != null)
        {
            // The walk goes from aPoChild up to the root. A node without a parent is never
            // compared, so it returns false even when its ID matches. Here that cannot hide a
            // match, because the moved component always has a parent.
            if (aPoChild.getObjectID().equals(aPoParent))
            {
                result = true;
            }
            else
            {
                result = componentIsChildOf(getComponentInstance(aPoChild.getParentObjectID()), aPoParent);
            }
        }

        if (logger.isLogging(111)) { logger.exit(111, "TransferComponentCommand.componentIsChildOf", result); }
        return result;
    }

    /**
     * Set the new parent from a content node.
     */
    public void setNewParent(ContentNode aParent)
    {
        // aParent must not be null, because its object ID is read directly.
        setNewParent(ObjectKey.getObjectKey(aParent.getObjectID()));
    }
}
