package com.ibm.wps.command.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.ComponentAdministrationEventListener;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ObjectIDUtils;

/**
 * The CreatePortletShadowCommand creates a shadow of the portlet instance
 * of an existing portlet window if necessary.
 *
 */
public class CreatePortletShadowCommand extends AbstractComponentCommand {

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
   /**
    * The entity the shadow is to use in place of a copy of the window's portlet instance.
    */
   private PortletEntity           iPortletEntity = null;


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

    public void setPortletInstance(ObjectID aID){
        setPortletInstance(ObjectKey.getObjectKey(aID));
    }

    public void setComposition(ObjectID aID){
        setComposition(ObjectKey.getObjectKey(aID));
    }

    /**
     * The window's control is the component this command works on.
     */
    public void setPortletWindow(PortletWindow aWindow){
        setComponent(ObjectKey.getObjectKey(aWindow.getId()));
    }

    public void setPortletEntity(PortletEntity aEntity){
        iPortletEntity = aEntity;
    }

    /**
     * Sets the command back to the state after creation
     */
    public void reset() {
        super.reset();
        iPortletInstKey = null;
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

      if ( iComponentInstance == null ){
           throwParameterException( FrameworkCommandMessages.CPSNOCTL_3, new Object[]{"CreatePortletShadowCommand.execute",ObjectIDUtils.dump( iCompositionKey ), ObjectIDUtils.dump( iPortletInstKey )});
      }

      boolean portletShadow = false;
      ObjectID acid = getACID(iComponentInstance);

     // At least one of personalize or modify permission on the control is needed; personalize
     // alone leads to a shadow below, never to a change of the shared control.
     if( !hasPersonalizePermission(acid) && !hasModifyPermission(acid)){

        throwMissingAccessRightsException( FrameworkCommandMessages.ISPERMP_3, new Object[]{"CreatePortletShadowCommand.execute",getUser().getID(),ObjectIDUtils.dump(iComponentInstance.getObjectID())});

     }

      // Without modify permission the user only personalizes: the control gets a shadow, and the
      // shadow its own portlet instance, on a new layer where the control belongs to this very
      // composition or the composition is not modifiable (else on the user's own layer that the
      // composition is). A control of another composition gets a shadow on this one.
      if ( !hasModifyPermission(acid) ){
         if (iPageInstance.getObjectID().equals(acid) || !hasModifyPermission(iPageInstance.getObjectID()))
            createLayer();
         createShadow();
         portletShadow= true;
      } else if ( !iPageInstance.getObjectID().equals(acid) ){
         createShadow();
         portletShadow= true;
      } else if ( iComponentInstance.getReplaceObjectID() != null ){ //control is a shadow
          ObjectID own = iComponentInstance.getPortletInstanceObjectID();
          // A shadow that still shares the portlet instance of the control it replaces needs its own.
          portletShadow = own == null || own.equals( getComponentInstance( iComponentInstance.getReplaceObjectID()).getPortletInstanceObjectID());
      }

      // create portlet instance shadow and assign it to the control
      if (portletShadow) {

         try {
             PortletInstance instance = null;
             if ( iPortletEntity != null ){
                 instance = (PortletInstance) getPortletInstanceHome().find( iPortletEntity.getObjectID());
             } else {
                 PortletInstance orgPortletInstance = (PortletInstance) getPortletInstanceHome().find( iPortletInstKey.getObjectID());
                 if ( orgPortletInstance == null ){
                     throwCommandFailedException( FrameworkCommandMessages.CPSNPI_1, new Object[]{"CreatePortletShadowCommand.execute" } );
                 }
                 instance = getPortletInstanceHome().duplicate( orgPortletInstance);
                 instance.store();

                 // fire event for portlet creation
                 PortletAdministrationEventListener ptrigger = (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);
                 // The created event carries the object ID that the stored shadow has.
                 ptrigger.created( getUser(), instance.getObjectID());
             }

             // overwrite portlet instance reference in control
             iComponentInstance.setPortletInstance( instance);
             iComponentInstance.store();

             ComponentAdministrationEventListener trigger = (ComponentAdministrationEventListener) EventBroker.getTrigger( ComponentAdministrationEventListener.class);
             trigger.modified(getUser(), iComponentInstance.getObjectID());

              iNewPortletInstKey = ObjectKey.getObjectKey( instance.getObjectID());

              if (trcLog.isLogging(111)) {
                  trcLog.text(102, "execute()", "created portlet instance shadow for {0} on composition {1}. New ObjectID is {2}" ,new Object[]{iPortletInstKey , ObjectIDUtils.dump(iPageInstance.getObjectID()), ObjectIDUtils.dump( iNewPortletInstKey )});
              }

         } catch (Exception exc) {
             // Failures while storing or firing events are all reported as a backend failure.
             throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[]{"CreatePortletShadowCommand.execute"},exc);
         }
      }

      // Status 1 is also set when no shadow was needed.
      commandStatus = 1;

      if (trcLog.isLogging(111)) {
          trcLog.exit(111, "execute");
      }
     }

}
