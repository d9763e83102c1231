package com.ibm.wps.command.composition;

import com.ibm.portal.content.CompositionNode;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.ComponentCreationCommand;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.MultiEntryContainer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.util.ObjectIDUtils;

/** <p>
  * The <code>SwapComponentCommand</code> swaps the positions of two
  * components within the same container.
  * </p>
  **/

public class SwapComponentCommand extends AbstractComponentCommand
{

   //
   // ---- Members admin -----
   //

   private final static String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
    + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or "
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   // define second component stuff
   protected ObjectKey iSecComponentKey = null;

   /** helper reference to a create component command used as parameter for this command */
   protected ComponentCreationCommand iSecComponentCreationCommand = null;

   // define tracing bridge
   static Class swapComponentCommandClass;

   /**
    * The class is looked up once and cached in the static field before the logger is requested.
    */
   private static final Logger trcLog =
      LogManager.getLogManager().getLogger( (swapComponentCommandClass == null )
    ? (swapComponentCommandClass = classForName( "com.ibm.wps.command.composition.SwapComponentCommand")) 
    : swapComponentCommandClass);


   //
   // ---- Methods admin -----
   //

   /**
    * Allows to check the command ready state.
    *
    * @return <code>true</code> if all parameters needed for execution are set.
    */
   public boolean isReadyToCallExecute() {
      boolean go = super.isReadyToCallExecute();
      // The second component may be given as a key or as a creation command. A creation command's
      // key is only read in execute.
      go = go && ((iSecComponentKey != null) || (iSecComponentCreationCommand!=null));
      return go;
   }

   /**
    * Resets the command.
    */
   public void reset() {
      super.reset();
   }

   //
   // ---- Methods application -----
   //

   /**
    * Sets a component
    *
    * @param aKey         The <code>ObjectKey</code> for the component
    *        that should be swapped.
    */
   public void setSecondComponent(ObjectKey aKey) {
      iSecComponentKey = aKey;
   }

   /**
    * Sets the second component by its stub.
    *
    * @param aComponentStub    the stub of the component that should be swapped
    */
   public void setSecondComponent( ComponentStub aComponentStub) {

      // A null stub is ignored and keeps any key set earlier.
      if ( aComponentStub != null)
      {
         iSecComponentKey = aComponentStub.getObjectKey();
      }

   }

   /**
    * Sets a <code>ComponentCreationCommand</code> to reference the new component.
    *
    * @param aComponentCreationCommand    the parameter object for execution
    */
   public void setSecondComponent( ComponentCreationCommand aComponentCreationCommand) {
      iSecComponentCreationCommand = aComponentCreationCommand;
   }

   /** <pre>

    checks
    +
    get (real) composition object
    get components
    security check
      (1) component has no modify permit
      (2) neither target and source page hold perms for modify
    create layer
    create shadow(s)
    swap components

    make persistent

   </pre>
   */

