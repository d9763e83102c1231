package com.ibm.wps.command.composition;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * The <code>SetFlagCommand</code> is an abstract class to generalize the 
 * validity/integrity and security tests for all commands that change flags on
 * a component (e.g. the movable/modifiable/mutable/deletable flag).
 */
public abstract class SetFlagCommand extends AbstractComponentCommand
{

   //
   // ---- Members admin -----
   //

   private final static String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
    + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or "
    + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   // define tracing

   static Class abstractComponentCommandClass;

   /**
    * The class is looked up once and cached in the static field. The logger is keyed to
    * AbstractComponentCommand, so this command's trace output appears under that class name.
    */
   private static final Logger trcLog =
      LogManager.getLogManager().getLogger( (abstractComponentCommandClass == null )
    ? (abstractComponentCommandClass = classForName( "com.ibm.wps.command.composition.AbstractComponentCommand")) 
    : abstractComponentCommandClass);

   // define the member variables 

   private Boolean iFlag = null;

   //
   // ---- Methods admin -----
   //

   /**
    * Allows to check the command ready state.
    *
    * @return  <code>true</code> if all parameters needed for execution are set.
    */
   public boolean isReadyToCallExecute() {
   
      boolean go = super.isReadyToCallExecute();
      // A null flag means setFlag was never called, and execute refuses to run until it has been.
      go = go && (iFlag != null);
   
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
    * Allows to set the flag for the component.
    *
    * @param aFlag     The new flag value
    */
   public void setFlag(boolean aFlag) {
   
      iFlag = new Boolean(aFlag);
   }


   /** <pre>

    checks 
    +
    get (real) composition object
    get component
    security check
      (1) component has no modify permit
      (2) neither target and source page hold perms for modify
    create layer
    create shadow(s)
    set flag

    make persistent

     </pre>
      
   */

   public void execute() throws CommandException {

      // Level 111 guards the trace, so the string is only built when tracing is on.
      if ( trcLog.isLogging( 111)) {
         super.traceCommandUsage("Flag: '" + iFlag + "'");
      }
   
      // test if all paramameters are set - otherwise fail
      if (!isReadyToCallExecute()) {
         throwMissingParameterException(
            CommandMessages.MISSING_INPUT_PARAMETER_1,
            new Object[] { "SetFlagCommand.execute" });
      }
   
      // Runs only after the parameter check has passed, and before the composition and component
      // are looked up.
      super.execute();
   
      // AbstractComponentCommand.execute has found the page and the component on it.
      ObjectID acid = getACID(iComponentInstance);

      // The user needs personalize or modify permission on the component. With neither, the
      // command fails here.
      if (( !hasPersonalizePermission(acid))
         && ( !hasModifyPermission(acid))) {
         throwMissingAccessRightsException(
            FrameworkCommandMessages.SWCNACC_4,
            new Object[] { "SetFlagCommand.execute", getUser().getID(), "EDIT", iComponentKey});
      }

      // Without modify permission the change is kept personal: it always goes into a shadow on a
      // new layer of the page. With modify permission, a component inherited from another
      // composition still gets a shadow, so that other composition is not changed.
      if ( !hasModifyPermission(acid)) {
         createLayer();
         createShadow();
      } else if (!iPageInstance.getObjectID().equals(acid)) {
         createShadow();
      }

      // Runs after any shadow is created, so the subclass writes the flag to the shadow copy.
      setFlag( iComponentInstance, iFlag.booleanValue());
   
      // Notifies with the component's ID first, then with the instance's ID only once the store
      // has succeeded.
      listener.modified(getUser(), iComponentInstance.getObjectID());
   
      // make all changes persistent - fail if unavailable
      try {
         iComponentInstance.store();
         listener.modified(getUser(), iComponentInstance.getObjectID());
      } catch (Exception exc) {
         throwCommandException(
            FrameworkCommandMessages.BACKEND_1,
            new Object[] { "SetFlagCommand.execute" },
            exc);
      }
   
      // mark command as executed
      commandStatus = 1;
   }

   /**
    * Each subclass decides whether the value goes to the component, its instance, or both. The
    * caller stores the instance afterwards.
    */
   abstract void setFlag(ComponentInstance aComponent, boolean aFlag);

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
