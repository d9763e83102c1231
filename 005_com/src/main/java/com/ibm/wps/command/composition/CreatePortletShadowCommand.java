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
 * The CreatePortletShadowCommand creates a shadow of the portlet instance
 * of an existing portlet window if necessary.
 *
 */
public class CreatePortletShadowCommand extends AbstractCompositionCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * The InputParameters of this command.
    */
   private ObjectKey              iPortletInstKey  = null;
   /**
    * Output of execute: stays null until execute stores a portlet instance shadow, and reset sets
    * it back to null.
    */
   private ObjectKey               iNewPortletInstKey = null;


   private static final Logger trcLog = LogManager.getLogManager().getLogger(CreatePortletShadowCommand.class);

    //-----------------------------------------------------------------------------------------------------------------
    // I M P L E M E N T   A B S T R A C T   C O M M A N D
    //-----------------------------------------------------------------------------------------------------------------


    /**
    * @see Command#isReadyToCallExecute()
    */
    public boolean isReadyToCallExecute(){
          boolean superValue = super.isReadyToCallExecute();
          boolean thisClassValue =  iPortletInstKey != null;

           return superValue && thisClassValue ;
    }

    //-----------------------------------------------------------------------------------------------------------------
    // S E T T E R   M E T H O D S
    //-----------------------------------------------------------------------------------------------------------------

    public void setPortletInstance(ObjectKey aKey){
        iPortletInstKey = aKey;
    }

    /**
     * Sets the command back to the state after creation
     */
    public void reset() {
        super.reset();
        // Only the output key is cleared; the portlet instance key set as input is kept for the
        // next run.
        iNewPortletInstKey = null;
    }

    //-----------------------------------------------------------------------------------------------------------------
    // G E T T E R   M E T H O D S
    //-----------------------------------------------------------------------------------------------------------------

    public ObjectKey getNewPortletKey(){
       return iNewPortletInstKey;
    }


    //-----------------------------------------------------------------------------------------------------------------
    // E X E C U T I O N
    //-----------------------------------------------------------------------------------------------------------------


    /**
     * Executes the command.
     * @throws CommandException in case of failed execution or missing parameters.
     */
    public void execute() throws CommandException {

       if (trcLog.isLogging(111)) {
           trcLog.entry(111, "execute");
           super.traceCommandUsage("PortletInstKey: '" + ObjectIDUtils.dump(iPortletInstKey) + "'");
       }

       // The portlet instance key is required in addition to the superclass parameters.
       if (!isReadyToCallExecute() ){
           throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1,new Object[]{"CreatePortletShadowCommand.execute"});
      }

      //first calls required super-execute
      super.execute();

      Composition composition = iCompositionMap.get( iCompositionKey);
      // Everything below dereferences the composition, so this branch must end the execution.
      if ( composition == null ){
          throwCommandFailedException(FrameworkCommandMessages.CMENTRY_2,new Object[]{"CreatePortletShadowCommand.execute", ObjectIDUtils.dump(iCompositionKey)});
      }
      Component root =  composition.getAggregationRoot(AdminContext.getInstance());

      if ( root == null){
          throwCommandFailedException(FrameworkCommandMessages.CPSNORT_2, new Object[]{"CreatePortletShadowCommand.execute",ObjectIDUtils.dump( iCompositionKey)} );

      }
      // The control is found by the portlet instance key, so the lookup starts at the aggregation
      // root seen in the admin context.
      Control control = findControlByPiid( root);

      if ( control == null ){
           throwParameterException( FrameworkCommandMessages.CPSNOCTL_3, new Object[]{"CreatePortletShadowCommand.execute",ObjectIDUtils.dump( iCompositionKey ), ObjectIDUtils.dump( iPortletInstKey )});
      }

      boolean createLayer = false;
      boolean controlShadow = false;
      boolean portletShadow = false;

     // At least one of personalize or modify permission on the control is needed; personalize
     // alone leads to a shadow below, never to a change of the shared control.
     if( !control.hasPersonalizePermission() && !control.hasModifyPermission()){

        throwMissingAccessRightsException( FrameworkCommandMessages.ISPERMP_3, new Object[]{"CreatePortletShadowCommand.execute",getUser().getID(),ObjectIDUtils.dump(control.getInstance().getObjectID())});

     }


      // Without modify permission the user only personalizes, so both the control and the portlet
      // instance get shadows. A new layer is needed when the control belongs to this composition
      // itself, or when the composition cannot be modified either.
      if ( !control.hasModifyPermission() ){
         if ( control.getComposition().equals( composition) ){
               createLayer = true;
         } else if ( !composition.hasModifyPermission() ){
            createLayer = true;
         }

         controlShadow= true;
         portletShadow= true;
      } else if ( resolveRelationShip( composition, control.getComposition() ) ){

         portletShadow= true;
         controlShadow = true;
      } else if ( !control.getID().equals( control.getInstance().getObjectID() ) ){ //control is a shadow
          if( control.getInstance().getPortletInstanceObjectID() == null){
             portletShadow = true;
          } else{
             ComponentInstance inst = null;
             try {
                 inst = ComponentInstance.find( control.getInstance().getReplaceObjectID());
             } catch (DataBackendException exc) {
               throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[]{"CreatePortletShadowCommand.execute"},exc);
             }
             // inst is dereferenced here, so the find above must return an instance for the
             // replace object ID.
             if( control.getInstance().getPortletInstanceObjectID().equals( inst.getPortletInstanceObjectID()) ){
                portletShadow = true;
             }
         }
      }


      // After a layer is created the control is fetched again by ID from the new composition, so
      // all later changes go to the layer's copy.
      if ( createLayer ){
          composition = createLayer( composition);
          control     = (Control) (composition.getComponent( control.getID()));
      }
      // create portlet instance shadow, create new portlet window in
      // portlet registry (move old windows into new instance shadow)
      if (portletShadow) {

         try {
             PortletInstance orgPortletInstance = control.getPortletHolder().getInstance();
             ApplicationInstance orgAppInstance = control.getPortletHolder().getApplicationInstance();

             if ( orgPortletInstance == null ){
                 throwCommandFailedException( FrameworkCommandMessages.CPSNPI_1, new Object[]{"CreatePortletShadowCommand.execute" } );
             }

             if ( orgAppInstance == null ){
                 throwCommandFailedException( FrameworkCommandMessages.CPSNPA_1, new Object[]{"CreatePortletShadowCommand.execute"} );
             }


             // The clone is checked against the registry before it is stored, so a missing portlet
             // descriptor leaves no stored shadow behind.
             PortletInstance instance = (PortletInstance) orgPortletInstance.clone();

             PortletDescriptor portletDesc = PortletRegistry.getInstance().getPortletDescriptor( instance.getPortletDescriptorObjectID());
             if( portletDesc == null){
                 throwCommandFailedException( FrameworkCommandMessages.CXNOPRY_2, new Object[]{"CreatePortletShadowCommand.execute",ObjectIDUtils.dump(instance.getPortletDescriptorObjectID())});
             }

             instance.store();

             // fire event for portlet creation
             PortletAdministrationEventListener ptrigger = (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);
             // The created event carries the object ID that the stored shadow has.
             ptrigger.created( getUser(), instance.getObjectID());

             // The control shadow is made before the new instance is assigned, and the control is
             // fetched again so that the assignment goes to the shadow. The ordinal of the shadow
             // is cleared.
             if ( controlShadow ){
                 // create control shadow
                 createShadow( control, composition);
                 // reload control to get new data
                 control = (Control) (composition.getComponent( control.getID() ));
                 control.getInstance().setOrdinal(null);

             }

             // overwrite portlet instance reference in control
             control.getInstance().setPortletInstance( instance);
             // The holder is replaced as well, so the in-memory control matches the stored portlet
             // instance reference.
             control.setPortletHolder( new PortletHolder(instance, orgAppInstance));
             control.getInstance().store();

             ComponentAdministrationEventListener trigger = (ComponentAdministrationEventListener) EventBroker.getTrigger( ComponentAdministrationEventListener.class);
             trigger.modified(getUser(), control.getInstance().getObjectID());

              // update portlet-registry for new portlet instance
              com.ibm.wps.util.PortletRegistry registry = composition.getPortletRegistry();
              // The old window is removed before the window with the same control ID is inserted
              // for the new instance.
              registry.removePortletWindow(control.getID());
              registry.insertPortletWindow(composition.getID(), control.getID(), instance, orgAppInstance);

              // Set only when a portlet shadow was stored. If none was needed, the key keeps its
              // previous value.
              iNewPortletInstKey = ObjectKey.getObjectKey( instance.getObjectID());

              if (trcLog.isLogging(111)) {
                  trcLog.text(102, "execute()", "created portlet instance shadow for {0} on composition {1}. New ObjectID is {2}" ,new Object[]{iPortletInstKey , ObjectIDUtils.dump(composition.getInstance().getObjectID()), ObjectIDUtils.dump( iNewPortletInstKey )});
              }

         } catch (Exception exc) {
             // Failures while storing, firing events or updating the registry are all reported as
             // a backend failure.
             throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[]{"CreatePortletShadowCommand.execute"},exc);
         }
      }

      // Status 1 is also set when no shadow was needed.
      commandStatus = 1;

      if (trcLog.isLogging(111)) {
          trcLog.exit(111, "execute");
      }
     }

    /**
     * Search for a control which holds the portlet instance of this command.
     * @param root Root component from which the search starts.
     * @return control found, null otherwise
     */
    private Control findControlByPiid(Component root) {

        ComponentFinder finder = new ComponentFinder(iPortletInstKey);
        root.apply(finder);
        // The cast assumes the finder returns either null or a Control.
        return (Control) finder.getComponent();
    }


}
