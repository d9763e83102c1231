package com.ibm.wps.command.composition;

import com.ibm.portal.events.ComponentAdministrationEventListener;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.composition.filters.AdminContext;
import com.ibm.wps.composition.visitors.ComponentFinder;
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

/**
 * This command creates a copy of the portlet instance of the Control that references
 *   the given portlet instance in the specified Composition.
 *   If needed, a new Composition layer and a shadow of the Control are created first.
 *   The cloned portlet instance is stored in the database and assigned to the Control,
 *   and the portlet registry of the Composition is updated.
 * Input parameter:  PortletInstanceKey
 * Side effects: The new PortletInstance key can be requested after the execute()-method has finished.
 */
public class CreatePortletShadowCommand extends AbstractCompositionCommand {

    ////////////////////////////    CLASS IMPLEMENTATION   //////////////////////////////

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "+
        "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users "+
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Example Vendor.";

            // Member variables
            private ObjectKey iPortletInstKey = null;
            /**
             * Stays null until an execute that actually clones the portlet instance. It also stays
             * null when execute succeeds without needing a shadow.
             */
            private ObjectKey iNewPortletInstKey = null;

            // Constants
            private static final Logger trcLog = LogManager.getLogManager().getLogger(CreatePortletShadowCommand.selfClass == null ? (CreatePortletShadowCommand.selfClass = classForName("com.ibm.wps.command.composition.CreatePortletShadowCommand")) : CreatePortletShadowCommand.selfClass);







    /**
     * Calls AbstractCustomizerCommand.isReadyToCallExecute and
     * checks all the parameter which are set by set AND tests if they are set.<BR>
     *
     * @return  true iff all parameters have been set since last call of reset
     *          or if command was newly instantiated.
     *          false otherwise.
     */

    public boolean isReadyToCallExecute() {
        // Both the base parameters and the portlet instance key must be set before execute may
        // run.
        boolean superValue = super.isReadyToCallExecute();
        boolean thisClassValue = (iPortletInstKey != null);
        return (superValue && thisClassValue);
    }


    /**
     * Sets the portlet instance key on which this command should perform the action.
     * @param aKey objectID to identify the portlet instance to work on. Not null.
     */
    public void setPortletInstance(ObjectKey aKey) {
        // A null key is accepted here but keeps isReadyToCallExecute false, so execute then fails
        // with a missing-parameter error.
        iPortletInstKey = aKey;
    }


    /**
     * Resets - same as the constructor does - all members to a reasonable value.
     * It is not a requirement to call <code>reset</code> before the first call of
     * execute because an object starts in its reset status.
     */
    public void reset() {
        super.reset();
        // Clears the input and the result of an earlier run so getNewPortletKey cannot report a stale key.
        iPortletInstKey = null;
        iNewPortletInstKey = null;
    }


    /**
     * Return the object ID of the new portlet instance.
     * the return value may be null as long as the command has not been successfully
     * executed.
     *
     * @return the objectID. may be null.
     */
    public ObjectKey getNewPortletKey() {
        // Null after reset, before execute, and after a run where no portlet shadow was needed.
        return (iNewPortletInstKey);
    }