   public void execute() throws CommandException {

      if (trcLog.isLogging(111)) {
         trcLog.entry(111, "execute");
         // When a creation command was given, the key traced here may still be null, because it is
         // only filled in below.
         super.traceCommandUsage("SecondComp: '" + ObjectIDUtils.dump(iSecComponentKey) + "'");
      }

      // test if all paramameters are set - otherwise fail
      if (!isReadyToCallExecute()) {
         throwMissingParameterException(
            CommandMessages.MISSING_INPUT_PARAMETER_1,
            new Object[] { "SwapComponentCommand.execute" });
      }

      // if a create component command was used as parameter get the key of the new component
      if (iSecComponentCreationCommand != null) {
         // The key is taken at execute time, after the creation command has had its chance to run.
         // It overrides any key set directly.
         iSecComponentKey=iSecComponentCreationCommand.getComponentKey();
      }

      super.execute();

      Composition composition = iCompositionMap.get(iCompositionKey);
      if (composition == null) {
         throwCommandFailedException(
            FrameworkCommandMessages.CMENTRY_2,
            new Object[] { "SwapComponentCommand.execute",
               ObjectIDUtils.dump(iCompositionKey)});
      }

      Component component1 = composition.getComponent(iComponentKey);
      Component component2 = composition.getComponent(iSecComponentKey);
      // Both components must be found in this composition, but the error names only the first key.
      if ((component1 == null) || (component2 == null)) {
         throwCommandFailedException(
            FrameworkCommandMessages.NOCOMP_3,
            new Object[] { "SwapComponentCommand.execute",
               ObjectIDUtils.dump( iComponentKey),
               ObjectIDUtils.dump( iCompositionKey)});
      }

      // if both components have different parent don't swap!
      if ((component1.getParent() == null) || (!(component1.getParent().equals(component2.getParent())))) {
         // A component without a parent cannot be swapped, and components with different parents
         // are rejected as a parameter error.
         throwParameterException(
            FrameworkCommandMessages.SWCNOSH_3,
            new Object[] {"SwapComponentCommand.execute",
               ObjectIDUtils.dump(iComponentKey),
               ObjectIDUtils.dump(iSecComponentKey)});

      }
      // the parent has to be a multi entry container
      if (!(component1.getParent() instanceof MultiEntryContainer)) {
         // Only a MultiEntryContainer offers swap; any other parent type fails here.
         throwCommandFailedException(
            FrameworkCommandMessages.CPADD_2,
            new Object[] { "SwapComponentCommand.execute",
               ObjectIDUtils.dump(component1.getParent().getID())});
      }
      MultiEntryContainer mec = (MultiEntryContainer) component1.getParent();

      // check permission in the current page
      boolean createShadow1 = false;
      boolean createShadow2 = false;
      boolean createLayer = false;
      boolean storeComponent1Success  = false;
      boolean storeComponent2Success = false;
      // Declared outside the try so rollback gets the ordinals read before the swap. They stay 0
      // if reading them fails.
      int oldComponent1Ordinal = 0;
      int oldComponent2Ordinal = 0;

      // Each component needs personalize or modify permission. If either one lacks both, the whole
      // swap is rejected.
      if ((!component1.hasPersonalizePermission() && (!component1.hasModifyPermission()))
         || (!component2.hasPersonalizePermission() && (!component2.hasModifyPermission()))) {
         // if one of the components can neither be personalized nor modified
         throwMissingAccessRightsException(
            FrameworkCommandMessages.SWCNACK_5,
            new Object[] { "SwapComponentCommand.execute",
                           ((Principal)getUser()).getId(),
                           "EDITOR/PRIVILIGEDUSER",
                           ObjectIDUtils.dump( iComponentKey),
                           ObjectIDUtils.dump( iSecComponentKey)
            });
      }

      // Moving is refused only when all three are missing: instance root modify permission on the
      // component, the same permission on its parent, and the parent's modifiable flag. Any one of
      // them is enough.
      if ( !component1.hasInstanceRootModifyPermission() && !component1.getParent().hasInstanceRootModifyPermission()
          && !component1.getParent().getModifiableFlag()) {
            throwMissingAccessRightsException(
            FrameworkCommandMessages.SWCNOMV_2,
            new Object[] { "SwapComponentCommand.execute", ObjectIDUtils.dump( iComponentKey)});
      }

      if ( !component2.hasInstanceRootModifyPermission() && !component2.getParent().hasInstanceRootModifyPermission()
          && !component2.getParent().getModifiableFlag()) {
            throwMissingAccessRightsException(
            FrameworkCommandMessages.SWCNOMV_2,
            new Object[] { "SwapComponentCommand.execute", ObjectIDUtils.dump( iSecComponentKey)});
      }

      // A component without modify permission always gets a shadow. A layer is also needed when
      // the component belongs to this composition or the composition is not modifiable.
      if ( !component1.hasModifyPermission()) {


         if ( component1.getComposition().equals( composition)) {

            createLayer = true;

         } else {

          if ( !composition.hasModifyPermission()) {

              createLayer = true;
          }
         }

         // a shadow has to be created, no matter whether we have a new or an existing layer
         createShadow1 = true;
      } else {

         // With modify permission, a component inherited from another composition still gets a
         // shadow, so that other composition is not changed.
         if ( !composition.equals( component1.getComposition())) {

            createShadow1 = true;
         }

      }
      // Same rules for the second component. createLayer is shared, so either component can
      // require the single layer.
      if ( !component2.hasModifyPermission()) {


         if ( component2.getComposition().equals( composition)) {

            createLayer = true;

         } else {

          if ( !composition.hasModifyPermission()) {

              createLayer = true;
          }
         }

         // a shadow has to be created, no matter whether we have a new or an existing layer
         createShadow2 = true;

      } else {

         if ( !composition.equals( component2.getComposition())) {

            createShadow2 = true;
         }

      }

      // Create shadows if needed.
      if ( createShadow1 || createShadow2) {

         // Create a layer if needed
         if ( createLayer) {

            // After layering, all three references are fetched again from the layer. The old ones
            // would swap inside the base composition.
            composition = createLayer( composition);
            component1 = composition.getComponent( component1.getID());
            component2 = composition.getComponent( component2.getID());
            mec = (MultiEntryContainer)composition.getComponent( mec.getID());
         }

         // create first shadow
         if ( createShadow1) {

            createShadow( component1, composition);
         }

         // create second shadow
         if ( createShadow2) {

            createShadow( component2, composition);
         }
      }
      try {
          // swap component-ordinals...
          oldComponent1Ordinal = component1.getOrdinal();
          oldComponent2Ordinal = component2.getOrdinal();
          if (trcLog.isLogging(111)) {
              trcLog.text(111, "SwapComponentCommand.execute",
                          "swap component ordinals for component1 '" + component1.toString()
                        + "' ; comp1-old-ordinal='" + oldComponent1Ordinal + "'; component2 '" + component2.toString()
                        + "'; comp2-old-ordinal='" + oldComponent2Ordinal + "'.");
          }
          // Equal ordinals are only logged; the swap still proceeds.
          if (oldComponent1Ordinal == oldComponent2Ordinal) {
              if (trcLog.isLogging(111)) {
              trcLog.text(111, "SwapComponentCommand.execute",
                          "Ordinals are equal! Will be cleaned during next assembling of the composition.");
              }
          }
          // This exception is caught below, so a refused swap also runs rollback and is reported
          // as BACKEND_1.
          if (!mec.swap( component1.getID(), component2.getID())) {
              throwCommandFailedException(
                  FrameworkCommandMessages.SWCSWPF_4,
                  new Object[] {"SwapComponentCommand.execute",
                                ObjectIDUtils.dump(mec.getID()),
                                ObjectIDUtils.dump( iComponentKey),
                                ObjectIDUtils.dump( iSecComponentKey)
                               });
          }
          // store ordinals in adapter for both components
          component1.getInstance().setOrdinal( new Integer( component1.getOrdinal()));
          // The ordinals are read after the swap, so each instance receives its new position.
          component2.getInstance().setOrdinal( new Integer( component2.getOrdinal()));

          // make both components persistent
          component1.getInstance().store();
          // Each event fires only after its store succeeds. The success flags tell rollback how
          // far storing got.
          super.fireTopologyModifiedEvent(component1, composition);
          storeComponent1Success = true;
          component2.getInstance().store();
          super.fireTopologyModifiedEvent(component2, composition);
          storeComponent2Success = true;

          // mark command as executed
          commandStatus = 1;
      } catch (Exception exc) {
          // The old order is restored before the failure is rethrown, with the cause attached.
          rollback(storeComponent1Success, storeComponent2Success,
                   oldComponent1Ordinal, oldComponent2Ordinal,
                   mec, component1, component2);
          throwCommandFailedException(
          FrameworkCommandMessages.BACKEND_1,
          new Object[] { "SwapComponentCommand.execute" },
          exc);
      }

      if (trcLog.isLogging(111)) {
         trcLog.entry(111, "SwapComponentCommand.execute");
      }
   }

