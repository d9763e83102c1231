package com.ibm.wps.command.composition;

import com.ibm.portal.content.ContentNode;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.ComponentCreationCommand;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Container;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.composition.elements.LayeredContainer;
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
    private ComponentStub iNewParentStub = null;
    private ComponentCreationCommand iNewParentCommand = null;

    //Trace to the log file.
    private static final Logger logger = LogManager.getLogManager().getLogger(TransferComponentCommand.class);

    /**
     * Either a key, a stub or a creation command counts as a destination. Which one is actually
     * used is settled in execute.
     */
    public boolean isReadyToCallExecute()
    {
        boolean superValue = super.isReadyToCallExecute();
        boolean thisClassValue = (iNewParentKey != null || iNewParentStub != null || iNewParentCommand != null);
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
    public void setNewParent(ComponentStub stub)
    {
        iNewParentStub = stub;
        // A null stub clears the stub but keeps any key set earlier, so the command can still be
        // ready.
        if (stub != null)
            iNewParentKey = stub.getObjectKey();
    }

    /**
     * Set the new parent Component which the component shall be placed under.
     */
    public void setNewParent(ComponentCreationCommand command)
    {
        // The command is read only during execute, after super.execute, and then replaces both the
        // stub and the key.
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
            iNewParentStub = iNewParentCommand.getComponentStub();
            iNewParentKey = iNewParentCommand.getComponentKey();
        }

        //Get the Composition.
        Composition composition = (Composition) iCompositionMap.get(iCompositionKey);

        if (composition == null)
        {
            throwCommandFailedException(FrameworkCommandMessages.CMENTRY_2, new Object[]{"TransferComponentCommand.execute", ObjectIDUtils.dump(iCompositionKey)});
        }

        //Get the Component that shall be addded to the new parent.
        Component component = composition.getComponent(iComponentKey);
        //Get the new parent, which we shall move this component under.
        Component newParentComponent = composition.getComponent(iNewParentKey);

        //Make sure existence.
        if (component == null || newParentComponent == null)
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

        Container newParent = null;
        // check if the newParentComponent is a container
        if (newParentComponent instanceof Container)
        {
            // cast to a container
            newParent = (Container) newParentComponent;
        }
        else
        {
            // throw exception if we don't have a container
            throwCommandFailedException(FrameworkCommandMessages.CPADD_2, new Object[]{"TransferComponentCommand.execute", ObjectIDUtils.dump(iNewParentKey)});
        }

        //Now get the old parent.
        Container oldParent = component.getParent();

        // if we don't have an old parent, we can't transfer anything
        if (oldParent == null)
        {
            // A component without a parent, such as a composition root, cannot be moved.
            throwParameterException(FrameworkCommandMessages.TCCNOTX_1, new Object[]{"TransferComponentCommand.execute"});
        }

        //Now. Make sure the component is not the new parent OR a parent of the new parent, this would 
        //lead to an infinite loop in the component topology. To check this we have to browse up the path 
        //from the new new parent to the top of this composition checking if we find the component loaded
        //as component.

        //Two boolean variables needed when we have to create layers and shadows.
        boolean createShadow = false;
        boolean createLayer = false;

        boolean oldParentManagePermission = false;
        boolean newParentManagePermission = false;
        boolean componentManagePermission = false;

        //If component is LayeredContainer special steps are needed.
        //If it is a LayeredContainer we have to have MANAGE on either the new or the old parent,
        if (component instanceof LayeredContainer)
        {

            //The we also want to make sure of the following two issues. First, we should have 
            //VIEW access on the component we want to swap.
            //Finally, we want to make sure the access rights at the new and old parents is complete.


            //Test first if we are able to view the component that shall be transfer to the new place.
            if (!component.hasViewPermission())
            {
                throwMissingAccessRightsException(FrameworkCommandMessages.SWCNACC_4, new Object[]{"TransferComponentCommand.execute", ((Principal) getUser()).getId(), "VIEW", ObjectIDUtils.dump(iComponentKey)});
            }


            //Test if we have PEREMISSION_MODIFY on the both, not nessecary both at the same time.
            oldParentManagePermission = oldParent.hasModifyPermission();
            // For a LayeredContainer three rules apply. The component needs VIEW. Each parent
            // needs modify or personalize. Both parents need modify, or else the component itself
            // needs modify.
            newParentManagePermission = newParent.hasModifyPermission();
            componentManagePermission = component.hasModifyPermission();


            //Now, we have to evaluate all possible permission to consider what can be done. Throw
            //exception if not possible.
            if ((!newParent.hasModifyPermission() && !newParent.hasPersonalizePermission()) || (!oldParent.hasModifyPermission() && !oldParent.hasPersonalizePermission()))
            {
                if (!newParent.hasModifyPermission() && !newParent.hasPersonalizePermission())
                {
                    throwMissingAccessRightsException(FrameworkCommandMessages.SWCNACC_4, new Object[]{"TransferComponentCommand.execute", ((Principal) getUser()).getId(), "EDIT", ObjectIDUtils.dump(newParent.getID())});
                }
                else
                {
                    throwMissingAccessRightsException(FrameworkCommandMessages.SWCNACC_4, new Object[]{"TransferComponentCommand.execute", ((Principal) getUser()).getId(), "EDIT", ObjectIDUtils.dump(oldParent.getID())});
                }
            }

            // Example: old parent has modify, new parent only personalize, component has modify.
            // The check above passes, and this one passes through componentManagePermission.
            if ((!oldParentManagePermission || !newParentManagePermission) && !componentManagePermission)
            {
                throwMissingAccessRightsException(FrameworkCommandMessages.TCCNOMR_2, new Object[]{"TransferComponentCommand.execute", ((Principal) getUser()).getId()});
            }


        }
        else
        {
            //If it not a LayeredContainer the component must has either PEREMISSION_PERSONALIZE 
            //or PEREMISSION_MODIFY, same need for the parent containers (check at least one).	
            if ((!component.hasPersonalizePermission() && !component.hasModifyPermission()) || (!newParent.hasPersonalizePermission() && !newParent.hasModifyPermission()))
            {
                // Only the component and the new parent are checked here. The old parent is
                // covered by the root check that follows.
                throwMissingAccessRightsException(FrameworkCommandMessages.TCCNPMX_2, new Object[]{"TransferComponentCommand.execute", ((Principal) getUser()).getId()});
            }

            //We must have access rights on the roots intrinsic rights, if access on a root is missing. Raise an exception.
            //We want to check if the user has access rights to modify the old and 
            //thenew parent. If not, maybe a layer or a shadow copy is to be created. 
            if (!oldParent.hasInstanceRootModifyPermission() && !oldParent.getModifiableFlag())
            {
                // A parent passes if the user may modify its instance root or if the parent is
                // flagged modifiable.
                throwMissingAccessRightsException(FrameworkCommandMessages.RCCNOMD_3, new Object[]{"TransferComponentCommand.execute", ((Principal) getUser()).getId(), ObjectIDUtils.dump(oldParent.getID())});
            }

            if (!newParent.hasInstanceRootModifyPermission() && !newParent.getModifiableFlag())
            {
                throwMissingAccessRightsException(FrameworkCommandMessages.RCCNOMD_3, new Object[]{"TransferComponentCommand.execute", ((Principal) getUser()).getId(), ObjectIDUtils.dump(newParent.getID())});
            }



            // if component does not have the same composition: if don't have modify rights on the new composition, create layer and copy.
            if (!component.hasModifyPermission())
            {
                // Without modify on the component, a shadow copy is always made. A layer is added
                // as well when the component belongs to this composition, or when the composition
                // itself is not modifiable.
                if (component.getComposition().equals(composition))
                {
                    //component belongs to the same composition as the modified composition.
                    createLayer = true;
                }
                else if (!composition.hasModifyPermission())
                {
                    //we don't have edit rights on the modified composition 
                    createLayer = true;
                }

                //We don't have modify right on component, so it needs to be copied.
                createShadow = true;
            }
            else
            {
                // With modify on the component, a shadow copy is needed only when the component
                // comes from another composition. No layer is created in that case.
                if (!composition.equals(component.getComposition()))
                {
                    //the modified composition differs from the component's composition, and we modify the component => it needs to be copied first.
                    createShadow = true;
                }
            }

            if (createShadow)
            {
                if (createLayer)
                {
                    // we first need to create a layer to transfer the component
                    composition = createLayer(composition);

                    // After createLayer, the component and both parents are looked up again by ID
                    // in the layered composition. Without this, the remove and add below would
                    // change the objects of the old composition.
                    component = (Component) composition.getComponent(component.getID());

                    oldParent = (Container) composition.getComponent(oldParent.getID());
                    newParent = (Container) composition.getComponent(newParent.getID());
                }
    
                // create shadow
                createShadow(component, composition);
            }
        }

        //New Check if the new parent is a child of the component.
        if (componentIsChildOf(newParent, component))
        {
            // This runs after any layer switch, so the cycle test covers the objects that are
            // actually moved. It rejects the move if the new parent is the component or lies
            // anywhere below it.
            throwParameterException(FrameworkCommandMessages.TXXNOLN_3, new Object[]{"TransferComponentCommand.execute", ObjectIDUtils.dump(iComponentKey), ObjectIDUtils.dump(iNewParentKey)});
        }

        //Here it should be that we have the correct composition and the correct component. Cut it and paste it.
        //First remove from old parent and make sure success.
        if (oldParent.remove(iComponentKey) == false)
        {
            // The removal uses iComponentKey rather than the component object. If it fails,
            // nothing has been changed yet.
            throwCommandFailedException(FrameworkCommandMessages.TXXNREM_1, new Object[]{"TransferComponentCommand.execute"});
        }
        
        //Then add to the new parent. Make sure it was successful. If not, put the component back under the old parent.
        if (newParent.add(component) == false)
        {
            // if the component could not be added to another component restore the original state and 
            // raise an exception
            oldParent.add(component);
            // The component is put back under the old parent before throwing, so the failed add
            // does not leave it detached from the tree.
            throwCommandFailedException(FrameworkCommandMessages.TXXNADD_1, new Object[]{"TransferComponentCommand.execute"});
        }

        //Now take care of instances.
        component.getInstance().setParent(newParent.getInstance());
        // The ordinal is taken after the add, so the stored instance records the position under
        // the new parent.
        component.getInstance().setOrdinal(new Integer(component.getOrdinal()));
        // A Control's instance also has to point at its portlet holder's instance for the moved
        // component.
        if (component instanceof Control)
        {
            // Instances of class Control has a portletHolder associated, therefore, we need to 
            // associate the portletHolder with the new parent instance
            component.getInstance().setPortletInstance(((Control) component).getPortletHolder().getInstance());
        }

        // Store the component's instance state.
        try
        {
            // The topology event fires only after the store succeeds. Any failure is reported as a
            // backend error, while the in-memory move stays in place.
            component.getInstance().store();

            // Notify that the topology was modified.
            super.fireTopologyModifiedEvent(component, composition);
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
    private boolean componentIsChildOf(Component aPoChild, Component aPoParent)
    {
        if (logger.isLogging(111)) { logger.entry(111, "TransferComponentCommand.componentIsChildOf", new Object[]{aPoChild, aPoParent}); }

        boolean result = false;

        //First make sure any parent exists, we don't want NullPointerExceptions.
        if (aPoChild.getParent() != null)
        {
            // The walk goes from aPoChild up to the root. A node without a parent is never
            // compared, so it returns false even when its ID matches. Here that cannot hide a
            // match, because the moved component always has a parent.
            if (aPoChild.getID().equals(aPoParent.getID()))
            {
                result = true;
            }
            else
            {
                result = componentIsChildOf(aPoChild.getParent(), aPoParent);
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