    /**
     * This method is the main method of this class. It includes the logic of the
     * command.
     * @throws com.ibm.wps.command.CommandException if something went wrong.
     */
    public void execute() throws CommandException {

        if (trcLog.isLogging(111)) {
           trcLog.entry(111,"execute");
           super.traceCommandUsage("PortletInstKey: '"+ObjectIDUtils.dump(iPortletInstKey)+"'");
        }

        // Parameters are checked before the base execute so an incomplete command fails before any
        // base work is done.
        if ( !isReadyToCallExecute() ) {
            throwMissingParameterException(
                CommandMessages.MISSING_INPUT_PARAMETER_1,
                new Object[] {"CreatePortletShadowCommand.execute"});
        }

        super.execute();

        // iCompositionMap and iCompositionKey are read only after the base execute has run.
        Composition composition = iCompositionMap.get(iCompositionKey);

        if(composition == null) {
            throwCommandFailedException(
                FrameworkCommandMessages.CMENTRY_2,
                new Object[] {
                    "CreatePortletShadowCommand.execute",
                    ObjectIDUtils.dump(iCompositionKey)
                }
            );
        }

          // Resolve aggregation-root component
        Component root = composition.getAggregationRoot(AdminContext.getInstance());
        // The control is searched from the aggregation root resolved in the admin context. Without
        // a root there is no tree to search, so the command fails.
        if (root == null) {
            throwCommandFailedException(
                FrameworkCommandMessages.CPSNORT_2,
                new Object[] {
                    "CreatePortletShadowCommand.execute",
                    ObjectIDUtils.dump(iCompositionKey)
                }
            );
        }

        // A null result means the given portlet instance is not used anywhere in this
        // composition's tree. That is reported as a parameter error, not a backend failure.
        Control control = findControlByPiid(root);
        if (control == null) {
            throwParameterException(
                FrameworkCommandMessages.CPSNOCTL_3,
                new Object[] {
                    "CreatePortletShadowCommand.execute",
                    ObjectIDUtils.dump(iCompositionKey),
                    ObjectIDUtils.dump(iPortletInstKey)
                }
            );
        }






        // Decide whether a new composition layer, a shadow of the control
        // and a shadow of the portlet instance are needed.
        boolean createLayer     = false;
        boolean controlShadow   = false;
        boolean portletShadow   = false;

        // Check access to the component
        if (! control.hasPersonalizePermission()
            && ! control.hasModifyPermission()
        ) {
            // The user needs at least one of personalize or modify permission on the control.
            throwMissingAccessRightsException(
                FrameworkCommandMessages.ISPERMP_3,
                new Object[]{"CreatePortletShadowCommand.execute",
                             getUser().getID(),
                             ObjectIDUtils.dump(control.getInstance().getObjectID())
                }
            );
        }

        // Rejected only when neither the control nor its parent has instance-root modify
        // permission and the parent's previous-modifiable flag is unset. A control without a
        // parent always passes this check.
        if (! control.hasInstanceRootModifyPermission() &&
            // check if we are not at the root
            control.getParent() != null &&
            ! control.getParent().hasInstanceRootModifyPermission() &&
            ! control.getParent().getPrevModifiableFlag()
        ) {
            if (trcLog.isLogging(111)) {
                trcLog.text(
                    111,
                    "CreatePortletShadowCommand.execute",
                    "No sufficient rights to perform that command. Component {0} is not modifiable and user has no manage rights. ",
                    new Object[] {ObjectIDUtils.dump(control.getInstance().getObjectID())}
                );
            }

                throwMissingAccessRightsException(
                    FrameworkCommandMessages.ISPERMP_3,
                    new Object[]{"CreatePortletShadowCommand.execute",
                                 getUser().getID(),
                                 ObjectIDUtils.dump(control.getInstance().getObjectID())
                    }
                );

        }


        // Without modify permission the user can only personalize, so the control and the portlet
        // both get shadows. A new layer is also needed when the control belongs to this very
        // composition or the composition itself is not modifiable.
        if ( !  control.hasModifyPermission() ) {
            if (control.getComposition().equals(composition) ) {
                createLayer = true;
            }
            else if (! composition.hasModifyPermission()) {
                createLayer = true;
            }

            controlShadow = true;
            portletShadow = true;
        } else {
          // When resolveRelationShip reports true for the target and the control's own
          // composition, both the control and the portlet are shadowed.
          if ( resolveRelationShip(composition, control.getComposition()) ) {
              portletShadow = true;
              controlShadow = true;
          } else if (!control.getID().equals(control.getInstance().getObjectID())) {
            // we are already in a portletShadow or at a delta component
            if (control.getInstance().getPortletInstanceObjectID() == null) {
              // The delta component has no portlet instance of its own yet, so one must be cloned
              // for it.
              portletShadow = true;
            } else{
                ComponentInstance inst = null;

                try {
                    // Loads the component this delta replaces, to see whether the two still share
                    // one portlet instance.
                    inst = ComponentInstance.find(control.getInstance().getReplaceObjectID());
                } catch (DataBackendException exc) {
                    throwCommandFailedException(
                        FrameworkCommandMessages.BACKEND_1,
                        new Object[]{"CreatePortletShadowCommand.execute"},
                        exc
                    );
                }

                // A shared portlet instance must be cloned, or changes would also reach the
                // replaced component.
                if (control.getInstance().getPortletInstanceObjectID().equals(inst.getPortletInstanceObjectID())) {
                    portletShadow = true;
                }
            }
          }
        }


        // Creating a layer yields a new composition. The control must be looked up again by ID
        // there, because the old reference belongs to the previous layer.
        if(createLayer) {
            composition = createLayer(composition);
            control = (Control)composition.getComponent(control.getID());
        }


        //get portletInstance from portletHolder
        if(portletShadow){
          try{

            // Both the portlet instance and its application instance are needed, because the new
            // PortletHolder is built from the pair.
            PortletInstance orgPortletInstance = control.getPortletHolder().getInstance();
            ApplicationInstance orgAppInstance = control.getPortletHolder().getApplicationInstance();

            if ( orgPortletInstance == null ) {
              throwCommandFailedException(
                      FrameworkCommandMessages.CPSNPI_1,
                      new Object[]{"CreatePortletShadowCommand.execute"});
            }

            if ( orgAppInstance == null ) {
              throwCommandFailedException(
                      FrameworkCommandMessages.CPSNPA_1,
                      new Object[]{"CreatePortletShadowCommand.execute"});
            }

              //generate clone
            PortletInstance instance = (PortletInstance) orgPortletInstance.clone();
            // The clone keeps the original's descriptor ID. That descriptor must still be
            // registered before the clone is stored.
            PortletDescriptor portletDesc =
            		PortletRegistry.getInstance().getPortletDescriptor(instance.getPortletDescriptorObjectID());

            if(portletDesc == null){
                throwCommandFailedException(
                        FrameworkCommandMessages.CXNOPRY_2,
                        new Object[]{
                            "CreatePortletShadowCommand.execute",
                            ObjectIDUtils.dump(instance.getPortletDescriptorObjectID())});
            }

            //store new portletInstance in datastore
            instance.store();

            //Fire the PortletAdministrationEvent
            PortletAdministrationEventListener ptrigger =
                (PortletAdministrationEventListener) EventBroker.getTrigger(
                    portletAdminListenerClass == null ?
                    (portletAdminListenerClass = classForName("com.ibm.portal.events.PortletAdministrationEventListener")) :
                    portletAdminListenerClass);
            // Fired only after the clone has been stored, so listeners receive the ID of a
            // persisted instance.
            ptrigger.created(getUser(), instance.getObjectID());


              // The control shadow is created after the portlet clone exists. The control is then
              // fetched again, because createShadow replaces it in the composition.
              if (controlShadow) {
                      createShadow(control, composition);
                      //we have to retrieve the clone component from the modified composition
                      control =  (Control) composition.getComponent(control.getID());

                      control.getInstance().setOrdinal(null); // null value means we are the owner of this object.
              }

              // The stored component instance and the in-memory holder are both switched to the
              // clone, so persisted and cached views agree.
              control.getInstance().setPortletInstance(instance);
              control.setPortletHolder(new PortletHolder(instance,orgAppInstance));

              //store component instance
              control.getInstance().store();

            // fire the modified admin event for the ComponentInstance.
            ComponentAdministrationEventListener trigger =
                  (ComponentAdministrationEventListener) EventBroker.getTrigger(
                        componentAdminListenerClass == null ?
                        (componentAdminListenerClass =
                           classForName("com.ibm.portal.events.ComponentAdministrationEventListener")) :
                           componentAdminListenerClass);
              // The modified event follows the store of the component instance.
              trigger.modified(getUser(), control.getInstance().getObjectID());

            // The old window is removed by control ID before the clone is inserted, so the control
            // is never registered twice.
            com.ibm.wps.util.PortletRegistry registry = composition.getPortletRegistry();
              // remove the old portlet window of the control before registering the new instance
              registry.removePortletWindow(control.getID());

              registry.insertPortletWindow( composition.getID(), control.getID(), instance, orgAppInstance );

              //save the new key, which requestor may need afterwards
              iNewPortletInstKey = ObjectKey.getObjectKey(instance.getObjectID());

              if ( trcLog.isLogging(111) ){
                  trcLog.text(102,"execute()","created portlet instance shadow for {0} on composition {1}. New ObjectID is {2}",
                        new Object[]{iPortletInstKey,
                                        ObjectIDUtils.dump(composition.getInstance().getObjectID()),
                                        ObjectIDUtils.dump(iNewPortletInstKey)});
              }

            }catch(Exception exc){
                // Every exception from the shadow steps is reported as a backend failure with the
                // cause attached, including the failures raised by the checks above.
                throwCommandFailedException(
                    FrameworkCommandMessages.BACKEND_1,
                    new Object[]{"CreatePortletShadowCommand.execute"},
                    exc
                );
            }
        }

        // Set on every path that reaches here, including runs where no shadow was required.
        commandStatus = 1;

        if (trcLog.isLogging(111)) {
           trcLog.exit(111,"execute");
        }

    }

        // Search for Control with given portlet instance identifier, beginning at given component
        // Returns null if none found
    private Control findControlByPiid(Component aComponent) {
        // The finder matches components by the portlet instance key. The result is cast to
        // Control.
        ComponentFinder finder = new ComponentFinder(iPortletInstKey);
        aComponent.apply(finder);
        return((Control)finder.getComponent());
    }

    /**
     * Loads the class with the given name.
     *
     * @param aClassName the full qualified class name
     * @return the class of the given class name.
     **/
    static Class classForName(final String aClassName) {
        try {
          // Turns the checked ClassNotFoundException into an error, so this can run inside static
          // field initializers.
          return Class.forName(aClassName);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * These Class caches are filled lazily by the ternaries above and never cleared. A concurrent
     * first use only loads the same class twice.
     */
    static Class selfClass;
    static Class portletAdminListenerClass;
    static Class componentAdminListenerClass;
}