    /**
     * Undoes a partly stored swap. Nothing happens if the second store succeeded, or if both old
     * ordinals are 0, which is treated as the default and leaves nothing to restore. Otherwise the
     * swap is repeated to reverse it, and the old ordinals are put back on both the components and
     * their instances.
     */
    protected void rollback(boolean aSuccess1, boolean aSuccess2,
                            int aOldOrd1, int aOldOrd2,
                            MultiEntryContainer aParent,
                            Component aComponent1, Component aComponent2) {

        if (aSuccess2) {
            return; // No rollback necessary, swap was successful;
        } else {
            if ((aOldOrd1 == 0) && (aOldOrd2 == 0)) {
                return; // No rollback possible; old value is on default value;
            } else {
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "SwapComponentCommand.execute",
                                "setting old values: component1: "+ObjectIDUtils.dump(aComponent1.getID())+
                                "; component2: "+ObjectIDUtils.dump(aComponent2.getID())+
                                "; Ordinal P1: "+aOldOrd1+";  Ordinal P2: "+aOldOrd2);
                }
            }
        }

        // undo the swap in the container
        if (!aParent.swap(aComponent1.getID(), aComponent2.getID())) {
            if (trcLog.isLogging(111)) {
                trcLog.text(111, "SwapComponentCommand.execute",
                            "Swap failed on parent "+ObjectIDUtils.dump(aParent.getID())+
                            " for components with Key ="+ObjectIDUtils.dump(aComponent1.getID())+
                            " or Key "+ObjectIDUtils.dump(aComponent2.getID())+"!");
            }
        }

        // Instance and component get the same old ordinal, so a later store writes consistent
        // values.
        aComponent1.getInstance().setOrdinal(new Integer(aOldOrd1));
        aComponent2.getInstance().setOrdinal(new Integer(aOldOrd2));
        aComponent1.setOrdinal(aOldOrd1);
        aComponent2.setOrdinal(aOldOrd2);

        // Only component1 reached storage, so only it is rewritten. A failure here is traced and
        // swallowed, so the caller still reports the original exception.
        if (aSuccess1 && !aSuccess2) {
            try {
                 aComponent1.getInstance().store();
            } catch (Exception ex) {
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "SwapComponentCommand.execute",
                                "setting old value failed for component1: "+ObjectIDUtils.dump(aComponent1.getID()) +"; Ordinal component1: "+aOldOrd1 +" Exception: "+ex);
                }
            }
        }
    }

   /**
    * Sets the second component by its composition node.
    *
    * @param aComponent    the node of the component that should be swapped
    */
   public void setSecondComponent(CompositionNode aComponent) {
      // The node's object ID is turned into a key; a null node throws NullPointerException here.
      iSecComponentKey = ObjectKey.getObjectKey(aComponent.getObjectID());
   }

   /**
    * Turns the checked ClassNotFoundException into an error, because a static initializer cannot
    * throw checked exceptions.
    */
   static Class classForName( String className)
   {
      try {
         return Class.forName( className);
      }
      catch( ClassNotFoundException cnfe) {
         NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError( cnfe.getMessage());
         throw noClassDefFoundError;
      }
   }

}
