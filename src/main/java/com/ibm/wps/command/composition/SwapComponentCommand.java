package com.ibm.wps.command.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.CompositionNode;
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
         iSecComponentKey=ObjectKey.getObjectKey(iSecComponentCreationCommand.getComponentID());
      }

      super.execute();

      // AbstractComponentCommand.execute has found the page and the first component on it.
      ComponentInstance component1 = iComponentInstance;
      ComponentInstance component2 = findComponentInstance(iCompositionKey, iSecComponentKey.getObjectID());
      if ((component1 == null) || (component2 == null)) {
         throwCommandFailedException(
            FrameworkCommandMessages.NOCOMP_3,
            new Object[] { "SwapComponentCommand.execute",
               ObjectIDUtils.dump( iComponentKey),
               ObjectIDUtils.dump( iCompositionKey)});
      }

      // Both components must be children of the same container.
      if ((component1.getParentObjectID() == null) || (!(component1.getParentObjectID().equals(component2.getParentObjectID())))) {
         throwParameterException(
            FrameworkCommandMessages.SWCNOSH_3,
            new Object[] {"SwapComponentCommand.execute",
               ObjectIDUtils.dump(iComponentKey),
               ObjectIDUtils.dump(iSecComponentKey)});
      }

      ObjectID acid1 = getACID(component1);
      ObjectID acid2 = getACID(component2);
      if ((!hasPersonalizePermission(acid1) && (!hasModifyPermission(acid1)))
         || (!hasPersonalizePermission(acid2) && (!hasModifyPermission(acid2)))) {
         throwMissingAccessRightsException(
            FrameworkCommandMessages.SWCNACK_5,
            new Object[] { "SwapComponentCommand.execute",
                           ((Principal)getUser()).getId(),
                           "EDITOR/PRIVILIGEDUSER",
                           ObjectIDUtils.dump( iComponentKey),
                           ObjectIDUtils.dump( iSecComponentKey)
            });
      }
      if ( !hasModifyPermission(getInstanceRootACID(component1)) && !isComponentModifiable(component1.getParentObjectID())) {
            throwMissingAccessRightsException(
            FrameworkCommandMessages.SWCNOMV_2,
            new Object[] { "SwapComponentCommand.execute", ObjectIDUtils.dump( iComponentKey)});
      }
      if ( !hasModifyPermission(getInstanceRootACID(component2)) && !isComponentModifiable(component2.getParentObjectID())) {
            throwMissingAccessRightsException(
            FrameworkCommandMessages.SWCNOMV_2,
            new Object[] { "SwapComponentCommand.execute", ObjectIDUtils.dump( iSecComponentKey)});
      }

      // Without modify permission on both, the swap goes to shadows on a new layer of the page; a
      // component of another composition always gets a shadow.
      if (!hasModifyPermission(acid1) || !hasModifyPermission(acid2)) {
         createLayer();
         component1 = createShadow(component1, iPageInstance);
         component2 = createShadow(component2, iPageInstance);
      } else {
         if (!iPageInstance.getObjectID().equals(acid1)) {
            component1 = createShadow(component1, iPageInstance);
         }
         if (!iPageInstance.getObjectID().equals(acid2)) {
            component2 = createShadow(component2, iPageInstance);
         }
      }

      // The built layout orders the children of a container by their ordinals: the two swap them.
      boolean storeComponent1Success = false;
      int oldComponent1Ordinal = component1.getOrdinal();
      int oldComponent2Ordinal = component2.getOrdinal();
      try {
          component1.setOrdinal(oldComponent2Ordinal);
          component2.setOrdinal(oldComponent1Ordinal);
          component1.store();
          storeComponent1Success = true;
          component2.store();
          listener.modified(getUser(), component1.getObjectID());
          listener.modified(getUser(), component2.getObjectID());
          triggerPageModified();
          commandStatus = 1;
      } catch (Exception exc) {
          // The old order is restored before the failure is rethrown, with the cause attached.
          rollback(storeComponent1Success, oldComponent1Ordinal, component1);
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
     * Undoes a partly stored swap: where only the first component was stored, its old ordinal is
     * stored again. A failure here is traced and swallowed, so the caller still reports the
     * original exception.
     */
    protected void rollback(boolean aSuccess1, int aOldOrd1, ComponentInstance aComponent1) {
        if (aSuccess1) {
            try {
                 aComponent1.setOrdinal(aOldOrd1);
                 aComponent1.store();
            } catch (Exception ex) {
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "SwapComponentCommand.rollback",
                                "setting old value failed for component1: "+ObjectIDUtils.dump(aComponent1.getObjectID()) +"; Ordinal component1: "+aOldOrd1 +" Exception: "+ex);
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
         throw new NoClassDefFoundError( cnfe.getMessage());
      }
   }

}
