package com.ibm.wps.command.composition;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.util.CompositionUtil;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ObjectIDUtils;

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

        // AbstractComponentCommand.execute has found the page and the component on it.
        ComponentInstance theComponent = iComponentInstance;
        if (theComponent == null)
          {
            throwCommandFailedException(FrameworkCommandMessages.NOCOMP_3, new Object[]
              {"RemoveComponentCommand.execute", ObjectIDUtils.dump(iComponentKey), ObjectIDUtils.dump(iCompositionKey)});
          }
        ObjectID acid = getACID(theComponent);

        // Personalize permission alone is enough here; the missing modify permission is
        // handled further down by opening a layer.
        if (!hasPersonalizePermission(acid) && !hasModifyPermission(acid))
          {
            throwMissingAccessRightsException(FrameworkCommandMessages.SWCNACC_4, new Object[]
              {"RemoveComponentCommand.execute", ((Principal) getUser()).getId(), "EDIT", ObjectIDUtils.dump(iComponentKey)});
          }

        // the component must be deletable unless the instance root may be modified
        boolean rootModify = hasModifyPermission(getInstanceRootACID(theComponent));
        if (!rootModify && Boolean.FALSE.equals(theComponent.isDeletable()))
          {
            throwMissingAccessRightsException(FrameworkCommandMessages.RCCNODL_2, new Object[]
              {"RemoveComponentCommand.execute", ((Principal) getUser()).getId()});
          }

        // check parent of component (if it has a parent)
        ObjectID parent = theComponent.getParentObjectID();
        if (parent != null && !rootModify && !isComponentModifiable(parent))
          {
            throwMissingAccessRightsException(FrameworkCommandMessages.RCCNOMD_3, new Object[]
              {"RemoveComponentCommand.execute", ((Principal) getUser()).getId(), ObjectIDUtils.dump(parent)});
          }

        boolean ownComponent = iPageInstance.getObjectID().equals(acid);
        if (!hasModifyPermission(acid))
          {
            // Without modify permission a component of the requested composition is always hidden
            // on a new layer; one of another layer only where the user may not modify the page.
            if (ownComponent || !hasModifyPermission(getACID(iPageInstance)))
              {
                createLayer();
              }
          }

        try
          {
            // The stored instance is changed directly only with modify permission and when the
            // component belongs to the composition being edited.
            if (hasModifyPermission(acid) && ownComponent)
              {
                // A set replace ID means this instance overrides one from another layer. It is
                // kept, inactive and detached.
                if (theComponent.getReplaceObjectID() != null)
                  {
                    // detach and deactivate the replacing instance
                    theComponent.setParent(null);
                    theComponent.setActive(false);
                    theComponent.store();
                    // raise modified event
                    listener.modified(getUser(), theComponent.getObjectID());
                  }
                else
                  // delete it
                  {
                    // The subtree below the instance is cleaned up as well, so removing a container
                    // does not leave children behind; the resource cleaner deletes a portlet
                    // instance with the last component that shows it.
                    CompositionUtil.get().cleanupComponentTree(theComponent, getACUser(), (com.ibm.wps.puma.User) getUser());
                  }
              }
            else
              // store an inactive shadow that replaces the component in this layer
              {
                // The original instance stays untouched. An inactive shadow in this composition
                // replaces it, which hides the component only in this layer.
                ComponentInstance clone = createShadow(theComponent, iPageInstance);
                clone.setActive(false);
                clone.store();
              }

            // notify the page administration listeners that the composition has changed
            triggerPageModified();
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
