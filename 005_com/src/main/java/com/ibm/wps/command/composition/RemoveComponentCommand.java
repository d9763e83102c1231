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
 * this command removes a component from a composition model.
 * If the removal is a real deletion, the component tree is cleaned up and
 * the portlet window is removed. Otherwise an inactive replacement instance
 * is stored, which hides the original component.
 *
 */


public class RemoveComponentCommand extends AbstractComponentCommand
{
    /**
     * Trace levels used below: 111 for entry, exit and usage, and 110 as the guard before the
     * permission text.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(RemoveComponentCommand.class);

    /**
     * standard check.
     *
     */
    public boolean isReadyToCallExecute()
    {
        // No parameters are required beyond those the superclass checks.
        return super.isReadyToCallExecute();
    }

    /**
     * standard reseter.
     *
     */
    public void
    reset()
    {
        super.reset();
    }

    /**
     * a dummy method. NOP.
     *
     */
    public void
    setNormalizeFlag(boolean aFlag)
    {
        // The flag is ignored, so callers may set it without any effect on removal.
        ;
    }

    /** 
     * removes the component.
     *
     */
    public void execute() throws CommandException
    {
        if ( trcLog.isLogging(111))
        {
            trcLog.entry(111, "execute");
            super.traceCommandUsage("");
        }
        if (!isReadyToCallExecute())
        {
            throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[]{"RemoveComponentCommand.execute"});
        }
        super.execute();
        Composition composition = iCompositionMap.get(iCompositionKey);
        if (composition == null)
        {
            throwCommandFailedException(FrameworkCommandMessages.CMENTRY_2, new Object[]{"RemoveComponentCommand.execute", ObjectIDUtils.dump(iCompositionKey)});
        }
        // now get the component
        Component theComponent = composition.getComponent(iComponentKey);
        if (theComponent == null)
        {
            throwCommandFailedException(FrameworkCommandMessages.NOCOMP_3, new Object[]{"RemoveComponentCommand.execute", ObjectIDUtils.dump(iComponentKey), ObjectIDUtils.dump(iCompositionKey)});
        }
        boolean success = false;
        // implied layered containers cannot be removed; layered containers need the delete permission.
        if (theComponent instanceof ImpliedLayeredContainer)
        {
            // An implied layered container is always rejected, before any permission check runs.
            throwParameterException(FrameworkCommandMessages.RCCNORM_1, new Object[]{"RemoveComponentCommand.execute"});
        } else if (theComponent instanceof LayeredContainer)
        {
            // Layered containers are checked against the delete-node permissions of their ACID,
            // while all other components need personalize or modify permission instead.
            PermissionCollection perColRemoNavNode = AbstractCustomizerCommand.getAC().getNodePermissionFactory().getDeleteNodePermissions(theComponent.getACID());
            // for a navigation node, we perform a simple deletion check.
            if (!(hasPermission(perColRemoNavNode)))
            {
                if ( trcLog.isLogging(110))
                {
                    trcLog.text(102, "execute()", "missing permission: " + perColRemoNavNode);
                }
                throwMissingAccessRightsException(FrameworkCommandMessages.RCCINVM_2, new Object[]{"RemoveComponentCommand.execute", ((Principal) getUser()).getId()});
            }
        } else
        {
            // here 'theComponent' is not a layered container
            // now, we check if modify or personalize access is granted.
            if ((!(theComponent.hasPersonalizePermission())) && (!(theComponent.hasModifyPermission())))
            {
                throwMissingAccessRightsException(FrameworkCommandMessages.SWCNACC_4, new Object[]{"RemoveComponentCommand.execute", ((Principal) getUser()).getId(), "EDIT", ObjectIDUtils.dump(iComponentKey)});
            }
        }
        // deletion needs either modify permission on the instance root
        // or the deletable flag.
        if ((!(theComponent.hasInstanceRootModifyPermission())) && (!(theComponent.getDeletableFlag())))
        {
            throwMissingAccessRightsException(FrameworkCommandMessages.RCCNODL_2, new Object[]{"RemoveComponentCommand.execute", ((Principal) getUser()).getId()});
        }
        // get the parent container
        Container parent = theComponent.getParent();
        // the parent needs either modify permission on the instance root
        // or the modifiable flag.
        if ((parent != null) && (!(parent.hasInstanceRootModifyPermission())) && (!(parent.getModifiableFlag())))
        {
            throwMissingAccessRightsException(FrameworkCommandMessages.RCCNOMD_3, new Object[]{"RemoveComponentCommand.execute", ((Principal) getUser()).getId(), ObjectIDUtils.dump(parent.getID())});
        }
        // without modify permission on the component, a layer is created
        // if the component sits in this composition, or if this composition
        // has no modify permission.
        if (!(theComponent.hasModifyPermission()))
        {
            // Without modify permission, a component in this very composition is removed through a
            // new layer. A component from a lower layer needs a new layer only if the current
            // composition lacks modify permission.
            if (theComponent.getComposition().equals(composition))
            {
                composition = createLayer(composition);
            } else
            {
                if (composition.hasModifyPermission())
                {
                    // the component sits in a lower layer, but the current one
                    // has modify permission, so we don't create a layer.
                } else
                {
                    // the current layer doesn't have modify permissions, so we will need 
                    // a new layer for the delete operation.
                    composition = createLayer(composition);
                }
            }
            // get the parent from the composition in any case, as it may
            // belong to a new or a lower layer.
            if (parent != null)
            {
                parent = (Container) composition.getComponent(parent.getID());
            }
        }
        try
        {
            // remove returns false when the key is not a child of this parent, which is reported
            // as a missing component.
            success = parent.remove(iComponentKey);
            if (!success)
            {
                // the component was not found in the parent, so it is not
                // in the right composition.
                throwCommandFailedException(FrameworkCommandMessages.NOCOMP_3, new Object[]{"RemoveComponentCommand.execute", ObjectIDUtils.dump(iComponentKey), ObjectIDUtils.dump(iCompositionKey)});
            } 
            // This is a real deletion only when the component has modify permission and either
            // belongs to this composition or the composition has view permission. Every other case
            // takes the placeholder branch below.
            if ((theComponent.hasModifyPermission()) && ((composition.equals(theComponent.getComposition())) || (composition.hasViewPermission())))
            {
                // if the composition is the one of the component, or the
                // composition has view permission, this is a
                // real delete and the deeply performed deletion operations
                // needs to be performed
                ComponentInstance theInstance = theComponent.getInstance();
                // An instance with a replace object ID is unlinked and deactivated rather than
                // deleted, then stored and announced before the component is re-added.
                if (theInstance.getReplaceObjectID() != null)
                {
                    // the component was made with a replace operation: we
                    // don't delete it, just unlink and deactivate it.
                    theInstance.setParent(null);
                    theInstance.setActive(false);
                    theInstance.store();
                    listener.modified(getUser(), theInstance.getObjectID());
                    // reinit the component
                    theComponent.reinit(theInstance);
                    // making services take the new instance up
                    composition.addComponent(theComponent);
                } else
                {
                    // finally, now perform the deletion of the component tree
                    CompositionUtil cleanupUtil = CompositionUtil.get();
                    // The component tree is cleaned up first. The portlet window is removed
                    // afterwards, and only when a portlet instance ID exists.
                    cleanupUtil.cleanupComponentTree(theComponent.getInstance(), iCompositionMap, getUser());
                    
                    PortletRegistry registry = composition.getPortletRegistry(); 
                    // remove the portlet window if the instance has a portlet instance
                    ObjectID piid = (ObjectID) theInstance.getPortletInstanceObjectID();
                    if ( piid != null )
                    {
                        // The registry is addressed by the component ID, not by the portlet
                        // instance ID.
                        registry.removePortletWindow(theComponent.getID());
                    }
                }
            } else
            {
                // not a real deletion: an inactive dummy instance is created
                // which replaces the component, no deep cleanup is done.
                ComponentInstance clone = new ComponentInstance(composition.getInstance(), theComponent.getDescriptor());
                // The clone is created under this composition's instance and points at the
                // original through the replace link. Storing it inactive hides the original while
                // the original row stays unchanged.
                clone.setReplace(theComponent.getInstance());
                clone.setActive(false);
                clone.store();
                // then reinit the removed component with the new instance.
                theComponent.reinit(clone);
                // and tick in the node in the composition, 
                // making services take the new instance up
                composition.addComponent(theComponent);
                // result: the component is removed from the client viewpoint, but
                // it lives on in the database...
            }
            // all ok.
            super.fireModifiedEvent(theComponent, composition);
            // notify page administration listeners for components which are not navigation nodes
            if (!(theComponent instanceof NavigationNode))
            {
                // Navigation nodes get no page administration event. The event carries the ID of
                // the composition actually changed, which may be a new layer.
                PageAdministrationEventListener pageAdminEventTrigger = (PageAdministrationEventListener) EventBroker.getTrigger(PageAdministrationEventListener.class);
                pageAdminEventTrigger.modified(getUser(), composition.getObjectID());
            }
        } catch (Exception exc)
        {
            // Any exception from the removal, the stores or the events is reported as a backend
            // failure, with the exception as its cause.
            throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[]{"RemoveComponentCommand.execute"}, exc);
        }
        // The status is set only here, because every failure path above throws first.
        commandStatus = 1;
        if ( trcLog.isLogging(111))
        {
            trcLog.exit(111, "execute");
        }
    }
}
