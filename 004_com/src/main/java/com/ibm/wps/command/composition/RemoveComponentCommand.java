package com.ibm.wps.command.composition;

import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.util.CompositionUtil;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Container;
import com.ibm.wps.composition.elements.ImpliedLayeredContainer;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.PortletRegistry;

/**
 * RemoveComponentCommand implements the Command design pattern for removing
 * Components from a Composition.
 * 
 * <h3>Functional Description</h3>
 * 
 * <p>
 * RemoveComponentCommand will remove a component from a composition.
 * </p>
 * 
 * <p>
 * If the caller has no modify permission on the component, the change will be
 * applied to a new layer which will be "opened" in the modeling system. By
 * this a personalization layer can be created.
 * </p>
 * 
 * <p>
 * As all commands in the ibm.wps.command framework, the command can be tested
 * if all required parameters are set and ready to execute.
 * </p>
 * 
 * <h3>Responsibilities</h3>
 * 
 * <p>
 * Removing components
 * </p>
 * 
 * @see com.ibm.wps.command.composition.AbstractCompositionCommand
 * @see com.ibm.wps.command.composition.AbstractComponentCommand
 */
public class RemoveComponentCommand extends AbstractComponentCommand
  {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger trcLog = LogManager.getLogManager().getLogger(RemoveComponentCommand.class);


    public boolean isReadyToCallExecute()
      {
        return (super.isReadyToCallExecute());
      }


    public void reset()
      {
        super.reset();
      }


    public void setNormalizeFlag(boolean flag)
    { }


    /**
     * Checks run in a fixed order: composition, component, type-specific permission, deletable
     * flag, parent modifiability. Only then may a personalization layer be opened and the removal
     * written.
     */
    public void execute() throws CommandException
      {
        if (trcLog.isLogging(111))
          {
            trcLog.entry(111, "execute");
            super.traceCommandUsage("");
          }

        if (isReadyToCallExecute() == false)
          {
            throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[]
              {"RemoveComponentCommand.execute"});
          }

        super.execute();

        // fetching composition
        Composition composition = (Composition) iCompositionMap.get(iCompositionKey);
        if (composition == null)
          {
            throwCommandFailedException(FrameworkCommandMessages.CMENTRY_2, new Object[]
              {"RemoveComponentCommand.execute", ObjectIDUtils.dump(iCompositionKey)});
          }

        // first check if target component is existing
        Component theComponent = composition.getComponent(iComponentKey);
        if (theComponent == null)
          {
            throwCommandFailedException(FrameworkCommandMessages.NOCOMP_3, new Object[]
              {"RemoveComponentCommand.execute", ObjectIDUtils.dump(iComponentKey), ObjectIDUtils.dump(iCompositionKey)});
          }

        // This test comes first, so an implied layered container is rejected before any permission
        // check runs.
        if (theComponent instanceof ImpliedLayeredContainer)
          {
            // an ImpliedLayeredContainer cannot be removed with this command
            throwParameterException(FrameworkCommandMessages.RCCNORM_1, new Object[]
              {"RemoveComponentCommand.execute"});
          }
        else if (theComponent instanceof LayeredContainer)
          {
            PermissionCollection perColRemoNavNode;

            // Layered containers need delete-node permission on their own ACID. Every other
            // component passes with either personalize or modify permission.
            perColRemoNavNode = AbstractCustomizerCommand.getAC().getNodePermissionFactory().getDeleteNodePermissions(theComponent.getACID());
            if (hasPermission(perColRemoNavNode) == false)
              {
                if (trcLog.isLogging(110))
                  {
                    trcLog.text(102, "execute()", "missing permission: " + perColRemoNavNode);
                  }
                throwMissingAccessRightsException(FrameworkCommandMessages.RCCINVM_2, new Object[]
                  {"RemoveComponentCommand.execute", ((Principal) getUser()).getId()});
              }
          }
        else
          {
            // Personalize permission alone is enough here; the missing modify permission is
            // handled further down by opening a layer.
            if (theComponent.hasPersonalizePermission() == false && theComponent.hasModifyPermission() == false)
              {
                throwMissingAccessRightsException(FrameworkCommandMessages.SWCNACC_4, new Object[]
                  {"RemoveComponentCommand.execute", ((Principal) getUser()).getId(), "EDIT", ObjectIDUtils.dump(iComponentKey)});
              }
          }

        // the component must be deletable unless the instance root may be modified
        if (theComponent.hasInstanceRootModifyPermission() == false && theComponent.getDeletableFlag() == false)
          {
            throwMissingAccessRightsException(FrameworkCommandMessages.RCCNODL_2, new Object[]
              {"RemoveComponentCommand.execute", ((Principal) getUser()).getId()});
          }

        // getting the parent to test for modify rights
        Container parent = theComponent.getParent();
        // check parent of component (if it has a parent)
        if (parent != null && parent.hasInstanceRootModifyPermission() == false  && parent.getModifiableFlag() == false)
          {
            // Reached only when the parent exists and is neither modifiable nor modifiable through
            // its instance root.
            throwMissingAccessRightsException(FrameworkCommandMessages.RCCNOMD_3, new Object[]
              {"RemoveComponentCommand.execute", ((Principal) getUser()).getId(), ObjectIDUtils.dump(parent.getID())});
          }

        if (theComponent.hasModifyPermission() == false)
          {
            // create a new layer if target composition is from another layer,
            // or if it is active and has no modify permission
            if (theComponent.getComposition().equals(composition))
              {
                // The component belongs to the requested composition itself, so without modify
                // permission a new layer is always opened.
                composition = createLayer(composition);
              }
            else
              {
                // The component comes from another layer, so the requested composition is kept if
                // the user may modify it.
                if (composition.hasModifyPermission() == false)
                  {
                    composition = createLayer(composition);
                  }
              }
            
            // The parent is looked up again in the composition that may now be a layer, so the
            // removal is applied there and not to the original container.
            parent = (Container) composition.getComponent(parent.getID());
          }

        // remove now
        boolean success = false;
        try
          {
            // A false result means the parent did not hold the component; it is reported like a
            // missing component.
            success = parent.remove(iComponentKey);

            if (success == false)
              {
                throwCommandFailedException(FrameworkCommandMessages.NOCOMP_3, new Object[]
                  {"RemoveComponentCommand.execute", ObjectIDUtils.dump(iComponentKey), ObjectIDUtils.dump(iCompositionKey)});
              }

            // The stored instance is changed directly only with modify permission and when the
            // component belongs to the composition being edited.
            if (theComponent.hasModifyPermission() && composition.equals(theComponent.getComposition()))
              {
                ComponentInstance theInstance = theComponent.getInstance();

                // A set replace ID means this instance overrides one from another layer. It is
                // kept, inactive and detached, and the component is re-added from it.
                if (theInstance.getReplaceObjectID() != null)
                  {
                    // detach and deactivate the replacing instance
                    theInstance.setParent(null);
                    theInstance.setActive(false);
                    theInstance.store();
                    // raise modified event
                    listener.modified(getUser(), theInstance.getObjectID());

                    theComponent.reinit(theInstance);
                    composition.addComponent(theComponent);
                  }
                else
                  // delete it
                  {
                    // The subtree below the instance is cleaned up as well, so removing a folder
                    // or layered container does not leave children behind.
                    CompositionUtil cleanupUtil = CompositionUtil.get();
                    // delete targetComponent in case of it is a folder or LayeredContainer too
                    cleanupUtil.cleanupComponentTree(theComponent.getInstance(), iCompositionMap, getUser());

                    // remove Portlet references
                    PortletRegistry registry = composition.getPortletRegistry();

                    ObjectID piid = (ObjectID) theInstance.getPortletInstanceObjectID();
                    // Only components backed by a portlet instance have a window to unregister.
                    if (piid != null)
                      {
                        registry.removePortletWindow(theComponent.getID());
                      }
                  }
              }
            else
              // store an inactive clone that replaces the component in this layer
              {
                // The original instance stays untouched. An inactive clone in this composition
                // replaces it, which hides the component only in this layer.
                ComponentInstance clone = new ComponentInstance(composition.getInstance(), theComponent.getDescriptor());

                clone.setReplace(theComponent.getInstance());
                clone.setActive(false);
                clone.store();

                // replace component instance with clone
                theComponent.reinit(clone);
                composition.addComponent(theComponent);
              }

            super.fireModifiedEvent(theComponent, composition);

            // if the removed component is not a navigation node, notify the
            // page administration listeners that the composition has changed
            if (!(theComponent instanceof NavigationNode))
              {
                // Navigation nodes are excluded from this notification; only other components
                // notify page administration listeners.
                PageAdministrationEventListener pageAdminEventTrigger = (PageAdministrationEventListener) EventBroker.getTrigger(PageAdministrationEventListener.class);
                pageAdminEventTrigger.modified(getUser(), composition.getObjectID());
              }
          }
        catch (Exception exc)
          {
            // Any exception raised while removing is rethrown as a backend failure with the cause
            // attached.
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[]
              {"RemoveComponentCommand.execute"}, exc);
          }

        // Set only after every step above finished without an exception.
        commandStatus = 1;

        if (trcLog.isLogging(111))
          {
            trcLog.exit(111, "execute");
          }
      }
  }
