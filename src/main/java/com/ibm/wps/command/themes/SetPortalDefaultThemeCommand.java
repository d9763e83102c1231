package com.ibm.wps.command.themes;

import com.ibm.portal.admin.Theme;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.ThemeAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.internal.ThemeDescriptorInternalHome;

/**
 * This command sets the portal's default theme.
 * 
 * <h3>Parameters</h3>
 * <ul>
 * <li>themeId, optional</li>
 * </ul>
 */
public class SetPortalDefaultThemeCommand extends AbstractThemeCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " 
      + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
      + "by GSA ADP Schedule Contract with Example Vendor.";


  /**
   * <p>
   *        This executes the command SetPortalDefaultThemeCommand.
   * </p>
   * 
   * @throws CommandException If a general command exception occurs.
   */
  public void execute() throws CommandException {
    
    // Ensure that all parameters are set
    if (!isReadyToCallExecute()) {
      // 2 = failed
      this.commandStatus = 2;
      throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] {"SetPortalDefaultThemeCommand.execute"});
    } else {
    
      Transaction transaction = TransactionFactory.getTransaction();
      transaction.begin();
      
      try {
        // first clear the default flag of all existing themes
        ThemeDescriptor[] themeDescrs = ((ThemeDescriptorInternalHome) DatastoreUtil.getThemeDescriptorHome()).findAll().toArray(new ThemeDescriptor[0]);

        // All themes are cleared and stored first, each with its own modified event, so at most
        // the chosen theme is flagged afterwards.
        for (int i = 0; i < themeDescrs.length; i++)
        {
          themeDescrs[i].setDefault(false);
          themeDescrs[i].store();
          // fire a modified event
          ObjectKey.getObjectKey(themeDescrs[i].getObjectID());
          this.listener.modified(this.iUser, themeDescrs[i].getObjectID());
        }
        // set iThemeOID to be default for the portal
        if (iThemeOID != null) {
          // Reached only when a theme was set. With iThemeOID null, the command ends after
          // clearing and leaves no theme flagged default. A theme that cannot be found fails
          // inside the try and rolls back the cleared flags as well.
          ThemeDescriptor theDescriptor = DatastoreUtil.getThemeDescriptorHome().find(iThemeOID);
          theDescriptor.setDefault(true);
          theDescriptor.store(); 
          
          this.listener.modified(iUser, theDescriptor.getObjectID());
        }
        
        // Everything went fine (1 = success)
        this.commandStatus = 1;
      } catch (Exception e) {
        this.commandStatus = 2;
        throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
            new Object[] {"SetPortalDefaultThemeCommand.execute"}, e);
      } finally {
        // Unless status reached 1, the transaction is marked rollback-only, so the clearing loop
        // and the new default are kept or dropped together.
        if (this.commandStatus != 1) {
          transaction.setRollbackOnly();
        }
        transaction.commit();
      }
    }
  }

  /**
   * No parameters are required beyond those of the super class;
   * the theme OID is optional.
   * 
   * @return boolean Flag that indicates if execute() is ready to call.
   */
  public boolean isReadyToCallExecute() {
    // iThemeOID is optional, so only the super class conditions apply.
    if (!super.isReadyToCallExecute()) return false;
    return true;
  }

  /**
   * Resets the command.
   */
  public void reset() {
    super.reset();
  }
  
  /**
   * Sets the theme from the given administration object that will be set to default.
   * 
   * @param aNewTheme The theme that should become the portal's default.
   */
  public void setTheme(Theme aNewTheme) {
    this.iThemeOID = ObjectKey.getObjectKey(aNewTheme.getObjectID());
  }
  
  /**
   * Sets the theme this command operates on.
   * 
   * @param aNewThemeKey The object key of the theme.
   */
  public void setTheme(ObjectKey aNewThemeKey){
    iThemeOID = aNewThemeKey;
  }
  
  /**
   * Sets the theme from a ThemeDescriptorStub.
   * <p>
   * This is the Adapter method for a descriptor stub.
   * </p>
   */
  public void setThemeStub(ThemeDescriptorStub newThemeDescr) {
    this.setTheme(newThemeDescr.getObjectKey());
  }


  private ObjectID iThemeOID;

  /** The listener that modification events are sent to. It is set 
   *  in the instance initializer below. 
   */
  private AdministrationEventListener listener; 

  // Set up the listener
  {
    // Runs for every new instance.
    this.listener = (AdministrationEventListener) EventBroker.getTrigger
        (ThemeAdministrationEventListener.class);
  }

}
