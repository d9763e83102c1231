/*
 * Moves a user's credential slot from a remote portlet instance ID to the ID of a newly created
 * local shadow. init registers one shared instance with the event broker, but only when migration
 * is enabled. The broker then calls portletShadowCreated, which builds and runs a
 * ModifySlotCpiidCommand for that user.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletShadowCreationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.credentialvault.ModifySlotCpiidCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBrokerService;

/**
 * A class to listen to portlet shadow creation events and update the related credential slot with the new CPIID value.
 */
public class PortletPrivateSlotManager implements PortletShadowCreationEventListener
{
   
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, (C) Copyright Example Vendor 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
   
   /**
    * The cached class field is still null here, because its later declaration has no initializer,
    * so the first lookup goes through loadClass and stores the result.
    */
   private static final Logger logger = LogManager.getLogManager().getLogger(PortletPrivateSlotManager.portletPrivateSlotManagerClass == null ? (PortletPrivateSlotManager.portletPrivateSlotManagerClass = loadClass("com.ibm.wps.services.credentialvault.PortletPrivateSlotManager")) : PortletPrivateSlotManager.portletPrivateSlotManagerClass);
   /**
    * Read once at class load, so later changes to the log level do not affect tracing here.
    */
   private static boolean tracing = logger.isLogging(111);
   private static boolean disabled = false;
   private static final PortletPrivateSlotManager INSTANCE = new PortletPrivateSlotManager();

   /**
    * The initializer.
    * @param enabledSlotMigration - Whether the credential slot migration is enabled.
    */
   public static void init(boolean enabledSlotMigration, EventBrokerService eventBroker) {
       
       if (tracing)
           logger.entry(112, "init", new Boolean(enabledSlotMigration));
           
       disabled = !enabledSlotMigration;

       if (enabledSlotMigration) {
           // Only reached when migration is enabled, so eventBroker may be null when it is
           // disabled.
           eventBroker.addListener(INSTANCE);
       }
   }
   
    /**
	 * Moves the credential slot of the remote CPIID to the new local CPIID.
	 */
	public void portletShadowCreated(User user, ObjectID factoryCpiid, ObjectID remoteCpiid, ObjectID localCpiid)
    {

          // create the command
           ModifySlotCpiidCommand command = new ModifySlotCpiidCommand();
           command.setCpiid(remoteCpiid);
           command.setNewCpiid(localCpiid);
           // The cast throws ClassCastException if the caller's User is not the com.ibm.wps.puma
           // implementation.
           command.setUser((com.ibm.wps.puma.User)user);

           // execute the command
           try 
           {
               command.execute();
           } 
           catch (CommandException e) 
           {
               // A failed move is otherwise silent and leaves the slot under the remote ID.
               if(tracing)
                   logger.text(111, "execute", "Exception during execute of command credentialvault.ModifySlotCpiidCommand:", e);
           }	    
    }

	 /** Class lookup helper for the logger */
    static Class portletPrivateSlotManagerClass;
    static Class loadClass(String s) {
        try {
        return Class.forName(s); 
        }
        catch(ClassNotFoundException classnotfoundexception) {
            // Rethrows the checked exception as an Error with the original cause attached, so
            // class initialization fails.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
